/*
 * Caches POST responses in CacheManager, keyed by path plus body, for requests that carry a
 * positive max-age. intercept builds the key and drops an entry older than max-age. Online with no
 * entry, it fetches from the network and stores a successful non-empty body; online with an entry,
 * it serves that entry only when the forceCacheOnNet header is true. Offline, it serves an entry
 * only when forceCacheOffline is true, and anything else proceeds normally. getPostCacheKey builds
 * a key in the same path?name=value&... form from an API name and parameters.
 */
package com.quaronia.common.http.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.http.cache.CacheManager;
import com.quaronia.common.http.utils.ApiConfig;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * okhttp 的 cache 不处理 post 请求的缓存，故额外增加此拦截器进行处理
 */
public class PostCacheInterceptor extends BaseInterceptor {
    private static final String TAG = "PostCacheInterceptor";

    /**
     * Request header names; a value that parses as true turns the matching switch on.
     */
    public static final String FORCE_CACHE_ON_NET = "forceCacheOnNet";
    public static final String FORCE_CACHE_OFFLINE = "forceCacheOffline";
    // 在线时有 cache 也直接使用 cache
    public static final String ENABLE_CACHE_ON_NET = FORCE_CACHE_ON_NET + ":" + true;
    // 仅在离线状态下使用本地 cache
    public static final String ENABLE_CACHE_OFFLINE = FORCE_CACHE_OFFLINE + ":" + true;

    /**
     * OkHttp's cache does not store POST responses, so this FORCE_CACHE proceed gets OkHttp's 504
     * without a network call; the code is then set to 200 and the body replaced with the stored
     * string typed as ApiConfig.JSON.
     */
    private Response cachedResponse(Chain chain, Request request, String postCache) throws IOException {
        // 使用okhttp自带缓存
        Request cacheReq = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        Response response = chain.proceed(cacheReq);
        return response.newBuilder()
                .code(HttpURLConnection.HTTP_OK)
                .body(ResponseBody.create(ApiConfig.JSON, postCache))
                .build();
    }

