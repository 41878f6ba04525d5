/*
 * Base for the interceptors here, giving them the JSON media type, a UTF-8 default and
 * request-method checks.
 */
package com.quaronia.common.http.interceptor;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class BaseInterceptor implements Interceptor {
    /** HTTP Content-Type header value for JSON. */
    protected static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    protected static final Charset UTF_8_CHARSET = StandardCharsets.UTF_8;

    /**
     * Falls back to UTF-8 when the request has no body, the body has no content type, or the type
     * names no charset.
     */
    protected Charset getCharset(Request request) {
        RequestBody requestBody = request.body();
        MediaType mediaType = requestBody != null ? requestBody.contentType() : null;
        Charset charset = mediaType != null ? mediaType.charset(UTF_8_CHARSET) : null;
        return charset == null ? UTF_8_CHARSET : charset;
    }

    protected boolean isGet(Request request) {
        return "GET".equals(request.method());
    }

    protected boolean isPost(Request request) {
        return "POST".equals(request.method());
    }
}
