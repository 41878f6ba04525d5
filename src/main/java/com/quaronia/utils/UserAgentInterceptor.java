/*
 * Adds one fixed User-Agent, built from the given Context once at construction, to outgoing OkHttp
 * requests.
 */
package com.quaronia.utils;

import android.content.Context;

import com.quaronia.utils.nice.UserAgent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that puts the app's User-Agent on each request that has none of its own.
 */
public class UserAgentInterceptor implements Interceptor {
    private final String userAgent;

    public UserAgentInterceptor(Context context) {
        this.userAgent = UserAgent.getUserAgent(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String current = request.header("User-Agent");
        // Also replaced when it holds OkHttp's own default "okhttp/..." value; any other header
        // set by the caller is kept as it is.
        if (current == null || current.isEmpty() || current.startsWith("okhttp/")) {
            request = request.newBuilder().header("User-Agent", userAgent).build();
        }
        return chain.proceed(request);
    }
}
