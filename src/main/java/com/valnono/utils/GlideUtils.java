/*
 * Loads images into ImageViews with Glide. Each method pairs a scale type with a placeholder
 * drawable, which is also shown on error. Every method returns without doing anything when the
 * context is null. Only the centre-crop loader that takes a placeholder treats a missing path
 * specially, and the two shorter centre-crop loaders delegate to it.
 */
package com.valnono.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {
	public static void loadImageView(Context mContext, Object path, ImageView mImageView) {
		loadImageViewCenterCrop(mContext, path, R.drawable.replace_holder, mImageView);

	}

	public static void loadImageViewCenterCrop(Context mContext, Object path, ImageView mImageView) {
		loadImageViewCenterCrop(mContext, path, R.drawable.replace_holder, mImageView);
	}

	/**
	 * 用Glide显示用户设置的图片
	 * @param mContext 上下文 {@link Context}
	 * @param path 需要显示的图片路径
	 * @param placeholder 加载过程显示的图片
	 * @param mImageView 图片显示的位置 {@link ImageView}
	 */
	public static void loadImageViewCenterCrop(Context mContext, Object path,
											   int placeholder, ImageView mImageView) {
		if (mContext == null) {
			return;
		}

		RequestOptions options=new RequestOptions().placeholder(placeholder).error(placeholder).centerCrop();
		// path.equals("0") matches only the String "0". An Integer 0 is not equal to it and goes
		// on to Glide as a normal load.
		if (path == null || path.equals("0")) {
			// Clearing first cancels any earlier request on this view, so a late result cannot
			// replace the placeholder set on the next line.
			Glide.with(mContext).clear(mImageView);
			mImageView.setImageResource(placeholder);
			return;
		} else {
			Glide.with(mContext).load(path).apply(options).into(mImageView);
		}
	}
	
	public static void loadImageViewFitXy(Context mContext, Object path, ImageView mImageView) {
		if (mContext == null) {
			return;
		}
		// Uses fitCenter, so the image keeps its aspect ratio inside the view.
		RequestOptions options=new RequestOptions().placeholder(R.drawable.replace_holder).error(R.drawable.replace_holder).fitCenter();

		Glide.with(mContext).load(path).apply(options).into(mImageView);
	}
	
	public static void loadImageViewCenterInside(Context mContext, Object path, ImageView mImageView) {
		if (mContext == null) {
			return;
		}

		RequestOptions options=new RequestOptions().placeholder(R.drawable.replace_holder).error(R.drawable.replace_holder).centerInside();

		Glide.with(mContext).load(path).apply(options).into(mImageView);
	}



	/**
	 *   显示头像
	 */
	public static void loadheadImage(Context mContext,String path,ImageView mImageView){
		if (mContext ==null){
			return;
		}
		// Head images fall back to default_head rather than to the general placeholder.
		RequestOptions options=new RequestOptions().placeholder(R.drawable.default_head).error(R.drawable.default_head).centerCrop();
		Glide.with(mContext).load(path).apply(options).into(mImageView);
	}


	/**
	 *   显示头像
	 */
	public static void loadheadImage(Context mContext,int path,ImageView mImageView){
		if (mContext ==null){
			return;
		}
		RequestOptions options=new RequestOptions().placeholder(R.drawable.default_head).error(R.drawable.default_head).centerCrop();
		// This overload takes a drawable resource id instead of a path.
		Glide.with(mContext).load(path).apply(options).into(mImageView);
	}
}
