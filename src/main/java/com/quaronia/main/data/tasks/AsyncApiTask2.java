/*
 * Runs an API request on a background executor and can try a cached copy first, falling back to
 * the network when reading or parsing the cache fails. Each response goes through the listener's
 * own stream parser and then through a check of the response code, which turns known codes into
 * exceptions. Those exceptions are passed to a shared handler on the main thread. Results reach
 * the listener's onComplete by reflection, on the thread its annotation asks for, and JSON
 * responses are cached afterwards when the listener wants that. init must run before any load,
 * because URL building, signing and cache keys all read the static application context, and the
 * listener must be set before load.
 */
package com.quaronia.main.data.tasks;

import android.content.Context;
import android.net.Uri;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonParseException;
import com.quaronia.common.data.interfaces.IAsyncApiTask;
import com.quaronia.common.data.interfaces.IAsyncHttpTask;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.data.listeners.OnStreamListener;
import com.quaronia.common.exceptions.APICDNException;
import com.quaronia.common.exceptions.AlertMsgException;
import com.quaronia.common.exceptions.CaptchaException;
import com.quaronia.common.exceptions.FatalErrorException;
import com.quaronia.common.exceptions.ForceUpdateException;
import com.quaronia.common.exceptions.RiskControlException;
import com.quaronia.common.exceptions.RiskControlL2PException;
import com.quaronia.common.exceptions.SignErrorException;
import com.quaronia.common.exceptions.TextHtmlResponseException;
import com.quaronia.common.exceptions.ToastMsgException;
import com.quaronia.common.exceptions.TokenErrorException;
import com.quaronia.common.exceptions.UserRestrictedException;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.AsyncCacheTaskNew;
import com.quaronia.common.network.AsyncNetworkListener;
import com.quaronia.common.network.HttpTaskFactory;
import com.quaronia.common.network.NetworkRequest;
import com.quaronia.common.network.NetworkResponse;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.common.network.listeners.AsyncHttpTaskStringListener;
import com.quaronia.common.network.transport.ThreadModeUtils;
import com.quaronia.common.utils.StringBuilderCache;
import com.quaronia.main.bindphone.ForceBindPhoneException;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.MultiFuncAlertInfo;
import com.quaronia.main.data.helpers.MultiFuncAlertException;
import com.quaronia.main.data.managers.NiceEnvManager;
import com.quaronia.main.data.network.PassTokenStore;
import com.quaronia.main.data.network.UrlGenerator;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.NamedThreadFactory;
import com.quaronia.utils.StreamUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.concurrent.PriorityComparator;
import com.quaronia.utils.concurrent.PriorityRunnable;
import com.quaronia.utils.pool.ByteArrayPool;
import com.quaronia.utils.pool.INicePoolableObjectFactory;
import com.quaronia.utils.pool.NiceObjectPool;
import com.quaronia.utils.pool.PoolingByteArrayInputStream;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * T is the parsed result type and R the listener type. Each instance carries one fixed request,
 * and the background runnable reads the listener field when it finishes.
 */
public final class AsyncApiTask2<T, R extends AsyncHttpTaskListener<T>>  implements IAsyncApiTask<T, R>{

    /**
     * Read later on the background thread, so it must be set before load is called. load returns
     * it unchanged.
     */
    private R listener;
    private final ApiTaskFactory.Request request;
    private static final String TAG = "AsyncApiTask";

    /**
     * These three fields are filled by the background runnable before any cache or network step.
     * loadRemote reads them instead of the request, so it must only run after they are set.
     */
    private Map<String, Object> params;
    private JSONObject data = null;
    private String url = "";

    /**
     * Set by init. It is static so the static cache-key, URL and signing helpers can reach it
     * without an instance.
     */
    private static Context appContext;

