/*
 * Downloads image bytes for the Fresco pipeline with OkHttp, on a pool of three threads. Each
 * fetch resolves the host through HostResolver and rewrites the URI to the resolved target, while
 * the Host header keeps the resolved host name. It then runs the call synchronously on a pool
 * thread and streams the body into the pipeline callback. For a sampled share of requests, fetch
 * creates a performance log entry before the call, and uploadLog fills, updates and removes it
 * afterwards. Timeouts, not-found errors and non-200 responses invalidate the resolver's entry for
 * the host, and handleException separates cancellation from failure.
 */
package com.quaronia.main.data.helpers;

import android.net.Uri;

import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.Consumer;
import com.quaronia.common.analytics.extensions.cdn.NetworkPerfLogActor;
import com.quaronia.main.NiceApplication;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import unnamed.ClientConfig;
import unnamed.CrashReporter;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.FetchState;
import unnamed.HostResolveResult;
import unnamed.HostResolver;
import unnamed.LogUtils;
import com.quaronia.utils.NamedThreadFactory;
import unnamed.OkHttpClientFactory;
import com.facebook.imagepipeline.producers.ProducerContext;
import unnamed.ProxySettings;
import unnamed.ThreadUtils;

/**
 * Network uri fetcher that uses OkHttpClient
 */
public class FrescoNetworkFetcherOkHttp extends BaseNetworkFetcher<FetchState> {
    private static final String TAG = "FrescoNetworkFetcherOkHttp";
    /**
     * Only status 200 counts as success. Any other code, including other 2xx codes, goes down the
     * failure path in fetch.
     */
    private static final int HTTP_OK = 200;

    /**
     * Each fetch blocks one pool thread for the whole call, so at most three downloads per
     * instance run at once.
     */
    private final Executor mExecutor;
    private final OkHttpClient mOkHttpClient;
    private static final int NUM_NETWORK_THREADS = 3;
    /**
     * Static, so init affects every instance. While it is null, fetch skips the proxy lookup.
     */
    private static ProxySettings.Callback settingCallback;

    public FrescoNetworkFetcherOkHttp(final String userAgent) {
        mExecutor = Executors.newFixedThreadPool(
                NUM_NETWORK_THREADS,
                new NamedThreadFactory("fresco-okhttp"));

        // Builds the client from the application object, so NiceApplication must already be
        // available when this constructor runs.
        mOkHttpClient = OkHttpClientFactory.create(NiceApplication.getApplication(), ClientConfig.from(NiceApplication.getApplication()));
    }

    public static void init(ProxySettings.Callback callback) {
        settingCallback = callback;
    }

    @Override
    public FetchState createFetchState(final Consumer<EncodedImage> consumer, final ProducerContext context) {
        return new FetchState(consumer, context);
    }

