package com.valnono.utils;

import com.google.gson.Gson;

public class GsonUtil {

    /**
     * Built once when the class loads; every caller gets this same instance.
     */
    private static final Gson GSON = new Gson();

    /** One shared Gson; it is thread safe. */
    public static Gson getGson() {
        return GSON;
    }
}
