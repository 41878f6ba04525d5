/*
 * Moves data between a URL-keyed cache and an AsyncNetworkListener: when built with a stream, load
 * stores that stream under the URL; when built without one, load reads the cached stream for that
 * URL. Either way the stream then held is delivered to the listener as a synthetic 200 JSON
 * response, or as an EmptyResponseException when there is none. Cache work runs on a worker thread
 * or the caller's thread depending on the load flag and the current thread. The listener runs on
 * the main thread unless ThreadModeUtils.shouldWorkOnWorkerThread accepts its onComplete method.
 * init must supply the shared CacheUtils before any load.
 */
package com.quaronia.common.network;

import android.net.Uri;

import com.quaronia.common.exceptions.EmptyResponseException;
import com.quaronia.common.network.transport.ThreadModeUtils;
import com.quaronia.common.utils.CacheUtils;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import java.io.InputStream;
import java.lang.reflect.Method;

/**
 * 写入或读取缓存，并把结果通知给listener
 */
public class AsyncCacheTaskNew {
    private static final String TAG = "AsyncCacheTaskNew";
    /**
     * Shared by all tasks and read when each CacheWriter is created, so it must be set through
     * init first.
     */
    private static CacheUtils cacheUtils;
    /**
     * Every cached response is labelled as UTF-8 JSON, whatever was stored.
     */
    private static final ContentType JSON_CONTENT_TYPE = ContentType.parse("text/json; charset=utf-8");

    private String url;
    /**
     * Non-null means load writes this stream to the cache; null means load reads from the cache
     * instead.
     */
    private InputStream stream = null;
    private AsyncNetworkListener listener;


    public AsyncCacheTaskNew(String url) {
        this.url = url;
    }

    public AsyncCacheTaskNew(String url, InputStream stream) {
        this(url);
        this.stream = stream;
    }

    public static void init(CacheUtils cacheUtils) {
        AsyncCacheTaskNew.cacheUtils = cacheUtils;
    }

    public void setAsyncHttpTaskListener(AsyncNetworkListener listener) {
        this.listener = listener;
    }

    public void load() {
        load(true);
    }

    public void load(boolean asyncCacheWriting) {
        // An empty URL does nothing and the listener is never called.
        if (url.isEmpty()) {
            return;
        }
        Runnable runnable = new Runnable() {
            public void run() {
                (new CacheWriter(cacheUtils, url, stream, listener)).run();
            }
        };

        // 如果cache写入为异步，在执行CacheWriter前先发送一个执行它的runnable到工作线程
        if (asyncCacheWriting) {
            // With asynchronous writing requested, the work is always queued on a worker, even
            // when already off the main thread.
            Worker.postWorker((runnable));
        } else {
            // Synchronous mode still avoids the main thread: it runs inline only when called from
            // a background thread.
            if (SysUtilsNew.isOnMainThread()) {
                // 在主线程时，转到工作线程执行
                Worker.postWorker(runnable);
            } else {
                // 在当前线程执行
                runnable.run();
            }
        }
    }

    /**
     * 写入或读取缓存，然后通知listener
     */
    private static class CacheWriter implements Runnable {
        private CacheUtils cacheUtils;
        private String url;
        private InputStream stream = null;
        private AsyncNetworkListener listener;

        public CacheWriter(CacheUtils cacheUtils, String url, InputStream stream, AsyncNetworkListener listener) {
            this.cacheUtils = cacheUtils;
            this.url = url;
            this.stream = stream;
            this.listener = listener;
        }

        /**
         * Cache errors are only printed; the listener is still notified with whatever stream is
         * held, which is null after a failed read.
         */
        public void run() {
            try {
                if (stream != null) {
                    cacheUtils.set(url, stream);
                } else {
                    stream = cacheUtils.getStream(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Failures while notifying, including reflection errors, are printed and swallowed
                // so the worker thread keeps running.
                notifyListener(listener, url, stream);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private static void notifyListener(AsyncNetworkListener listener, String url, InputStream stream) throws Exception {
        if (listener == null) {
            return;
        }
        Runnable runnable = new ListenerNotifier(url, stream, listener);

        // Looks up the public onComplete on the listener's runtime class, so annotations on the
        // implementing method can steer the thread choice.
        Method onComplete = listener.getClass().getMethod("onComplete", NetworkRequest.class, NetworkResponse.class);
        if (ThreadModeUtils.shouldWorkOnWorkerThread(onComplete)) {
            // Runs inline on the current cache thread when the method asks for worker-thread
            // delivery, and otherwise hops to the main thread.
            runnable.run();
        } else {
            Worker.postMain(runnable);
        }
    }

    /**
     * 通知Listener的Runnable类。里面会根据stream是否为null来决定跑onError或者onComplete
     */
    private static class ListenerNotifier implements Runnable {
        private String url;
        private InputStream stream;
        private AsyncNetworkListener listener;

        public ListenerNotifier(String url, InputStream stream, AsyncNetworkListener listener) {
            this.url = url;
            this.stream = stream;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (listener == null) {
                return;
            }
            // A missing stream, such as a cache miss, is reported as an error carrying the URL.
            if (stream == null){
                listener.onError(new EmptyResponseException(url));
            } else {
                try {
                    NetworkRequest request = NetworkRequest
                            .builder()
                            .uri(Uri.parse(url))
                            .get();

                    // The response is synthetic: status 200 is reported for cached data even
                    // though no network call was made.
                    NetworkResponse response = NetworkResponse
                            .builder()
                            .stream(stream)
                            .statusCode(200)
                            .contentType(JSON_CONTENT_TYPE)
                            .get();

                    listener.onComplete(request, response);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    DebugUtils.log(ex);
                    // Errors from building the request or response, or thrown by onComplete
                    // itself, are passed to onError.
                    listener.onError(ex);
                }
            }
        }
    }
}
