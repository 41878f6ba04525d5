/*
 * Downloads images for the Fresco pipeline with HttpURLConnection on a pool of three worker
 * threads. Each fetch may open a sampled performance log entry, resolves and rewrites the host
 * through HostResolver, and applies a proxy if the static callback set by init supplies one. It
 * then connects, hands the body or an error to the pipeline callback, and completes the log entry
 * through uploadLog. Timeouts, FileNotFoundException, non-200 statuses and non-image 200 responses
 * mark the rewritten host as failed in HostResolver.
 */
package com.quaronia.main.data.helpers;

import android.net.Uri;

import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.Consumer;
import com.quaronia.common.analytics.extensions.cdn.NetworkPerfLogActor;
import com.quaronia.main.NiceApplication;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.CancelCallback;
import unnamed.FetchCallbacks;
import unnamed.FetchContext;
import com.facebook.imagepipeline.producers.FetchState;
import unnamed.HostResolveResult;
import unnamed.HostResolver;
import unnamed.ImageResult;
import unnamed.Logger;
import com.quaronia.utils.NamedThreadFactory;
import unnamed.NetworkTimeouts;
import unnamed.ProxyConfig;
import unnamed.ThreadUtils;

public class FrescoNetworkFetcherUrlConnection extends BaseNetworkFetcher<FetchState> {
    private static final String TAG = "FrescoNetworkFetcherUrl";
    private static final int HTTP_OK = 200;
    private static final int NUM_NETWORK_THREADS = 3;
    /**
     * Shared by every instance and read on each fetch, so a callback set by init applies to later
     * fetches; while it is null, connections are opened without a proxy.
     */
    private static ProxyConfig.Callback settingCallback;
    private final String userAgent;
    /**
     * At most three downloads run at once; any further fetch waits in the executor's queue.
     */
    private final Executor mExecutor = Executors.newFixedThreadPool(NUM_NETWORK_THREADS, new NamedThreadFactory("fresco-urlconn"));

    public FrescoNetworkFetcherUrlConnection(String userAgent) {
        // A suffix is added to the header value, so an agent of "Agent" is sent as "Agent,
        // URLConnection".
        this.userAgent = userAgent + ", URLConnection";
    }

    public static void init(ProxyConfig.Callback callback) {
        settingCallback = callback;
    }

    @Override
    public FetchState createFetchState(
            Consumer<ImageResult> consumer,
            FetchContext context) {
        return new FetchState(consumer, context);
    }

