package com.melvorix.onebuy.rider.statusbar;

import android.app.Activity;
import android.view.Window;

import java.lang.reflect.Method;

/**
 * MIUI: dark status bar icons through the window's MIUI extra flag; false where MIUI's classes are
 * missing.
 */
public class MIUIHelper implements IStatusBarFontHelper {

    @Override
    public boolean setStatusBarLightMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // A static field, so the object passed to getInt is ignored.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags(value, mask): set or clear only the dark mode bit.
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            // Off MIUI the class or method lookup throws, and the result is false.
            return false;
        }
    }
}
