package com.quaronia.common.network;

import android.net.Uri;

import org.json.JSONObject;

/**
 * 网络请求
 */
public class NetworkRequest {
    /**
     * Public and mutable. The upload task fills only uri and leaves params null.
     */
    public Uri uri;
    public JSONObject params;

    /**
     * get 网络请求 builder
     *
     * @return {@link NetworkRequest.Builder}
     */
    public static NetworkRequest.Builder builder() {
        return new NetworkRequest.Builder();
    }

    /**
     * 网络请求 builder
     */
    public static class Builder {

        private Uri uri;
        private JSONObject params;

        /**
         * get 网络请求
         *
         * @return {@link NetworkRequest}
         */
        public NetworkRequest get() {
            // Every call makes a new request from the builder's current values, so one builder can
            // produce several requests. Fields never set stay null.
            final NetworkRequest result = new NetworkRequest();
            result.uri = uri;
            result.params = params;
            return result;
        }

        /**
         * 设置参数
         *
         * @param params json参数
         * @return {@link NetworkRequest.Builder}
         */
        public NetworkRequest.Builder params(JSONObject params) {
            this.params = params;
            return this;
        }

        /**
         * 设置uri
         *
         * @param uri uri
         * @return {@link NetworkRequest.Builder}
         */
        public NetworkRequest.Builder uri(Uri uri) {
            this.uri = uri;
            return this;
        }
    }
}
