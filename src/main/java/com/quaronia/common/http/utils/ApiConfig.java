/*
 * Holds the HTTP layer's settings in static fields, which the rest of the layer reads through
 * static getters. An Options builder collects the host, the timeouts, the success code, the HTTPS
 * flag, an error delegate and two interceptor lists through chained setters. The static init
 * copies these values only while appContext is still null, so any later call is ignored. The token
 * sits outside Options and can be changed at any time through setToken.
 */
package com.quaronia.common.http.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;

public class ApiConfig implements Serializable {
    private static Context appContext;
    private static String baseUrl;

    /**
     * One JSON MediaType with a UTF-8 charset, parsed once when the class loads and shared by
     * every caller.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * These defaults apply until init runs, and Options starts with the same 20, so a timeout that
     * is never set keeps that value.
     */
    private static int readTimeout = 20;
    private static int connectTimeout = 20;
    private static int writeTimeout = 20;

    /**
     * Stays zero unless setSuccessCode was called before init, since Options also defaults it to
     * zero.
     */
    private static int successCode;
    private static boolean openHttps;
    private static ApiErrorDelegate errorCodeDelegate;
    /**
     * Not part of Options: it is set independently of init and can be replaced at any time.
     */
    private static String token = "";
    /**
     * init fills these lists with addAll, and the getters return the lists themselves rather than
     * copies.
     */
    private static final List<Interceptor> interceptors = new ArrayList<>();
    private static final List<Interceptor> networkInterceptors = new ArrayList<>();

    public static void init(@NonNull Context context, @NonNull Options options) {
        // appContext acts as the initialized flag, so only the first call copies options and
        // interceptors are never added twice. If the instance init(Context) sets the context
        // first, this call copies nothing.
        if (appContext == null) {
            appContext = context;
            baseUrl = options.baseUrl;
            connectTimeout = options.connectTimeout;
            readTimeout = options.readTimeout;
            writeTimeout = options.writeTimeout;
            successCode = options.successCode;
            openHttps = options.openHttps;
            errorCodeDelegate = options.errorCodeDelegate;
            interceptors.addAll(options.interceptors);
            networkInterceptors.addAll(options.netInterceptors);
        }
    }

    /**
     * This instance method replaces only the shared static context. If it runs before the static
     * init, that init will skip all options.
     */
    public void init(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getBaseUrl() {
        return (openHttps ? "https://" : "http://") + baseUrl;
    }

    public static int getConnectTimeout() {
        return connectTimeout;
    }

    public static ApiErrorDelegate getErrorCodeDelegateImpl() {
        return errorCodeDelegate;
    }

    public static List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public static List<Interceptor> getNetworkInterceptors() {
        return networkInterceptors;
    }

    public static boolean getOpenHttps() {
        return openHttps;
    }

    public static int getReadTimeout() {
        return readTimeout;
    }

    public static int getSuccessCode() {
        return successCode;
    }

    public static String getToken() {
        return token;
    }

    public static int getWriteTimeout() {
        return writeTimeout;
    }

    public static void setToken(String token) {
        ApiConfig.token = token;
    }

    /**
     * A builder whose setters return this for chaining; its values take effect only when it is
     * passed to ApiConfig.init.
     */
    public static final class Options {
        private String baseUrl;
        private int readTimeout = 20;
        private int connectTimeout = 20;
        private int writeTimeout = 20;
        private int successCode;
        private boolean openHttps = false;
        private ApiErrorDelegate errorCodeDelegate;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<Interceptor> netInterceptors = new ArrayList<>();

        //接口域名
        public Options setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        //超时时间
        public Options setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Options setErrorCodeDelegateImpl(ApiErrorDelegate errorCodeDelegate) {
            this.errorCodeDelegate = errorCodeDelegate;
            return this;
        }

        /**
         * Each call appends, so interceptors build up in call order and none replaces an earlier
         * one.
         */
        public Options setInterceptor(@NonNull Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        /**
         * Works like setInterceptor but fills the separate list returned by
         * getNetworkInterceptors.
         */
        public Options setNetInterceptor(@NonNull Interceptor interceptor) {
            netInterceptors.add(interceptor);
            return this;
        }

        public Options setOpenHttps(boolean openHttps) {
            this.openHttps = openHttps;
            return this;
        }

        public Options setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        //接口成功码
        public Options setSuccessCode(int successCode) {
            this.successCode = successCode;
            return this;
        }

        public Options setWriteTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

    }
}
