/*
 * Colours the status bar with a colour darkened by alpha. Each RGB channel is scaled by 1 -
 * alpha/255, and the bar is always made fully opaque.
 */
package com.valnono.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Colours the status bar (API 21+): color darkened by alpha (0 = as is, 255 = black).
     */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds
        // and the translucent status flag is off, so these two flags come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        float keep = 1 - alpha / 255f;
        // Worked example: 0x3366CC with alpha 51 keeps 0.8 of each channel, so 51→41, 102→82 and
        // 204→163, giving 0xFF2952A3; the +0.5 rounds to the nearest value.
        int red = (int) (((color >> 16) & 0xff) * keep + 0.5);
        int green = (int) (((color >> 8) & 0xff) * keep + 0.5);
        int blue = (int) ((color & 0xff) * keep + 0.5);
        // The input's own alpha byte is discarded, and 0xff << 24 forces full opacity.
        window.setStatusBarColor(0xff << 24 | red << 16 | green << 8 | blue);
    }
}
