/*
 * Turns the light-status-bar bit on or off on the window's decor view and leaves every other
 * system UI visibility bit as it was.
 */
package com.melvorix.onebuy.rider.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Android 6.0+: dark status bar icons through SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
 */
public class AndroidMHelper implements IStatusBarFontHelper {

    @Override
    public boolean setStatusBarLightMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // Starting from the current flags preserves the other bits; below API 23, false is
        // returned and nothing is changed.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        return true;
    }
}
