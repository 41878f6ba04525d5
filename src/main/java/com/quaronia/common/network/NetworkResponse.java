package com.quaronia.common.network;

import java.io.InputStream;

/**
 * 网络响应
 */
public class NetworkResponse {
    private InputStream stream;
    private int statusCode;
    private ContentType contentType;

    /**
     * 网络请求响应Builder
     *
     * @return {@link NetworkResponse.Builder}
     */
    public static NetworkResponse.Builder builder() {
        return new NetworkResponse.Builder();
    }

    /**
     * 关闭请求响应
     *
     * @throws Exception 异常
     */
    public void close() throws Exception {
        // The builder accepts a null stream, so only call this on responses that have one. The
        // holder of the response owns closing the stream.
        stream.close();
    }

    /**
     * 获取 contentType
     *
     * @return {@link ContentType}
     */
    public ContentType getContentType() {
        return contentType;
    }

    /**
     * 获取请求状态码
     *
     * @return 状态码
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * 获取输入流
     *
     * @return {@link InputStream}
     */
    public InputStream getStream() {
        return stream;
    }

    /**
     * builder
     */
    public static class Builder {
        // 构造函数参数
        private InputStream stream;
        /**
         * -1 marks "never set". get() refuses to build until a real code replaces it.
         */
        private int statusCode = -1;
        private ContentType contentType = null;

        /**
         * 获取网络请求响应 Builder
         *
         * @return {@link NetworkResponse}
         */
        public NetworkResponse get() throws Exception {
            // An explicit statusCode(-1) is rejected the same as a missing one. The stream and
            // contentType may still be null.
            if (statusCode == -1) {
                throw new Exception("StatusCode is missing");
            }
            final NetworkResponse result = new NetworkResponse();
            result.stream = stream;
            result.statusCode = statusCode;
            result.contentType = contentType;
            return result;
        }

        /**
         * 设置contentType
         *
         * @param value contentType
         * @return {@link NetworkResponse.Builder}
         */
        public NetworkResponse.Builder contentType(final ContentType value) {
            this.contentType = value;
            return this;
        }

        /**
         * 设置状态码
         *
         * @param value statusCode
         * @return {@link NetworkResponse.Builder}
         */
        public NetworkResponse.Builder statusCode(final int value) {
            this.statusCode = value;
            return this;
        }

        /**
         * 设置输入流
         *
         * @param value inputStream
         * @return {@link NetworkResponse.Builder}
         */
        public NetworkResponse.Builder stream(final InputStream value) {
            this.stream = value;
            return this;
        }
    }
}
