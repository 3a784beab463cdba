/*
 * Builds OkHttp clients and Retrofit services for the server API. One client factory adds an
 * interceptor that sets an X-Auth-Token header on every request; the other leaves it out and uses
 * much shorter timeouts. With isHttpCache, both add a 50,000,000-byte disk cache when CacheUtil
 * gives a non-empty directory, plus HttpCacheIntercepter as an application interceptor and
 * TimeOutCacheIntercepter as a network interceptor. In debug builds LogIntercepter is added. The
 * Retrofit builders combine a client with the Gson converter from GsonUtil and the RxJava call
 * adapter, against ApiDefine.IP or a given URL.
 */
package com.melvorix.onebuy.rider.base.net;

import android.text.TextUtils;

import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.base.utils.CacheUtil;
import com.valnono.utils.GsonUtil;
import com.valnono.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceModule {

    public static OkHttpClient getOkHttpClient(boolean isHttpCache) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        // The token client waits up to 1000 s to connect and 500 s per read or write; the client
        // without a token uses 40 s and 15 s.
        okHttpClient.connectTimeout( 1000, TimeUnit.SECONDS);
        okHttpClient.readTimeout( 500,TimeUnit.SECONDS);
        okHttpClient.writeTimeout( 500,TimeUnit.SECONDS);
        okHttpClient.retryOnConnectionFailure(true);
        okHttpClient.addInterceptor(new Interceptor() {
            @Override public Response intercept(Chain chain) throws IOException {
                Request oldRequest=chain.request();
                // The header value is read from PreferencesConfig.TOKEN when each request runs,
                // not when the client is built, so a token stored later by BaseSubsribe applies to
                // later requests of an existing client; header() replaces any X-Auth-Token already
                // set.
                Request request=oldRequest.newBuilder()
                        .header("X-Auth-Token",PreferencesConfig.TOKEN.get())
                        .method(oldRequest.method(),oldRequest.body())
                        .build();
                LogUtil.i("gasfasfasgsdafasdfa","token:***");
                return chain.proceed(request);
            }
        });
        if(isHttpCache) {
            String path = CacheUtil.getSaveDirPath();
            if(!TextUtils.isEmpty(path)) {
                // 50M的缓存文件,缓存文件的位置性
                Cache cache = new Cache(new File(CacheUtil.getSaveDirPath()), 50 * 1000 * 1000);
                okHttpClient.cache(cache);
            }
            // Application interceptors run in the order added, so cache handling sees the request
            // after the token header is set; TimeOutCacheIntercepter, as a network interceptor,
            // runs only when OkHttp goes to the network, not for responses served from the cache.
            okHttpClient.addInterceptor(new HttpCacheIntercepter());
            okHttpClient.addNetworkInterceptor(new TimeOutCacheIntercepter());
        }
        if(LogUtil.isDebug) {
            okHttpClient.addInterceptor(new LogIntercepter());
        }
        return okHttpClient.build();
    }
    public static OkHttpClient getOkHttpClientWithoutToken(boolean isHttpCache) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.connectTimeout(40, TimeUnit.SECONDS);
        okHttpClient.readTimeout(15, TimeUnit.SECONDS);
        okHttpClient.writeTimeout(15, TimeUnit.SECONDS);
        okHttpClient.retryOnConnectionFailure(true);
        if(isHttpCache) {
            String path = CacheUtil.getSaveDirPath();
            if(!TextUtils.isEmpty(path)) {
                // 50M的缓存文件,缓存文件的位置性
                Cache cache = new Cache(new File(CacheUtil.getSaveDirPath()), 50 * 1000 * 1000);
                okHttpClient.cache(cache);
            }
            okHttpClient.addInterceptor(new HttpCacheIntercepter());
            okHttpClient.addNetworkInterceptor(new TimeOutCacheIntercepter());
        }
        if(LogUtil.isDebug) {
            okHttpClient.addInterceptor(new LogIntercepter());
        }
        return okHttpClient.build();
    }

    public static final ApiService  getApiService(boolean isHttpCache) {
        return   getBaseApiService(ApiService.class, isHttpCache);
    }
    /**
     * Builds on getOkHttpClientWithoutToken, so requests made through it carry no token header.
     */
    public static <T> T getBaseApiServiceWithoutToken(Class<T> clazz ,boolean isHttpCache) {
        // A new client and Retrofit instance are built on every call; nothing is shared between
        // the services returned.
        Retrofit mRetrofit = new Retrofit.Builder()
                .client(getOkHttpClientWithoutToken(isHttpCache))
                .baseUrl(ApiDefine.IP)
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return mRetrofit.create(clazz);
    }
    public static <T> T getBaseApiService(Class<T> clazz ,boolean isHttpCache) {
        Retrofit mRetrofit = new Retrofit.Builder()
                .client(getOkHttpClient(isHttpCache))
                .baseUrl(ApiDefine.IP)
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return mRetrofit.create(clazz);
    }
    /**
     * Same as the two-argument form but against a caller-supplied base URL, which Retrofit
     * requires to end in a slash.
     */
    public static <T> T getBaseApiService(Class<T> clazz ,boolean isHttpCache,String url) {
        Retrofit mRetrofit = new Retrofit.Builder()
                .client(getOkHttpClient(isHttpCache))
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return mRetrofit.create(clazz);
    }
    /**
     * Uncached client with the token header; getCacheApiService is the cached variant.
     */
    public static final ApiService getApiService()  {
        return getApiService(false);
    }

    public static final ApiService getCacheApiService()  {
        return getApiService(true);
    }


}
