/*
 * Loads images into ImageViews through Glide. Each method builds RequestOptions with one
 * placeholder that is also used on error, plus one scaling mode: center-crop, fit-center or
 * center-inside, with a separate default head image for avatars. Every method does nothing when
 * the Context is null, and only the center-crop path also skips a null source and the string "0".
 */
package com.melvorix.onebuy.rider.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvorix.onebuy.rider.R;

/**
 * 加载图片的工具类
 */

public class GlideUtils {

    /**
     * Behaves exactly like the three-argument center-crop method, with the default placeholder.
     */
    public static void loadImageView(Context mContext, Object res, ImageView iv) {
        loadImageViewCenterCrop(mContext, res, R.drawable.replace_holder,
                iv);
    }

    public static void loadImageViewCenterCrop(Context mContext, Object res, ImageView iv) {
        loadImageViewCenterCrop(mContext, res, R.drawable.replace_holder,
                iv);
    }

    public static void loadImageViewCenterCrop(Context mContext, Object res, int placeHolder,
                                               ImageView iv) {
        if (mContext != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .centerCrop();
            if (res != null) {

                // The string "0" counts as no image: the method returns before Glide runs, so the
                // view keeps whatever it showed and does not get the placeholder.
                if (res.equals("0")) {
                    return;
                }

                Glide.with(mContext).load(res).apply(options).into(iv);
            }
        }
    }

    public static void loadImageViewFitXy(Context mContext, Object res, ImageView iv) {
        if (mContext != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.replace_holder)
                    .error(R.drawable.replace_holder)
                    .fitCenter();
            // Unlike the center-crop path, res is passed to Glide even when it is null or "0".
            Glide.with(mContext).load(res).apply(options).into(iv);
        }
    }

    public static void loadImageViewCenterInside(Context mContext, Object res, ImageView iv) {
        if (mContext != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.replace_holder)
                    .error(R.drawable.replace_holder)
                    .centerInside();
            Glide.with(mContext).load(res).apply(options).into(iv);
        }
    }

    public static void loadheadImage(Context mContext, String res, ImageView iv) {
        if (mContext != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_head)
                    .error(R.drawable.default_head)
                    .centerCrop();
            Glide.with(mContext).load(res).apply(options).into(iv);
        }
    }

    /**
     * Overload for a drawable resource id, with the same default head placeholder and crop.
     */
    public static void loadheadImage(Context mContext, int res, ImageView iv) {
        if (mContext != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_head)
                    .error(R.drawable.default_head)
                    .centerCrop();
            Glide.with(mContext).load(res).apply(options).into(iv);
        }
    }

}
