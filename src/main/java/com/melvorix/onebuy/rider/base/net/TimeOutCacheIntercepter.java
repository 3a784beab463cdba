package com.melvorix.onebuy.rider.base.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor: lets the cache keep each network response for MAX_AGE seconds, whatever
 * the server's own cache headers say.
 */
public class TimeOutCacheIntercepter implements Interceptor {
    /**
     * This has effect only as a network interceptor. As an application interceptor, the cache
     * would never see these headers.
     */
    private static final int MAX_AGE = 60;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=" + MAX_AGE)
                .build();
    }
}
