/*
 * Shows one of two placeholder states inside a RelativeLayout: an empty-data state or a
 * network-error state. Every constructor inflates the same layout and wires a button that opens
 * the Wi-Fi settings. The show methods then swap the image, the message text and that button's
 * visibility, so the most recent call decides which state is displayed.
 */
package com.valnono.widget;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnono.utils.GlideUtils;
import com.valnono.utils.LogUtil;
import com.valnono.utils.R;

public class NeterrorView extends RelativeLayout {
    private Context context;
    private ImageView imageView;
    private TextView tv_checkNet;
    private TextView tv_indicator;

    public NeterrorView(Context context) {
        super(context);
        initView(context);
    }

    public NeterrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NeterrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(final Context context) {
        this.context = context;
        // Inflates with this view as the root, so the children are attached here and the
        // findViewById calls below resolve against it.
        inflate(this.context, R.layout.pop_errornet, this);
        imageView = findViewById(R.id.iv_neterror);
        tv_indicator = findViewById(R.id.tv_neterror);
        tv_checkNet = findViewById(R.id.tv_btn);
        // The button opens the system Wi-Fi settings screen through the constructor's context,
        // which the anonymous listener captures.
        tv_checkNet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("fdsfvasdfafdasf", "wifiss");
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                context.startActivity(intent);
            }
        });

    }

    /**
     * 没数据show
     */
    public void showNodata() {
        GlideUtils.loadImageView(context, R.drawable.empty_daike, imageView);
        tv_indicator.setText(R.string.infonodata);
        // Hides the settings button, since an empty result needs no network check; showNetError
        // makes it visible again.
        tv_checkNet.setVisibility(GONE);
    }

    /**
     * 没数据show
     */
    public void showNodata(String str) {
        GlideUtils.loadImageView(context, R.drawable.empty_daike, imageView);
        tv_indicator.setText(str);
        tv_checkNet.setVisibility(GONE);
    }

    /**
     * 没数据show
     */
    public void showNodata(int resId) {
        GlideUtils.loadImageView(context, R.drawable.empty_daike, imageView);
        tv_indicator.setText(resId);
        tv_checkNet.setVisibility(GONE);
    }

    public void showNetError() {
        GlideUtils.loadImageView(context, R.drawable.neterror, imageView);
        tv_indicator.setText(R.string.neterror);
        tv_checkNet.setVisibility(VISIBLE);
    }

}
