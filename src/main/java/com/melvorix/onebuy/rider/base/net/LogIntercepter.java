/*
 * Debug-only OkHttp interceptor that logs each request URL with the response body between start
 * and end markers, then returns the response unchanged.
 */
package com.melvorix.onebuy.rider.base.net;

import com.valnono.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogIntercepter implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtil.i("HTTP_net", "--------------------------start----------------------------------------------------------------------------------------------------------");
        Response response = chain.proceed(request);
        // peekBody copies up to 1024^3 = 1,073,741,824 bytes into a separate body, leaving the
        // original unread for the converter further down.
        ResponseBody resp = response.peekBody(1024 * 1024 * 1024);
        LogUtil.i("HTTP_net", "链接：" + request.url().toString() + "\n返回参数：" + resp.string());
        LogUtil.i("HTTP_net", "----------------------------end--------------------------------------------------------------------------------------------------------------------");
        return response;
    }
}
