package com.melvorix.onebuy.rider.base.net;

import com.valnono.utils.NetWorkUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Offline, requests are answered from the HTTP cache only (OkHttp gives 504 when nothing is
 * cached); online they go out unchanged.
 */
public class HttpCacheIntercepter implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The check runs per request, so cache-only mode ends as soon as the network is back.
        if (!NetWorkUtil.isNet()) {
            // FORCE_CACHE also accepts stale entries, whatever their max-age.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}
