/*
 * Builds an OkHttp logging interceptor at BODY level, which writes headers and bodies of each
 * request and response to the app log under the HttpLog tag.
 */
package com.quaronia.common.http.interceptor;

import com.quaronia.utils.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * HttpLog
 */
public class HttpLoggerInterceptor {

    private static final String TAG = "HttpLog";

    public static HttpLoggingInterceptor getLoggerInterceptor() {
        // output 就是将通过 message 显示日志信息
        HttpLoggingInterceptor.Logger logger = message -> log(message);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(logger);
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    private static void log(String message) {
        Log.i(TAG, message);
    }
}
