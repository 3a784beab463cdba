package com.melvorix.onebuy.rider.base.utils;

import com.melvorix.onebuy.rider.app.ModelApp;

import java.io.File;

/**
 * Reads ModelApp.sContext, so it must not be called before the Application's onCreate.
 */
public class CacheUtil {

    /**
     * The HTTP cache folder, "http" under the app's cache dir; "" when there is no cache dir.
     * OkHttp creates the folder itself.
     */
    public static String getSaveDirPath() {
        File cacheDir = ModelApp.sContext.getCacheDir();
        if (cacheDir == null) {
            return "";
        }
        return new File(cacheDir, "http").getAbsolutePath();
    }
}