    @Nullable
    private String readBody(@NonNull ResponseBody responseBody) {
        // A content length of 0 yields null; -1, meaning unknown, is still read.
        long gzippedLength = responseBody.contentLength();
        MediaType contentType = responseBody.contentType();
        Charset charset = contentType != null ? contentType.charset(UTF_8_CHARSET) : null;
        charset = charset == null ? UTF_8_CHARSET : charset;

        BufferedSource source = responseBody.source();
        String res = null;
        try {
            // Buffers the whole body in the source; reading a clone leaves that buffer unconsumed,
            // and an IOException leaves the result null.
            source.request(Long.MAX_VALUE);

            Buffer buffer = source.getBuffer();
            res = gzippedLength != 0 ? buffer.clone().readString(charset) : null;
        }catch (IOException e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * 生成 post 请求 cache key
     *
     * @param request req
     * @return cache key
     */
    private String buildCacheKey(Request request) {
        String prefix = request.url().encodedPath();

        String cacheKey = prefix;

        RequestBody requestBody = request.body();
        if(requestBody == null) {
            // 没有 body 就直接返回 key
            return cacheKey;
        }

        // Stays -1 if contentLength throws, which then yields the path-only key.
        long contentLength = -1L;
        try {
            contentLength = requestBody.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (contentLength <= 0L) {
            // body contentLength可能为0或者-1， 一般情况下描述不知道内容的长度或者大小，这里简单处理为空
            return cacheKey;
        }

        StringBuilder bodyParams = new StringBuilder();
        bodyParams.append(prefix);

        // Example: form fields a=1 and b=2 posted to /api/list give /api/list?a=1&b=2. Order is
        // kept as sent, so the same fields in another order give another key.
        if(requestBody instanceof FormBody) {
            // 常规表单请求支持按key-value缓存
            FormBody formBody = (FormBody) requestBody;
            if (formBody.size() > 0) {
                bodyParams.append("?");

                for (int i = 0; i < formBody.size(); i++) {
                    bodyParams.append(formBody.name(i))
                            .append("=")
                            .append(formBody.value(i));
                    if (i < formBody.size() - 1) {
                        bodyParams.append("&");
                    }
                }
            }
        } else {
            // rawBody类型、或者json对象类型都按文本处理
            Buffer buffer = new Buffer();
            // The body is written to a separate buffer just to build the key, e.g. a JSON body
            // {"id":3} on /api/item gives /api/item?{"id":3}; if writing throws, the key is the
            // path with no question mark.
            try {
                requestBody.writeTo(buffer);

                MediaType contentType = requestBody.contentType();
                Charset charset = contentType != null ? contentType.charset(UTF_8_CHARSET) : null;
                charset = charset == null ? UTF_8_CHARSET : charset;
                String value = buffer.readString(charset);

                bodyParams.append("?").append(value);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        cacheKey = bodyParams.toString();

        Log.i(TAG, "cache key : " + cacheKey);

        return cacheKey;
    }

    private Response fetchAndCache(Chain chain, Request request, String cacheKey) throws IOException {
        // 不管是啥，都先去网络获取，得到结果后，如果有数据就缓存起来
        Request req = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
        Response response = chain.proceed(req);

        ResponseBody body = response.body();
        if (body != null) {
            MediaType contentType = body.contentType();
            // readBody buffers the entire body here, before the caller sees the response.
            String respStr = readBody(body);
            // 构造一个新的response，重新设置body为string类型，并缓存起来
            Log.i(TAG, "put cache : " + respStr);

            // Only a non-empty body of a successful response is stored. The response is rebuilt
            // from the string with the original content type.
            if (response.isSuccessful() && !TextUtils.isEmpty(respStr)) {
                // An unsuccessful or empty response keeps its original body, still readable
                // because readBody read a clone.
                CacheManager.getInstance().setCache(cacheKey, respStr);
                response = response.newBuilder()
                        .body(ResponseBody.create(contentType, respStr))
                        .build();
            }
        }
        return response;
    }

    @Override
    @NonNull
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // maxAgeSeconds is -1 without a max-age, so only POSTs that set one are handled.
        int maxSeconds = request.cacheControl().maxAgeSeconds();
        Response response = null;
        if (isPost(request) && maxSeconds > 0) {
            // 仅对Post请求有限进行如下处理

            // 读取请求头中的强制缓存开关
            boolean onNet = Boolean.parseBoolean(request.header(FORCE_CACHE_ON_NET));
            boolean onOffline = Boolean.parseBoolean(request.header(FORCE_CACHE_OFFLINE));

            String cacheKey = buildCacheKey(request);

            // 注意 缓存时间处理，MaxAge 有效时长 + cache 存储文件创建时间，是否过期。
            long cacheCreateTime = CacheManager.getFileCreateTime(cacheKey);
            Log.i(TAG, "cacheCreateTime : " + cacheCreateTime);
            String postCache = null;
            // Example: an entry created at 1,000,000 ms with max-age 60 expires after 1,060,000 ms
            // and is removed, leaving postCache null. A create time of 0 or less skips the age
            // check.
            if(cacheCreateTime > 0 && cacheCreateTime+maxSeconds*1000L < System.currentTimeMillis()) {
                // 缓存时间处理 已过期
                // 先把 本地 cache 清除。
                CacheManager.getInstance().removeCache(cacheKey);
            }else {
                postCache = CacheManager.getInstance().getCache(cacheKey);
            }


            Log.i(TAG, "post cache : " + postCache);
            // Online with an entry but no forceCacheOnNet leaves response null, so the request
            // goes to the network below without refreshing the stored entry.
            if (NetworkUtils.isNetworkAvailable(ApiConfig.getAppContext())) {

                if (TextUtils.isEmpty(postCache)) {
                    // 如果没有缓存就去网络获取
                    response = fetchAndCache(chain, request, cacheKey);
                } else if (onNet) {
                    // 有缓存且指定了 forceCacheOnNet，直接返回缓存
                    response = cachedResponse(chain, request, postCache);
                }
            } else if (onOffline && !TextUtils.isEmpty(postCache)) {
                // 即网络离线且存在缓存后才直接拿离线缓存，兜底
                response = cachedResponse(chain, request, postCache);
            }
        }
        // Null means no branch produced a response, so the request goes through the chain
        // unchanged.
        return response == null ? chain.proceed(request) : response;
    }

    /**
     * Builds /apiName?k1=v1&k2=v2 by appending each entry with a trailing & and cutting the last
     * character; with null or empty params it is just /apiName. Entry order follows the map's
     * iteration order.
     */
    public static String getPostCacheKey(String apiName, Map<String, String> params) {
        StringBuilder bodyParams = new StringBuilder();
        bodyParams.append("/").append(apiName);
        
        if(params != null && !params.isEmpty()) {
            bodyParams.append("?");
            for (String key : params.keySet()) {
                bodyParams.append(key).append("=").append(params.get(key)).append("&");
            }
            String cacheKey = bodyParams.substring(0, bodyParams.length() - 1);
            Log.i(TAG, "cache key : " + cacheKey);
            return cacheKey;
        }

        Log.i(TAG, "cache key : " + bodyParams);
        return bodyParams.toString();
    }
}
