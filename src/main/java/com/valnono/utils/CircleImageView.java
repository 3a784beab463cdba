package com.valnono.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for hdodenhof's round image view, so layouts and code use one class.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All three constructors are kept so layouts can inflate it with attributes and a default
     * style.
     */
    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
