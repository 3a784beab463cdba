/*
 * Logging gated on a debug flag: the single-argument methods send their text to Logger, and the
 * two-argument i sends it to android.util.Log. isDebug is public and not final, so it can be
 * switched at runtime.
 */
package com.valnono.utils;

import android.util.Log;

import com.orhanobut.logger.Logger;

public class LogUtil {

    public static boolean isDebug = BuildConfig.ENABLE_DEBUG;

    public static void v(String msg) {
        if (isDebug) {
            Logger.v(msg);
        }
    }

    /**
     * The argument is the logged message, not a tag.
     */
    public static void i(String tag) {
        if (isDebug) {
            Logger.i(tag);
        }
    }

    public static void i(String tag, String text) {
        if (isDebug) {
            Log.i(tag, text);
        }
    }

    public static void e(String tag) {
        if (isDebug) {
            Logger.e(tag);
        }
    }

    public static void w(String tag) {
        if (isDebug) {
            Logger.w(tag);
        }
    }
}
