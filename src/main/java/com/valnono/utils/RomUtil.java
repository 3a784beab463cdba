package com.valnono.utils;

import android.os.Build;
import android.text.TextUtils;

/**
 * Which vendor system the phone runs; all false on plain Android.
 */
public class RomUtil {

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getProp("ro.miui.ui.version.name"));
    }

    public static boolean isFlyme() {
        // Flyme is recognised from the build display string, not from a system property.
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    public static boolean isSmartisan() {
        return !TextUtils.isEmpty(getProp("ro.smartisan.version"));
    }

    /** A system property, "" when it is missing or can't be read. */
    private static String getProp(String name) {
        try {
            // SystemProperties is not in the public SDK, so it is reached through reflection.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class).invoke(null, name);
        } catch (Exception e) {
            return "";
        }
    }
}
