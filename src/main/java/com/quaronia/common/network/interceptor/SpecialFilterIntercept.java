/*
 * Watches each completed OkHttp call and sends an Intent broadcast when the request path matches a
 * stored list of API paths, at most once per interval. The request proceeds first and its response
 * is returned unchanged, so the check never blocks or alters a call. The match list and the time
 * of the last broadcast are static and shared by every instance under the class lock. Each
 * instance reads its own interval from storage on its first call.
 */
package com.quaronia.common.network.interceptor;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.quaronia.utils.Log;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.io.IOException;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SpecialFilterIntercept implements Interceptor {

    /**
     * Used when no interval is stored or the stored value is negative.
     */
    private static final long DEFAULT_CALL_INTERVAL = 5 * 60 * 1000;    // 5 分钟

    @NonNull
    private final Context context;

    /**
     * Starts at 0 so the first match broadcasts at once. It only moves when a broadcast is sent,
     * so calls that don't match never delay the next one.
     */
    private static long lastFilterTime = 0;

    /**
     * Loaded on the first due check and then kept; while storage returns null it is read again on
     * later checks.
     */
    private static Set<String> filterApiSet = null;

    /**
     * -1 means not yet read; the value is per instance, in milliseconds.
     */
    private long callIntervalMillis = -1;

    public static final String TAG = "SpecialFilterIntercept";
    public static final String SPECIAL_FILTER_INTERCEPT_BROADCAST = "nice_special_filter_intercept_broadcast";
    public static final String KEY_SPECIAL_FILTER_INTERCEPT_API_LIST = "KEY_SPECIAL_FILTER_INTERCEPT_API_LIST";
    public static final String KEY_SPECIAL_FILTER_INTERCEPT_CALL_INTERVAL = "KEY_SPECIAL_FILTER_INTERCEPT_CALL_INTERVAL";

    public SpecialFilterIntercept(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Case-insensitive substring match in both directions, e.g. path "/V1/Feed" matches entry
     * "feed" and also entry "/v1/feed/list".
     */
    private boolean isFilteredApi(String urlPath) {
        if (filterApiSet == null || filterApiSet.isEmpty() || urlPath == null) {
            return false;
        }
        String lowerUrlPath = urlPath.toLowerCase();
        for (String api : filterApiSet) {
            if (api == null) {
                continue;
            }
            api = api.toLowerCase();
            if (api.contains(lowerUrlPath) || lowerUrlPath.contains(api)) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String urlPath = request.url().uri().getPath();
        Response response = chain.proceed(request);
        if (callIntervalMillis == -1) {
            // Stored value is in seconds, e.g. 120 gives 120000 ms. A missing key gives -1 * 1000
            // = -1000, which falls back to the default.
            callIntervalMillis = LocalDataPrvdr.getLong(KEY_SPECIAL_FILTER_INTERCEPT_CALL_INTERVAL, -1) * 1000;
            if (callIntervalMillis < 0) {
                callIntervalMillis = DEFAULT_CALL_INTERVAL;
            }
        }
        // The shared state is static, so the lock is on the class rather than the instance.
        synchronized (SpecialFilterIntercept.class) {
            if (System.currentTimeMillis() - lastFilterTime > callIntervalMillis) {
                if (filterApiSet == null) {
                    filterApiSet = LocalDataPrvdr.getStringSet(KEY_SPECIAL_FILTER_INTERCEPT_API_LIST);
                }
                if (isFilteredApi(urlPath)) {
                    Log.i(TAG, "filter Api" + urlPath);
                    lastFilterTime = System.currentTimeMillis();
                    Intent intent = new Intent();
                    intent.setAction(SPECIAL_FILTER_INTERCEPT_BROADCAST);
                    context.sendBroadcast(intent);
                }
            }
        }
        return response;
    }

}
