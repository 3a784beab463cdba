package com.valnono.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {

    /**
     * Bound to the main looper, so tasks run on the main thread whichever thread posts them.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread after delayMillis. */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
