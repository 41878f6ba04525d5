/*
 * When the device is offline, turns a GET with a positive max-age into a cache-only request, so a
 * stored response up to max-age seconds stale is served instead of a network call.
 */
package com.quaronia.common.http.interceptor;

import androidx.annotation.NonNull;

import com.quaronia.common.http.utils.ApiConfig;
import com.quaronia.utils.NetworkUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

public class OfflineCacheInterceptor extends BaseInterceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();

        int maxSeconds = request.cacheControl().maxAgeSeconds();

        // Online, non-GET or no-max-age requests pass through untouched. With onlyIfCached and no
        // usable entry, OkHttp answers 504 rather than going to the network.
        if(!NetworkUtils.isNetworkAvailable(ApiConfig.getAppContext()) && isGet(request) && maxSeconds > 0) {
            CacheControl cacheControl = new CacheControl.Builder()
                    // 离线状态下，maxAge 时长内过期的本地缓存也可用
                    .maxStale(maxSeconds, TimeUnit.SECONDS)
                    .onlyIfCached()
                    .build();
             request = request.newBuilder()
                     .cacheControl(cacheControl)
                     .build();
        }

        return chain.proceed(request);
    }

}