    @Override
    public void fetch(final FetchState fetchState, final FetchCallbacks.Callback callback) {
        // The whole request runs on a pool thread, so fetch returns at once and results arrive
        // through the callback.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Uri uri = fetchState.getUri();
                long startTime = System.currentTimeMillis();
                try {
                    // The remainder is 0 to 99, so a threshold of 10 samples roughly ten percent
                    // of fetches; only sampled URLs get a log entry, and a logging error here is
                    // swallowed so the download still proceeds.
                    if (startTime % 100 < HostResolver.sampleThreshold) {
                        NetworkPerfLogActor.LogInfo info = NetworkPerfLogActor.getInstance().createLogInfo();
                        info.url = uri.toString();
                        NetworkPerfLogActor.getInstance().putLogInfo(info.url, info);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                final HostResolveResult hostResolveResult = HostResolver.getInstance().resolve(uri.getHost());
                final Uri rewrittenUri = HostResolver.getInstance().rewriteUri(hostResolveResult, uri);
                // This time is passed to uploadLog as its start time, so the logged duration
                // leaves out host resolution.
                long resolveEndTime = System.currentTimeMillis();
                // Defaults to the resolve time so a failure before any response still logs a
                // response time.
                long requestEndTime = resolveEndTime;
                HttpURLConnection connection = null;
                InputStream stream = null;
                try {
                    Proxy proxy = null;
                    if (settingCallback != null) {
                        proxy = settingCallback.getProxy(rewrittenUri);
                    }
                    URL url = new URL(rewrittenUri.toString());
                    if (proxy != null) {
                        connection = (HttpURLConnection) url.openConnection(proxy);
                    } else {
                        connection = (HttpURLConnection) url.openConnection();
                    }
                    // The anonymous cancel callback needs an effectively final reference to the
                    // connection.
                    final HttpURLConnection capturedConnection = connection;
                    try {
                        // Cancelling disconnects the connection from the main thread and does not
                        // stop the worker thread directly.
                        fetchState.getContext().setCancelCallback(new CancelCallback() {
                            @Override
                            public void onCancel() {
                                ThreadUtils.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            capturedConnection.disconnect();
                                            Logger.error(TAG, "onCancel " + rewrittenUri.toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    NiceApplication app = NiceApplication.getApplication();
                    // The Host header takes the resolver's ip field, while the URL uses the
                    // rewritten URI.
                    connection.setRequestProperty("Host", hostResolveResult.ip);
                    connection.setRequestProperty("User-Agent", userAgent);
                    connection.setConnectTimeout(NetworkTimeouts.connectTimeout(app));
                    connection.setReadTimeout(NetworkTimeouts.readTimeout(app));
                    connection.connect();
                    // Capturing the time right after the status is read means the response time
                    // covers connect plus response headers.
                    final int responseCode = connection.getResponseCode();
                    requestEndTime = System.currentTimeMillis();

                    int contentLength = connection.getContentLength();
                    if (contentLength < 0) {
                        // URLConnection returns -1 when Content-Length is missing
                        contentLength = 0;
                    }
                    // A 200 whose content type lacks "image" marks the host failed and is
                    // reported, but the body is still delivered in the branch below.
                    if (responseCode == HTTP_OK && isRequestKidnapped(connection)) {
                        HostResolver.getInstance().markFailed(rewrittenUri.getHost());
                        HostResolver.reportError("FrescoNetworkFetcherOkHttp_isRequestKidnapped", hostResolveResult, new Exception("RequestKidnapped"));
                    }

                    // Any other status, such as 404 or 206, reaches the callback as a bare
                    // IOException with no message.
                    if (responseCode != HTTP_OK) {
                        HostResolver.getInstance().markFailed(rewrittenUri.getHost());
                        callback.onFailure(new IOException());
                        uploadLog(resolveEndTime, requestEndTime, uri, rewrittenUri, hostResolveResult, false, connection);
                    } else {
                        stream = connection.getInputStream();
                        // The stream is closed in the finally block as soon as onResponse returns,
                        // so the consumer has to read it during this call.
                        callback.onResponse(stream, contentLength);
                        uploadLog(resolveEndTime, requestEndTime, uri, rewrittenUri, hostResolveResult, true, connection);
                    }
                } catch (SocketTimeoutException | FileNotFoundException e) {
                    // Only timeouts and FileNotFoundException count against the host; other
                    // exceptions below are reported without marking it.
                    HostResolver.getInstance().markFailed(rewrittenUri.getHost());
                    callback.onFailure(e);
                    uploadLog(resolveEndTime, requestEndTime, uri, rewrittenUri, hostResolveResult, false, connection);
                } catch (Exception e) {
                    callback.onFailure(e);
                    uploadLog(resolveEndTime, requestEndTime, uri, rewrittenUri, hostResolveResult, false, connection);
                } finally {
                    // After a successful read only the stream is closed; when no body stream was
                    // opened, the error stream is closed and the connection disconnected.
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (connection != null) {
                        try {
                            InputStream errorStream = connection.getErrorStream();
                            if (errorStream != null) {
                                errorStream.close();
                            }
                            connection.disconnect();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * startTime is the resolve end time and responseTime the moment the status was read; nothing
     * happens unless the URL was sampled in fetch.
     */
    private static void uploadLog(long startTime, long responseTime, Uri uri, Uri rewrittenUri, HostResolveResult hostResolveResult, boolean success, HttpURLConnection connection) {
        try {
            String originUrl = uri.toString();
            final NetworkPerfLogActor.LogInfo logInfo = NetworkPerfLogActor.getInstance().getLogInfo(originUrl);

            if (logInfo != null) {
                // The connection is null when the URL could not be built or opened, and both
                // values are then logged as 0.
                logInfo.contentLength = connection == null ? 0 : connection.getContentLength();
                logInfo.responseCode = connection == null ? 0 : connection.getResponseCode();
                logInfo.startTime = startTime;
                logInfo.responseTime = responseTime;
                logInfo.endTime = System.currentTimeMillis();
                String host = hostResolveResult.domain;
                logInfo.host = hostResolveResult.ip;
                logInfo.path = uri.getPath();
                // For a domain result the address comes from converting the ip field; otherwise
                // the domain field is logged as the address.
                if (HostResolver.isDomain(hostResolveResult)) {
                    logInfo.address = HostResolver.toIp(hostResolveResult.ip);
                } else {
                    logInfo.address = host;
                }
                logInfo.success = success;
                // The status message is kept only for non-200 responses that have one; every other
                // case logs an empty string.
                if (logInfo.responseCode != HTTP_OK && connection != null && connection.getResponseMessage() != null) {
                    logInfo.errorMessage = connection.getResponseMessage();
                } else {
                    logInfo.errorMessage = "";
                }
                logInfo.hostType = HostResolver.isDomain(hostResolveResult) ? "domain" : "ip";
                // Entries are keyed by the original URL, matching putLogInfo in fetch, so the
                // rewritten host never breaks the lookup.
                NetworkPerfLogActor.getInstance().updateLogInfo(originUrl, logInfo);
                NetworkPerfLogActor.getInstance().uploadLogInfo(originUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A response that is not an image means the request was hijacked on the way
    private static boolean isRequestKidnapped(HttpURLConnection connection) {
        boolean result = false;
        try {
            // The check is case-sensitive: "image/webp" gives false and "text/html" gives true,
            // while a missing content type throws, is caught, and leaves false.
            result = !connection.getContentType().contains("image");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