    /**
     * Does nothing unless fetch sampled this url and created an entry for it. The entry is removed
     * right after its update, so each sampled request is reported once. Any exception is
     * swallowed, so logging cannot change the fetch outcome.
     */
    private static void uploadLog(long startTime, long endTime, Uri uri, boolean success, Request originRequest, Response response, HostResolveResult result) {
        try {
            final String url = uri.toString();
            NetworkPerfLogActor.LogInfo info = NetworkPerfLogActor.getInstance().getLogInfo(url);
            if (info != null) {
                // With no response, length and status are logged as 0. A body of unknown length
                // yields OkHttp's -1 here.
                info.contentLength = response == null ? 0 : response.body().contentLength();
                info.statusCode = response == null ? 0 : response.code();
                info.startTime = startTime;
                info.endTime = endTime;
                info.recordTime = System.currentTimeMillis();
                info.host = result.host;
                info.path = uri.getPath();
                String ip = result.ip;
                // When the resolver kept a domain rather than an IP, the address is looked up
                // separately so the log still holds an address.
                if (HostResolver.isDomain(result)) {
                    ip = HostResolver.resolveAddress(result.host);
                }
                info.address = ip;
                info.success = success;
                // A message is recorded only for a non-200 response that carries one; otherwise it
                // is an empty string.
                if (info.statusCode == HTTP_OK || response == null || response.message() == null) {
                    info.message = "";
                } else {
                    info.message = response.message();
                }
                info.hostType = HostResolver.isDomain(result) ? "domain" : "ip";

                NetworkPerfLogActor.getInstance().updateLogInfo(url, info);
                NetworkPerfLogActor.getInstance().removeLogInfo(url);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks cancellation first: a call cancelled through the listener reports onCancellation with
     * no log. Any other failure is logged with success false and then passed to onFailure.
     */
    private static void handleException(long startTime, long endTime, Uri uri, Request originRequest, Response response, HostResolveResult result, Call call, Exception ex, final Callback callback) {
        ex.printStackTrace();
        if (call.isCanceled()) {
            callback.onCancellation();
        } else {
            uploadLog(startTime, endTime, uri, false, originRequest, response, result);
            callback.onFailure(ex);
        }
    }

    /**
     * Returns true only when a body exists and its primary media type is not "image". For example,
     * "text/html" gives "text", so the result is true. A missing content type throws inside the
     * try and yields false.
     */
    private static boolean isRequestKidnapped(Request originRequest, ResponseBody body) {
        try {
            return body != null && !body.contentType().type().equals("image");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public void fetch(final FetchState fetchState, final Callback callback) {
        // The whole fetch runs on a pool thread because call.execute blocks until the response
        // arrives.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Uri oldUri = fetchState.getUri();

                long startTime = System.currentTimeMillis();
                // only a sample of the requests is recorded for performance logging
                try {
                    // The millisecond remainder acts as a percentage. A start time ending in 37
                    // gives 37, so the request is logged only when SAMPLE_RATE exceeds 37.
                    if (startTime % 100 < HostResolver.SAMPLE_RATE) {
                        NetworkPerfLogActor.LogInfo info = NetworkPerfLogActor.getInstance().createLogInfo();
                        info.url = oldUri.toString();
                        info.startTime = startTime;
                        NetworkPerfLogActor.getInstance().addLogInfo(info.url, info);
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                    CrashReporter.report(ex);
                }

                HostResolveResult result = HostResolver.getInstance().resolve(oldUri.getHost());
                // The request goes to the rewritten URI, while the Host header carries
                // result.host. The server still sees the host name even when the URI holds an IP.
                Uri uri = HostResolver.getInstance().rewriteUri(result, oldUri);

                Request request = null;
                try {
                    // noStore stops OkHttp from writing this response to its HTTP cache.
                    request = new Request.Builder()
                            .cacheControl(new CacheControl.Builder().noStore().build())
                            .url(uri.toString()).header("Host", result.host).build();
                } catch (Throwable ex) {
                    ex.printStackTrace();
                    CrashReporter.report(ex);
                    callback.onFailure(ex);
                }
                // If building the request threw, onFailure has already been called, so returning
                // here ends the fetch.
                if (request == null) {
                    return;
                }

                // Errors in the proxy lookup are reported, and the fetch continues.
                try {
                    if (settingCallback != null) {
                        Proxy proxy = settingCallback.getProxy(uri);
                        if (proxy != null) {
                            InetSocketAddress addr = (InetSocketAddress) proxy.address();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    CrashReporter.report(ex);
                }

                final Call call = mOkHttpClient.newCall(request);
                // cancel listener
                try {
                    // A cancellation from the producer context cancels the call on the UI thread.
                    // The blocked execute then throws, and handleException sees isCanceled.
                    fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
                        @Override
                        public void onCancellationRequested() {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        call.cancel();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                    CrashReporter.report(ex);
                }

                // Resetting startTime makes the logged duration cover only the HTTP call, not
                // resolution and setup. If execute throws, endTime keeps this pre-call value.
                startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                Response response = null;
                ResponseBody body = null;
                try {
                    response = call.execute();
                    endTime = System.currentTimeMillis();
                    body = response.body();
                    final int statusCode = response.code();
                    // The content-type check runs only on 200 responses. Even when it fires, the
                    // body is still delivered to the callback below.
                    if (statusCode == HTTP_OK) {
                        // a successful response that is not an image means the request was hijacked
                        if (isRequestKidnapped(request, body)) {
                            HostResolver.getInstance().invalidate(uri.getHost());
                            HostResolver.reportError("FrescoNetworkFetcherOkHttp_isRequestKidnapped", result, new Exception("RequestKidnapped"));
                        }
                    }

                    // An unknown length of -1 is clamped to 0 before the int cast passed to
                    // onResponse.
                    long contentLength = body.contentLength();
                    if (contentLength < 0) {
                        contentLength = 0;
                    }
                    if (statusCode != HTTP_OK) {
                        HostResolver.getInstance().invalidate(uri.getHost());
                        // A non-200 status is reported as a plain IOException with no message,
                        // after the host is invalidated.
                        handleException(startTime, endTime, oldUri, request, response, result, call, new IOException(), callback);
                        return;
                    }
                    // onResponse must consume the stream before returning, because the finally
                    // block closes the body. The success log is written only after that.
                    callback.onResponse(body.byteStream(), (int) contentLength);
                    uploadLog(startTime, endTime, oldUri, true, request, response, result);
                } catch (SocketTimeoutException ex) {
                    HostResolver.getInstance().invalidate(uri.getHost());
                    handleException(startTime, endTime, oldUri, request, response, result, call, ex, callback);
                    HostResolver.reportError("FrescoNetworkFetcherOkHttp_SocketTimeoutException", result, ex);
                } catch (FileNotFoundException ex) {
                    HostResolver.getInstance().invalidate(uri.getHost());
                    handleException(startTime, endTime, oldUri, request, response, result, call, ex, callback);
                    HostResolver.reportError("FrescoNetworkFetcherOkHttp_FileNotFoundException", result, ex);
                } catch (IOException ex) {
                    // Other IOExceptions invalidate the host only when their message mentions
                    // "timeout".
                    if (ex.getMessage() != null && ex.getMessage().contains("timeout")) {
                        HostResolver.getInstance().invalidate(uri.getHost());
                    }
                    handleException(startTime, endTime, oldUri, request, response, result, call, ex, callback);
                    HostResolver.reportError("FrescoNetworkFetcherOkHttp_IOException", result, ex);
                } catch (Exception ex) {
                    // Non-IO exceptions go to the crash reporter, with no host invalidation and no
                    // resolver error report.
                    CrashReporter.report(ex);
                    handleException(startTime, endTime, oldUri, request, response, result, call, ex, callback);
                } finally {
                    // Runs on every path, including the early return for non-200, so the body is
                    // always released.
                    if (body != null) {
                        try {
                            body.close();
                        } catch (Exception ex) {
                            LogUtils.warn(TAG, "Exception when closing response body", ex);
                        }
                    }
                }
            }
        });
    }
}
