/*
 * Reads the vendor flag's bit from a static field by reflection, and the window's vendor flags
 * from its attribute object. It then sets or clears that bit and writes the attributes back to the
 * window.
 */
package com.melvorix.onebuy.rider.statusbar;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Flyme: dark status bar icons through the Meizu fields of WindowManager.LayoutParams; false where
 * they are missing.
 */
public class FlymeHelper implements IStatusBarFontHelper {

    @Override
    public boolean setStatusBarLightMode(Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The argument is null because the bit lives in a static field, while meizuFlags is
            // read from the lp instance.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            // The change only reaches the window through setAttributes; any reflection failure,
            // such as a missing field, returns false instead.
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
