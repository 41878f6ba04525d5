/*
 * Stores log batches in a named disk cache and posts gzip-compressed log bodies over HTTP. A
 * single CacheUtils instance is shared by the cache methods. openCache opens it lazily and reopens
 * it after it has been closed, while destroyCache closes it on a worker. Each cache and send
 * method throws NetworkOnMainThreadException on the main thread, so callers must run them on a
 * worker. Most failures are caught and printed, ending as a null, empty or false result rather
 * than an exception.
 */
package com.quaronia.common.analytics.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.annotation.WorkerThread;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonParseException;
import com.quaronia.common.http.HttpClientFactory;
import com.quaronia.common.http.utils.ApiConfig;
import com.quaronia.common.utils.CacheUtils;
import com.quaronia.utils.CloseUtil;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.StreamUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.nice.UserAgent;
import com.quaronia.utils.pool.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogAgentUtils {
    private static final String TAG = "LogAgentUtils";

    private static final int SHORT_TIMEOUT_MS = 3000;
    private static final int LONG_TIMEOUT_MS = 5000;
    private static final int MAX_BATCH_SIZE = 200;

    private static final String CACHE_NAME = "applogs";
    /**
     * Volatile so a cache assigned inside synchronized openCache is seen by closeCache, which
     * reads it without the lock.
     */
    private static volatile CacheUtils cacheUtils = null;

    private static synchronized CacheUtils openCache(Context context) {
        // A closed cache is replaced instead of reused, so calls after destroyCache reopen it. The
        // application context is used so the cache keeps no reference to the caller's context.
        if (cacheUtils == null || (cacheUtils != null && cacheUtils.isClosed())) {
            cacheUtils = new CacheUtils(context.getApplicationContext(), CACHE_NAME);
        }
        return cacheUtils;
    }

    private static void closeCache() {
        if (cacheUtils != null) {
            cacheUtils.close();
        }
    }

    /**
     * Writes the LoganSquare-serialized list under cacheFileName, replacing earlier content.
     * Errors are only printed, so the caller cannot tell that a write failed.
     */
    @WorkerThread
    public static void cacheJSONArrayBody(Context context, List<NiceLogWriter.LogPojo> list, String
            cacheFileName) throws NetworkOnMainThreadException {
        if (SysUtilsNew.isOnMainThread()) {
            throw new NetworkOnMainThreadException();
        }
        try {
            openCache(context).set(cacheFileName, LoganSquare.serialize(list));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }


    @WorkerThread
    public static void cacheJSONArrayBody(Context context, JSONArray list, String
            cacheFileName) throws NetworkOnMainThreadException {
        if (SysUtilsNew.isOnMainThread()) {
            throw new NetworkOnMainThreadException();
        }
        try {
            // Stores the array's JSON text as it is, replacing any earlier content.
            openCache(context).set(cacheFileName, list.toString());
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    @WorkerThread
    public static void cacheJSONArrayBody(Context context, Map<String, String> paramsMap, String
            cacheFileName) throws NetworkOnMainThreadException {
        if (SysUtilsNew.isOnMainThread()) {
            throw new NetworkOnMainThreadException();
        }
        try {
            // Stores the map as one flat JSON object of string values, the format
            // getCachedMessageBodyMap reads back, e.g. {"a":"1","b":"2"}.
            JSONObject object = new JSONObject();
            Set<Map.Entry<String, String>> entrySet = paramsMap.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                object.put(entry.getKey(), entry.getValue());
            }
            openCache(context).set(cacheFileName, object.toString());
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    @WorkerThread
    public static boolean deleteCacheFile(Context context, String cacheFileName) throws NetworkOnMainThreadException {
        if (SysUtilsNew.isOnMainThread()) {
            throw new NetworkOnMainThreadException();
        }
        // Deleting overwrites the entry with an empty string. The result is true whenever context
        // and name are present, even if that write failed.
        boolean result = false;
        if (context != null && !TextUtils.isEmpty(cacheFileName)) {
            result = true;
            openCache(context).set(cacheFileName, "");
        }
        return result;
    }

    /**
     * Parses the whole cache file as a JSON array of LogPojo. Any read or parse failure leaves the
     * result null, so callers must handle null as well as a list.
     */
    @WorkerThread
    public static synchronized List<NiceLogWriter.LogPojo> getCachedMessageBody(Context context, String cacheFileName, ByteArrayPool byteArrayPool) throws NetworkOnMainThreadException {
        if (SysUtilsNew.isOnMainThread()) {
            throw new NetworkOnMainThreadException();
        }
        CacheUtils cache = openCache(context);
        InputStream in = null;
        List<NiceLogWriter.LogPojo> logPojoList = null;
        try {
            in = cache.getStream(cacheFileName);
            logPojoList = LoganSquare.parseList(in, NiceLogWriter.LogPojo.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            InputStream inputStream = null;
            try {
                inputStream = cache.getStream(cacheFileName);
                StreamUtils.getStringFromInputStream(inputStream);
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            } finally {
                CloseUtil.close(inputStream);
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
            DebugUtils.log(ignored);
        } finally {
            // The stream is closed in finally, so it is released on success and on every caught
            // failure.
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable ie) {
                    ie.printStackTrace();
                }
            }
        }
        return logPojoList;
    }


    /**
     * Never returns null; on a failure it returns the entries added before the error, often an
     * empty map. A ConcurrentHashMap is returned, so callers may share it across threads.
     */
    @NonNull
    public static synchronized Map<String, String> getCachedMessageBodyMap(Context context, String cacheFileName, ByteArrayPool byteArrayPool) throws NetworkOnMainThreadException {
        if (SysUtilsNew.isOnMainThread()) {
            throw new NetworkOnMainThreadException();
        }
        CacheUtils cache = openCache(context);
        InputStream in = null;
        Map<String, String> logPojoList = new ConcurrentHashMap<>();
        try {
            in = cache.getStream(cacheFileName);
            if (in != null) {
                StringBuilder jsonBuilder = new StringBuilder("");
                // Borrows a 16 KB buffer (1024 * 16 = 16384 bytes) from the pool, or allocates one
                // when the pool has none; it goes back to the pool after reading.
                byte[] rb = byteArrayPool.getBuf(1024 * 16);
                if (rb == null) {
                    rb = new byte[1024 * 16];
                    Log.e(TAG, "create new buffer");
                }
                int len = -1;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                while ((len = in.read(rb)) != -1) {
                    bytes.write(rb, 0, len);
                }
                jsonBuilder.append(bytes.toString());
                byteArrayPool.returnBuf(rb);

                JSONObject logPojoListJson;
                // An empty file, as left by deleteCacheFile, skips parsing and gives an empty map.
                if (jsonBuilder.length() != 0) {
                    logPojoListJson = new JSONObject(jsonBuilder.toString());
                    Iterator<String> iterator = logPojoListJson.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String content = logPojoListJson.getString(key);
                        // Keys with an empty value are dropped, e.g. {"a":"x","b":""} yields only
                        // a.
                        if (!TextUtils.isEmpty(content)) {
                            logPojoList.put(key, content);
                        }
                    }
                }

            }

        } catch (Throwable ignored) {
            ignored.printStackTrace();
            DebugUtils.log(ignored);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable ie) {
                    ie.printStackTrace();
                }
            }
        }
        return logPojoList;
    }

    @WorkerThread
    public static void destroyCache() {
        // Closing is queued on a worker, so the caller does not wait. openCache afterwards sees
        // isClosed and builds a new cache.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                closeCache();
            }
        });
    }

    @RequiresPermission(value = "android.permission.ACCESS_NETWORK_STATE")
    public static boolean isNetworkAvailable(Context context) {
        try {
            // Only mobile and Wi-Fi connections are checked, so another transport such as Ethernet
            // counts as unavailable. Any exception, for example a SecurityException when the
            // permission is missing, returns false.
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mgr == null) {
                return false;
            }

            NetworkInfo mobileInfo = mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                    || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
                return true;
            }

            return false;
        } catch (Throwable ignored) {
            ignored.printStackTrace();
            return false;
        }
    }

    @WorkerThread
    public static boolean sendMessage(Context context, String message, String url) throws NetworkOnMainThreadException {
        // Sends with the default log header map from NiceLogHeaderParams.
        return sendMessage(context, message, url, NiceLogHeaderParams.getNiceLogHeaderParams());
    }

    @WorkerThread
    public static boolean sendMessage(Context context, String message, String url, Map<String, String> headerMap)
            throws NetworkOnMainThreadException {
        if (SysUtilsNew.isOnMainThread()) {
            throw new NetworkOnMainThreadException();
        }
        // An empty body or "{}" is not sent and returns false. The empty string
        // DefaultOutputMapper produces for no logs therefore never becomes a request.
        if (TextUtils.isEmpty(message) || "{}".equals(message)) {
            Log.i(TAG, "message : {}");
            return false;
        }
        // The header map only goes to NiceLogHeaderParams.getUrl to build the final URL. It is not
        // added to the request headers below.
        url = NiceLogHeaderParams.getUrl(url, headerMap);
        boolean result = false;
        try {
            // The body is gzip-compressed, which matches the Content-Encoding header. A null or
            // empty compressed result returns false without a request.
            byte[] messageBytes = StreamUtils.compressWithGzip(message);
            if (messageBytes == null || messageBytes.length == 0) {
                return result;
            }
            OkHttpClient httpClient = HttpClientFactory.getInstance().getSimpleClient();
            RequestBody body = RequestBody.create(ApiConfig.JSON, messageBytes);
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .header("User-Agent", UserAgent.getUserAgent(context))
                    .header("Accept-Encoding", "gzip")
                    .header("Content-Encoding", "gzip")
                    .build();

            Call call = httpClient.newCall(request);
            Response response = call.execute();
            // OkHttp counts status 200 to 299 as successful. The response is closed quietly to
            // free the connection, and a network error is printed and gives false.
            result = response.isSuccessful();
            Util.closeQuietly(response);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return result;
    }
}
