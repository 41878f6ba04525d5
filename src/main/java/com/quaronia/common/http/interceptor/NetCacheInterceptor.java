/*
 * Rewrites the Cache-Control of responses to GET requests that carry a positive max-age, so
 * OkHttp's cache keeps them for as long as the request asked.
 */
package com.quaronia.common.http.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

public class NetCacheInterceptor extends  BaseInterceptor{

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // 读取源 request 中的 cache-control 的 maxAge
        CacheControl cacheControl = request.cacheControl();
        // maxAgeSeconds is -1 when the request sets no max-age, which leaves the response
        // unchanged.
        int maxSeconds = cacheControl.maxAgeSeconds();

        Response response = chain.proceed(request);
        if (isGet(request) && maxSeconds > 0) {
            // get请求，res设置成maxAge秒后自动过期
            return response.newBuilder()
                    // 设置 cache-control header, 由给定的maxAge值决定
                    .header("Cache-Control", "public, max-age=" + maxSeconds)
                    // 去掉pragma属性
                    .removeHeader("Pragma")
                    .build();
        }
        return response;
    }
}