    /**
     * 支持带优先级的线程池，大小固定为2。
     * priority 大于 0 的请求在这里执行，其余请求使用 Worker 线程池
     */
    private final static ExecutorService priorityExecutor =
            new ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS,
                    new PriorityBlockingQueue<Runnable>(10,
                            new PriorityComparator()),
                    new NamedThreadFactory("nice-api-background"));


    /**
     * Only stores the request; nothing runs until load is called.
     */
    public AsyncApiTask2(ApiTaskFactory.Request request) {
        this.request = request;
    }

    // cache key from path, user id, app version and, except for listed paths, the request data
    private static String buildCacheKey( String url,JSONObject data) {
        Uri uri = Uri.parse(url);
        // The builder is borrowed from a shared cache, so the key string must be taken before the
        // builder is returned.
        StringBuilder sb = StringBuilderCache.get();
        // Fields are joined with no separator: path /feed/list, user id 42 and version name 5.1
        // give /feed/list?425.1.
        sb.append(uri.getPath())
                .append('?')
                .append(Me.getCurrentUser().uid)
                .append(SysUtilsNew.getVersionName(appContext));
        final String[] cacheWithData = {
          "/feed/collectv3"
        };
        // Data is appended only when it has at least one key, so null or empty data gives the same
        // key as no data. For the listed paths, every request shares one key whatever its data.
        if (null != data && data.keys().hasNext() && !Arrays.asList(cacheWithData).contains(uri.getPath()))
            sb.append(data.toString());
        String urlKey = sb.toString();
        StringBuilderCache.returnObj(sb);
        return urlKey;
    }

    /**
     * Reads code, msg and data from either a parsed JSONObject or a BaseResponsePojo, then throws
     * the exception mapped to that code. Any other code returns normally and counts as success,
     * including 0 when reading failed or the result is some other type, such as a String.
     */
    private static <E> void checkApiResult(String url, E t, InputStream is) throws Exception {
        int code = 0;
        String msg = "";
        JSONObject data = null;
        MultiFuncAlertInfo multiFuncAlertInfo = null;
        String alertTitle = null;
        try {
            if (t instanceof JSONObject) {
                JSONObject json = (JSONObject)t;
                code = json.getInt("code");
                if (json.has("data") && json.get("data") instanceof JSONObject) {
                    data = json.getJSONObject("data");
                }
                msg = json.optString("msg");
            } else if (t instanceof BaseResponsePojo) {
                BaseResponsePojo pojo = (BaseResponsePojo)t;
                code = pojo.code;
                msg = pojo.alertMsg;
                // For a pojo, the stream is rewound and read again as raw JSON, because data is
                // taken from the raw object rather than from the pojo. This needs a stream that
                // supports reset.
                is.reset();
                JSONObject json = new JSONObject(StreamUtils.getStringFromInputStream(is));
                if (json.has("data") && json.get("data") instanceof JSONObject) {
                    data = json.getJSONObject("data");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String path = "";
        if (!TextUtils.isEmpty(url) && Uri.parse(url) != null) {
            path = Uri.parse(url).getPath();
            // The stored pass token for this path is dropped after each checked response with a
            // non-empty URL, whatever its code.
            PassTokenStore.getInstance().remove(path);
        }
        // Example: a body with code 100301 raises TokenErrorException carrying the URL, and
        // handleError turns it into the token-error action.
        switch (code) {
            case 100102:
                throw new FatalErrorException(data);
            case 100104:
                throw new APICDNException(msg);
            case 100300:
                throw new SignErrorException(url);
            case 100301:
                throw new TokenErrorException(url);
            case 100303:
            case 100307:
            case 100313:
                throw new UserRestrictedException(data);
            case 100308:
                throw new ForceUpdateException();
            case 100309:
                throw new CaptchaException();
            // multi func alert
            case 200906:
                // A missing data object, or data that cannot be parsed into alert info, falls
                // through to success.
                if (data == null) {
                    break;
                }
                try {
                    multiFuncAlertInfo = LoganSquare.parse(data.toString(), MultiFuncAlertInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (multiFuncAlertInfo != null) {
                    throw new MultiFuncAlertException(multiFuncAlertInfo);
                }
                break;
            case 200903:
                if (data != null) {
                    alertTitle = data.optString("title");
                }
                throw new AlertMsgException(msg, alertTitle);
            case 200904:
                throw new ToastMsgException(msg);
            case 200124:
                throw new ForceBindPhoneException(msg);
            case 200905:
                throw new RiskControlException();
            // Without a data object this code counts as success. Otherwise the path, the token and
            // whether is_bind equals yes go into the exception.
            case 209002:
                if (data != null) {
                    String passToken = data.optString("token");
                    boolean isBind = "yes".equals(data.optString("is_bind"));
                    throw new RiskControlL2PException(path, passToken, isBind);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 进行一些公共的错误处理
     */
    @UiThread
    private static void handleError(Throwable e) {
        // Receives exceptions raised by the code check or by the HTML path. Each known type
        // triggers one environment-manager action, and unknown types are only logged.
        DebugUtils.log(e);
        if (e instanceof ForceBindPhoneException) {
            NiceEnvManager.getInstance().hideLoading();
            return;
        } else if (e instanceof TokenErrorException) {
            NiceEnvManager.getInstance().handleTokenError();
            return;
        } else if (e instanceof UserRestrictedException) {
            NiceEnvManager.getInstance().showRestrictedDialog(((UserRestrictedException)e).json);
            return;
        } else if (e instanceof ForceUpdateException) {
            NiceEnvManager.getInstance().handleForceUpdate();
            return;
        } else if (e instanceof CaptchaException) {
            NiceEnvManager.getInstance().showCaptchaActivity();
            return;
        } else if (e instanceof FatalErrorException) {
            NiceEnvManager.getInstance().handleFatalError(((FatalErrorException)e).getFatalInfo());
            return;
        } else if (e instanceof TextHtmlResponseException) {
            NiceEnvManager.getInstance().openWebView(((TextHtmlResponseException)e).getHtmlString(),
                    ((TextHtmlResponseException)e).getCharset());
            return;
        } else if (e instanceof AlertMsgException) {
            NiceEnvManager.getInstance().showAlert(((AlertMsgException) e).msg, ((AlertMsgException) e).title);
            return;
        } else if (e instanceof MultiFuncAlertException) {
            NiceEnvManager.getInstance().showMultiFuncAlert(((MultiFuncAlertException) e).alertInfo);
        } else if (e instanceof ToastMsgException) {
            //  Toast 消息提醒
            NiceEnvManager.getInstance().showToastMessage(((ToastMsgException) e).msg);
            return;
        } else if(e instanceof RiskControlException ){
            NiceEnvManager.getInstance().showPhoneCheckDialog();
        } else if (e instanceof RiskControlL2PException) {
            NiceEnvManager.getInstance().handleRiskControlL2P((RiskControlL2PException) e);
        } else if (e instanceof APICDNException) {
            NiceEnvManager.getInstance().handleCdnException((APICDNException) e);
        }
    }

    // invokes onComplete reflectively; its @ThreadMode annotation decides the calling thread
    private static <E> void notifyListener(final AsyncHttpTaskListener<E> listener, final String url, final E result) throws Exception {
        // Looks up the public onComplete(String, Object), the erased form of the callback, so it
        // matches any listener's override. If it is missing, the lookup exception goes to the
        // caller.
        final Method method = listener.getClass().getMethod("onComplete", new Class[] { String.class, Object.class });
        // listeners are mostly anonymous classes, whose public members a JVM (unlike ART) only invokes once accessible
        method.setAccessible(true);
        // An onComplete that asks for a worker thread runs at once on the calling background
        // thread; all others are posted to the main thread.
        if(ThreadModeUtils.shouldWorkOnWorkerThread(method)) {
            invokeListener(method, listener, url, result);
        } else {
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    invokeListener(method, listener, url, result);
                }
            });
        }
    }

    /**
     * Anything thrown inside the listener is printed and swallowed, so a failing onComplete never
     * reaches onError or the shared handler.
     */
    private static <E> void invokeListener(Method method, AsyncHttpTaskListener<E> listener, String url, E result) {
        try {
            method.invoke(listener, url, result);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void runTask(final boolean localLoad) {
        Executor executor = Worker.getExecutorService();
        // Requests with priority above 0 go to the two-thread pool, where queued work is ordered
        // by PriorityComparator. Priority 0 or below uses the shared Worker pool.
        if (request.priority > 0) {
            Log.v(TAG, "priority low " + request.api);
            executor = priorityExecutor;
        } else {
            Log.v(TAG, "priority high " + request.api);
        }

        // 执行请求
        executor.execute(new PriorityRunnable(request.priority) {
            @Override
            public void run() {
                // Filled here on the executor thread, before the cache or network branch, because
                // loadRemote reads these fields.
                url = UrlGenerator.buildUrl(appContext, request.api, request.data,
                        request.logData, request.preModuleId, request.moduleId);
                data = request.data;
                params = request.params;

                Log.v(TAG, "execute " + request.api + " priority:" + request.priority);

                if (localLoad) {
                    final long t0 = System.currentTimeMillis();
                    Log.v(TAG, "localLoad " + url);
                    // The lookup key comes from the URL and the request data; params play no part.
                    String urlKey = buildCacheKey(url, data);
                    Log.v(TAG, "loadCache: urlKey=" + urlKey);

                    AsyncCacheTaskNew asyncCacheTaskNew = new AsyncCacheTaskNew(urlKey);
                    // Asks for worker-thread delivery, since parseStream throws
                    // NetworkOnMainThreadException when called on the main thread.
                    asyncCacheTaskNew.setAsyncHttpTaskListener(new AsyncNetworkListener() {
                        @Override
                        @ThreadMode(ThreadMode.Type.WORKER)
                        public void onComplete(NetworkRequest request, NetworkResponse response) {
                            try {
                                String requestUrl = request.uri.toString();
                                // Cached bytes go through the same parser and code check as
                                // network bytes. A cached error response therefore raises its
                                // exception here, and control falls back to the network.
                                Object result = parseStream(requestUrl, response.getStream(), listener);
                                if (null != result) {
                                    try {
                                        Log.e(TAG, "fromCache " + (System.currentTimeMillis() - t0));
                                        notifyListener(listener, url, (T) result);
                                    } catch (Throwable t) {
                                        t.printStackTrace();
                                    }
                                } else {
                                    // A null result is read once more as text, then treated as a
                                    // failure, which sends control to the catch and on to
                                    // loadRemote.
                                    try {
                                        result = parseStream(requestUrl, response.getStream(),
                                                new AsyncHttpTaskStringListener());
                                    } catch (Exception e) {
                                        DebugUtils.log(e);
                                        e.printStackTrace();
                                    }
                                    throw new Exception("Error Resolving Cache Data");
                                }
                            } catch (Throwable throwable) {
                                Log.e(TAG, "fail somehow");
                                throwable.printStackTrace();
                                DebugUtils.log(throwable);
                                loadRemote();
                            } finally {
                                try {
                                    response.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A cache error also falls back to the network, so localLoad never
                            // ends without a remote attempt unless the cached copy succeeds.
                            e.printStackTrace();
                            loadRemote();
                        }
                    });
                    asyncCacheTaskNew.load(false);
                } else {
                    loadRemote();
                }
            }
        });
    }

    /**
     * Signs the URL with the request data and uses the params overload only when params are
     * present. The response goes to ApiResponseListener, which wraps the caller's listener.
     */
    private void loadRemote() {
        Log.v(TAG, "remoteLoad " + url);
        IAsyncHttpTask asyncHttpTask;
        if (null != this.params) {
            asyncHttpTask = HttpTaskFactory.getHttpTask(url, UrlGenerator.signUrl(appContext, url, data), params);
        } else {
            asyncHttpTask = HttpTaskFactory.getHttpTask(url, UrlGenerator.signUrl(appContext, url, data));
        }

        asyncHttpTask.setAsyncHttpTaskListener(new ApiResponseListener<T>(listener));
        asyncHttpTask.load();
    }

    /**
     * Runs the given parser, then the code check on its result, so an API error code comes out of
     * here as an exception even after a successful parse. The timing log covers both steps.
     */
    private static <E> E parseStream(String url, InputStream is,
                                     OnStreamListener<E> listener) throws Throwable {
        // Calls from the main thread are rejected before the stream is touched.
        if(SysUtilsNew.isOnMainThread()) {
            throw new NetworkOnMainThreadException();
        }
        long t0 = System.currentTimeMillis();
        E e = listener.onStream(url, is);
        checkApiResult(url, e, is);
        Log.v(TAG, "tststs " + url + ' ' +
                (listener instanceof AsyncHttpTaskJSONListener ? "JSON" : "Stream") +
                ' ' + (System.currentTimeMillis() - t0));
        return e;
    }

    /**
     * Returns at once with the current listener; results arrive later through it. Passing true
     * tries the cache before the network.
     */
    @Override
    public R load(final boolean localLoad) {
        runTask(localLoad);
        return listener;
    }

    @Override
    public R load() {
        // Network only, with no cache attempt.
        runTask(false);
        return listener;
    }

    /**
     * Gives ApiResponseListener a path into handleError. Callers must be on the main thread, as
     * ExceptionReporter and onBadContentType are.
     */
    static void dispatchError(Throwable e) {
        handleError(e);
    }

    public static void init(Context context) {
        // Keeps the application context, so a passed-in activity is not held by the static field.
        appContext = context.getApplicationContext();
    }

    @Override
    public void setAsyncHttpTaskListener(R listener) {
        this.listener = listener;
    }

    /**
     * Takes the raw network response, turns away a bad status or non-JSON content, parses the body
     * through pooled buffers, and routes results and errors to the wrapped listener, mostly
     * through the main thread.
     */
    private static class ApiResponseListener<T> implements AsyncNetworkListener {
        private AsyncHttpTaskListener<T> listener;

        ApiResponseListener(AsyncHttpTaskListener<T> listener) {
            this.listener =  listener;
        }

        private static void closeResponse(NetworkResponse response) {
            try {
                response.close();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        /**
         * Rewinds and re-parses the body as a BaseResponsePojo only to run the code check on it.
         * The parsed value is discarded; what matters is the exception it may throw.
         */
        private static void parsePojo(NetworkRequest request, InputStream is) throws Throwable {
            is.reset();
            parseStream(request.uri.toString(), is, new OnStreamListener<BaseResponsePojo>() {
                @Override
                public BaseResponsePojo onStream(String url, InputStream is) throws Throwable {
                    return LoganSquare.parse(is, BaseResponsePojo.class);
                }
            });
        }

        /**
         * Reads the whole body with the charset from the content type and logs status and type as
         * a report. On any failure, including a null content type, it returns an empty string.
         */
        private static String readBody(NetworkRequest request, NetworkResponse response) {
            String result = "";
            try {
                result = StreamUtils.getStringFromInputStream(response.getStream(),
                        response.getContentType().charset().name());
                DebugUtils.log(new Exception(String.format("Http-Status: %s, Content-Type: %s",
                        response.getStatusCode(), response.getContentType())));
            } catch (Throwable t) {
                t.printStackTrace();
                DebugUtils.log(t);
            }
            return result;
        }

        /**
         * Rewinds and reads the body as text so the malformed JSON can be logged beside the parse
         * error. The text also passes the code check, which treats a string as code 0.
         */
        private static void logJsonError(NetworkRequest request, InputStream is,
                                         Throwable t) throws Throwable {
            is.reset();
            String r = parseStream(request.uri.toString(), is,
                    new AsyncHttpTaskStringListener());
            Log.e(TAG, "jsonParser " + r);
            DebugUtils.log(new Exception("JsonParseErrorInputStream", t));
        }

        /**
         * Posted to the main thread so handleError, which is marked for the UI thread, runs there.
         */
        private static class ExceptionReporter implements Runnable {
            private final Throwable throwable;

            public ExceptionReporter(Throwable throwable) {
                this.throwable = throwable;
            }

            @Override
            public void run() {
                dispatchError(throwable);
            }
        }

        /**
         * Runs on the main thread. The listener gets a plain exception naming the status, and the
         * shared handler is not involved.
         */
        private void onBadStatus(NetworkResponse response) {
            try {
                notifyError(new Exception("Http Status Code " + response.getStatusCode()));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        /**
         * Besides telling the listener, the non-JSON body goes to the shared handler as a page to
         * display, with utf-8 assumed rather than the response's own charset.
         */
        private void onBadContentType(NetworkResponse response, String url,
                                      String responseText) {
            try {
                notifyError(new Exception("Http ContentType " + response.getContentType()));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            dispatchError(new TextHtmlResponseException(url, responseText, "utf-8"));
        }

        /**
         * A null listener makes this a no-op.
         */
        private void notifyError(Throwable t) {
            if(null != listener) {
                listener.onError(t);
            }
        }

        @Override
        @ThreadMode(ThreadMode.Type.WORKER)
        public void onComplete(NetworkRequest request, NetworkResponse response) {
            final String url = request.uri.toString();
            if(null == response) return;
            if(null == listener) {
                closeResponse(response);
                return;
            }

            // Non-200 responses are never parsed. The body is read only to log it, and the
            // listener hears of the status on the main thread.
            if (response.getStatusCode() != 200) {
                readBody(request, response);
                Worker.postMain(() -> onBadStatus(response));
                closeResponse(response);
                return;
            }

            if(null == response.getContentType()) {
                // In this case a report is logged and the listener gets onError.
                DebugUtils.log(new Exception("response.getContentType() is null"));
                Worker.postMain(() -> notifyError(new Exception("Http ContentType null")));
                closeResponse(response);
                return;
            }

            // Example: text/html; charset=utf-8 contains no json and takes the HTML path, while
            // application/json; charset=utf-8 goes on to parsing.
            if(!response.getContentType().toString().contains("json")) {
                String responseBody = readBody(request, response);
                Worker.postMain(() -> onBadContentType(response, url, responseBody));
                closeResponse(response);
                return;
            }

            try {
                // Both pools are static, so all instances share them. They are created on the
                // first JSON response, and a failure to create one is only printed.
                if(null == bytePool) {
                    bytePool = createBytePool(10);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            try {
                if(null == byteArrayPool) {
                    byteArrayPool = new ByteArrayPool(POOL_BUFFER_SIZE);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            InputStream is = null;
            try {
                is = wrapPooledStream(response.getStream(), bytePool, byteArrayPool);
                // The wrapped listener is also the stream parser, so its onStream decides the
                // result type T. The wrapped stream must be resettable, because the cache write,
                // the pojo re-check and the error log all rewind it.
                Object result = parseStream(url, is, listener);
                // A null result counts as an error and goes to the general catch below.
                if (null == result) {
                    throw new Exception("Error Resolving");
                }
                notifyListener(listener, url,(T)result);
                // The cache write runs after notifyListener has run or posted the callback. The
                // stream is rewound so the cached copy is the full body.
                if(listener.shouldCache()) {
                    try {
                        is.reset();
                        String urlKey = buildCacheKey(url, request.params);
                        Log.v(TAG, "saveCacheUrl: urlKey=" + urlKey);
                        new AsyncCacheTaskNew(urlKey, is).load(false);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            } catch (final JsonParseException e) {
                e.printStackTrace();
                DebugUtils.log(e);
                try {
                    logJsonError(request, is, e);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    DebugUtils.log(throwable);
                }
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        ApiResponseListener.this.onError(e);
                    }
                });
            } catch (final Throwable e) {
                e.printStackTrace();
                DebugUtils.log(e);
                try {
                    // If the body parses as a pojo with an ordinary code, this returns quietly and
                    // only the listener is told.
                    parsePojo(request, is);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    Worker.postMain(new ExceptionReporter(throwable));
                }
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        ApiResponseListener.this.onError(e);
                    }
                });
            } finally {
                // Runs after every path that got past the JSON content check.
                try {
                    response.close();
                    is.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        @Override
        public void onError(final Throwable e) {
            DebugUtils.log(e);
            Worker.postMain(() -> deliverError(e));
        }

        private void deliverError(Throwable e) {
            notifyError(e);
        }

        private static final int BUFFER_SIZE = 8192;
        /**
         * Volatile and static: every listener instance sees one pool of each kind. Both start null
         * and are set on first use in onComplete.
         */
        private volatile static NiceObjectPool<byte[]> bytePool;
        private static final int POOL_BUFFER_SIZE = 512 * 1024;
        private volatile static ByteArrayPool byteArrayPool;

        /**
         * Makes fresh 8192-byte arrays on demand. Destroy, activate and passivate do nothing, so a
         * reused block keeps its earlier contents.
         */
        private static NiceObjectPool<byte[]> createBytePool(int blockCount) {
            return new NiceObjectPool<byte[]>(new INicePoolableObjectFactory<byte[]>() {
                @Override
                public byte[] makeObject() {
                    return new byte[BUFFER_SIZE];
                }

                @Override
                public void destroyObject(byte[] buf) {

                }

                @Override
                public byte[] activateObject(byte[] buf) {
                    return buf;
                }

                @Override
                public byte[] passivateObject(byte[] buf) {
                    return buf;
                }
            }, blockCount, 0);
        }

        private static InputStream wrapPooledStream(InputStream stream,
                                                    NiceObjectPool<byte[]> pool,
                                                    ByteArrayPool byteArrayPool) throws Throwable {
            return PoolingByteArrayInputStream.get(stream, byteArrayPool, pool);
        }
    }
}
