/*
 * Loads a drawable resource through the application context held in ModelApp.sContext, so callers
 * need no Context of their own.
 */
package com.melvorix.onebuy.rider.widget;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.melvorix.onebuy.rider.app.ModelApp;

public class MyViewUtil {

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(ModelApp.sContext, resId);
    }
}
