/*
 * Runs one HTTP request through a shared OkHttp client and hands the result to an
 * AsyncNetworkListener. The constructor builds a GET, HEAD or JSON POST request; load runs a
 * RequestTask, off the main thread if needed. RequestTask reuses a static client and rebuilds it
 * when the timeout params change. It swaps the host through DNSSwitchManager and keeps the
 * original Host header. A ResponseDispatcher then calls the listener, either inline or on the main
 * thread. init must be called before any request is built.
 */
package com.quaronia.common.network.transport;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.data.interfaces.IAsyncHttpTask;
import com.quaronia.common.exceptions.EmptyResponseException;
import com.quaronia.common.network.AsyncNetworkListener;
import com.quaronia.common.network.ContentType;
import com.quaronia.common.network.NetworkRequest;
import com.quaronia.common.network.NetworkResponse;
import com.quaronia.common.network.dns.DNSRecord;
import com.quaronia.common.network.dns.DNSSwitchManager;
import com.quaronia.common.network.interceptor.SpecialFilterIntercept;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.UserAgentInterceptor;
import com.quaronia.utils.Worker;
import com.quaronia.utils.nice.UserAgent;

import java.io.InputStream;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

public class AsyncHttpTaskOKHttp implements IAsyncHttpTask {

    /**
     * Every POST body is sent with this type, whatever the body holds.
     */
    private final static MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private String url;

    private AsyncNetworkListener listener;

    /**
     * Stays null when building failed, and load then does nothing.
     */
    private Request request = null;

    /**
     * Set by init and shared by all instances; it supplies the Context for the request builder and
     * the client. If it is null, building throws, the constructor catches it and request stays
     * null.
     */
    private static IAsyncHttpTask.SettingCallback settingCallback;

    /**
     * Only the three-argument constructor sets this; RequestTask uses it to pick timeouts and to
     * decide whether to rebuild the client.
     */
    private Map<String, Object> params;

    /**
     * isHead picks HEAD over GET; a build failure is printed and swallowed.
     */
    public AsyncHttpTaskOKHttp(String url, boolean isHead) {
        this.url = url;
        try {
            if (isHead) {
                request = buildHeadRequest();
            } else {
                request = buildGetRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AsyncHttpTaskOKHttp(String url) {
        this(url, false);
    }

    /**
     * A null or empty postBody gives a GET, anything else a POST with the JSON media type.
     */
    public AsyncHttpTaskOKHttp(String url, String postBody, Map<String,Object> params) {
        this.url = url;
        this.params = params;

        try {
            if (TextUtils.isEmpty(postBody)) {
                request = buildGetRequest();
            } else {
                request = buildPostRequest(postBody);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
    }


    /**
     * Leaves params null, so the shared client is rebuilt with default timeouts if the last one
     * was built with params.
     */
    public AsyncHttpTaskOKHttp(String url, String postBody) {
        this.url = url;

        try {
            if (TextUtils.isEmpty(postBody)) {
                request = buildGetRequest();
            } else {
                request = buildPostRequest(postBody);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
    }

    private Request buildGetRequest() throws Exception {
        return buildRequestBuilder().get().build();
    }

    private Request buildHeadRequest() throws Exception {
        return buildRequestBuilder().url(url).head().build();
    }

    private Request buildPostRequest(String postBody) throws Exception {
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, postBody);
        return buildRequestBuilder().post(requestBody).build();
    }

    /**
     * Starts from NetworkUtils' builder with this app's user agent and the stored url; a null
     * settingCallback throws here.
     */
    private Request.Builder buildRequestBuilder() throws Exception {
        Context context = settingCallback.getContext();
        return NetworkUtils.getRequestBuilder(context, UserAgent.getUserAgent(context)).url(url);
    }

    /**
     * Created on the first client build and reused by every later client.
     */
    private static volatile X509TrustManager trustManager = null;
    private static volatile SSLSocketFactory sslSocketFactory = null;

    /**
     * Timeouts default to NetworkUtils values, with write and read both using the socket timeout.
     * A param only overrides them when it is above 1000 ms: read 800 is ignored, read 15000 is
     * used. A value that isn't an Integer, or is null, throws inside the try. That skips the
     * remaining keys, so those keep their defaults.
     */
    private static OkHttpClient buildClient(Context context, OkHttpClient oldClient, HostnameVerifier hostnameVerifier, Map<String, Object> params) {
        int CONNECT_TIMEOUT = NetworkUtils.getConnectTimeout(context);
        int WRITE_TIMEOUT = NetworkUtils.getSocketTimeout(context);
        int READ_TIMEOUT = NetworkUtils.getSocketTimeout(context);

        if(params != null) {
            try {
                if (params.containsKey("key_config_connect_timeout")) {
                    int ct = (int) params.get("key_config_connect_timeout");
                    if(ct > 1000) {
                        CONNECT_TIMEOUT = ct;
                    }
                }

                //读超时时间
                if (params.containsKey("key_config_read_timeout")) {
                    int ct = (int) params.get("key_config_read_timeout");
                    if(ct > 1000) {
                        READ_TIMEOUT = ct;
                    }
                }

                if (params.containsKey("key_config_write_timeout")) {
                    int ct = (int) params.get("key_config_write_timeout");
                    if(ct > 1000) {
                        WRITE_TIMEOUT = ct;
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        OkHttpClient.Builder clientBuilder = null;
        // A previous client's builder keeps its own interceptors and verifier. Only timeouts,
        // proxy and SSL are set on every build.
        if(oldClient != null) {
            clientBuilder = oldClient.newBuilder()
                    .connectTimeout(CONNECT_TIMEOUT,
                            TimeUnit.MILLISECONDS)
                    .writeTimeout(WRITE_TIMEOUT,
                            TimeUnit.MILLISECONDS)
                    .readTimeout(READ_TIMEOUT,
                            TimeUnit.MILLISECONDS);
        } else {
            // A fresh client adds the special-filter interceptor at application level and the
            // user-agent interceptor at network level. It also takes the verifier for the host of
            // the task that first builds it.
            clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIMEOUT,
                            TimeUnit.MILLISECONDS)
                    .writeTimeout(WRITE_TIMEOUT,
                            TimeUnit.MILLISECONDS)
                    .readTimeout(READ_TIMEOUT,
                            TimeUnit.MILLISECONDS)
                    .addInterceptor(new SpecialFilterIntercept(context))
                    .addNetworkInterceptor(new UserAgentInterceptor(context))
                    .hostnameVerifier(hostnameVerifier);
        }
        // The system proxy is bypassed, so every call connects directly.
        clientBuilder.proxy(Proxy.NO_PROXY);

        if (trustManager == null) {
            trustManager = SSLUtils.getTrustManager(SSLUtils.systemDefaultTrustManager());
        }

        // If the TLS context setup throws, the factory from systemDefaultSslSocketFactory is kept.
        if (sslSocketFactory == null) {
            sslSocketFactory = SSLUtils.systemDefaultSslSocketFactory(SSLUtils.systemDefaultTrustManager());
            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);

                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                sslSocketFactory = sslContext.getSocketFactory();

            } catch (Throwable e) {
                e.printStackTrace();
                DebugUtils.log(e);
            }
        }
        // The factory and trust manager are set as a pair on every build, new or derived.
        clientBuilder.sslSocketFactory(sslSocketFactory, trustManager);

        return clientBuilder.build();
    }

    /**
     * Does nothing, with no listener callback, when the url is empty or the request failed to
     * build. The listener is captured here, so set it before calling load. On the main thread the
     * blocking call moves to a worker. Elsewhere it runs on the caller's thread, returning only
     * after the response is dispatched or posted.
     */
    @Override
    public void load() {
        if (url.isEmpty() || request == null) {
            return;
        }
        RequestTask requestTask = new RequestTask(this.request, listener, settingCallback, params);
        if (SysUtilsNew.isOnMainThread()) {
            Worker.postWorker(requestTask);
        } else {
            requestTask.run();
        }

    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setAsyncHttpTaskListener(AsyncNetworkListener listener) {
        this.listener = listener;
    }

    /**
     * Must run before any instance is constructed, because the constructors already need the
     * Context it provides.
     */
    public static void init(IAsyncHttpTask.SettingCallback settingCallback) {
        AsyncHttpTaskOKHttp.settingCallback = settingCallback;
    }

    private static class RequestTask implements Runnable {
        /**
         * Shared by all tasks, so calls with equal params reuse one client and its connections.
         */
        private static volatile OkHttpClient sharedClient;

        private static volatile Map<String, Object> sharedParams;

        private final Request request;
        private final AsyncNetworkListener listener;
        private final IAsyncHttpTask.SettingCallback settingCallback;
        private final HostnameVerifier hostnameVerifier;
        private final Map<String, Object> params;

        RequestTask(
                Request request,
                AsyncNetworkListener listener,
                IAsyncHttpTask.SettingCallback settingCallback,
                Map<String, Object> params) {
            this.request = request;
            this.listener = listener;
            this.settingCallback = settingCallback;
            // Only takes effect when no earlier client exists; derived clients keep the first
            // verifier.
            this.hostnameVerifier = new SSLUtils.PartialHttpsHostNameVerifier(request.url().host());
            this.params = params;
        }

        /**
         * Params are compared with equals, so alternating tasks with different params rebuild
         * every time: params {read:20000}, then null, then {read:20000} again gives three builds.
         */
        private boolean shouldRebuildClient() {
            // 都为null，则不重新build
            // sharedParams不为null，params不为null，但是不相等，则重新build
            // sharedParams为null，params不为null，则重新build
            // sharedParams不为null，params为null，则重新build
            return sharedClient == null || sharedParams != null && !sharedParams.equals(params) || sharedParams == null && params != null;
        }

        @Override
        public void run() {
            // If a build throws, the old client stays; with no client at all the call below fails
            // and is reported as an empty response.
            if (shouldRebuildClient()) {
                try {
                    sharedClient = buildClient(settingCallback.getContext(), sharedClient, hostnameVerifier, params);
                    sharedParams = params;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // Status 0 with a null stream means nothing was received; ResponseDispatcher turns
            // that into EmptyResponseException.
            int statusCode = 0;
            String message = "";
            InputStream inputStream = null;
            ContentType contentType = null;
            final Request bodyRequest = request;

            Uri url = Uri.parse(bodyRequest.url().toString());
            String host = url.getHost();

            // DNSSwitchManager may return a URL with a different host for the same request.
            DNSRecord record = DNSSwitchManager.getInstance().getDNSRecord(host);
            Uri newUrl = DNSSwitchManager.getInstance().getNewUrl(record, url);
            try {
                Request newRequest = bodyRequest.newBuilder().url(newUrl.toString()).header("Host",
                        url.getPort() == -1 ? url.getHost() : url.getHost() + ":" + url.getPort()).build();
                Response response = sharedClient.newCall(newRequest).execute();
                statusCode = response.code();
                message = response.message();
                MediaType responseType = response.body().contentType();
                contentType = responseType == null ? null : ContentType.parse(responseType.toString());
                // The body is left open; its stream goes to the listener, which owns closing it.
                inputStream = response.body().byteStream();
                // A non-200 answer still reaches the listener with its stream, but counts as an
                // error for the host actually used.
                if (statusCode != 200) {
                    DNSSwitchManager.getInstance().handleError(newUrl.getHost());
                }
            } catch (Exception e1) {
                DNSSwitchManager.getInstance().handleError(newUrl.getHost());
                e1.printStackTrace();
            } finally {
                // Runs after both success and failure so the listener always hears back, except
                // for HEAD requests, which are never dispatched.
                if (!"HEAD".equals(request.method())) {
                    try {
                        // The listener sees the original URL, not the DNS-switched one.
                        dispatchResponse(
                                url.toString(),
                                bodyRequest.body(),
                                statusCode,
                                message,
                                contentType,
                                inputStream,
                                listener);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Uses reflection to find the listener's onComplete(NetworkRequest, NetworkResponse) and asks
     * ThreadModeUtils whether it wants a worker thread. If so, it runs on the current thread;
     * otherwise it is posted to the main thread. A null listener is posted, and the dispatcher
     * then does nothing.
     */
    private static void dispatchResponse(
            String url,
            RequestBody requestBody,
            int statusCode,
            String statusMessage,
            ContentType contentType,
            InputStream inputStream,
            AsyncNetworkListener listener
    ) throws Exception {
        Runnable resDispatcher = new ResponseDispatcher(
                url, requestBody,
                statusCode,
                statusMessage,
                contentType,
                inputStream,
                listener);
        if (listener != null
                && ThreadModeUtils.shouldWorkOnWorkerThread(listener.getClass()
                .getMethod("onComplete", NetworkRequest.class, NetworkResponse.class))) {
            resDispatcher.run();
        } else {
            Worker.postMain(resDispatcher);
        }
    }


    private static class ResponseDispatcher implements Runnable {
        private final String url;
        private final RequestBody body;
        private final InputStream stream;
        private final int statusCode;
        private final String statusMessage;
        private final ContentType contentType;
        private final AsyncNetworkListener listener;

        public ResponseDispatcher(
                String url,
                RequestBody body,
                int statusCode,
                String statusMessage,
                ContentType contentType,
                InputStream stream,
                AsyncNetworkListener listener) {

            this.url = url;
            this.body = body;
            this.stream = stream;
            this.statusCode = statusCode;
            this.statusMessage = statusMessage;
            this.contentType = contentType;

            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                // No stream with status 0 means no response at all. A nonzero status here means
                // the failure came after the status line, reported as "url code message".
                if (stream == null) {
                    if (listener != null) {
                        if (statusCode == 0) {
                            listener.onError(new EmptyResponseException(url));
                        } else {
                            String statusMessage = this.statusMessage == null
                                    ? ""
                                    : this.statusMessage;
                            Exception e = new Exception(url + " " + statusCode + " " + statusMessage);
                            listener.onError(e);
                        }
                    }
                } else {
                    if (listener != null) {
                        JSONObject params = null;

                        // Writes the request body back out and decodes it with its charset, or
                        // UTF-8 if none. Text before the first "{" is dropped: a body of
                        // a={"id":1} becomes {"id":1}. A body with no "{" or with bad JSON leaves
                        // params null.
                        if(body != null) {
                            try {
                                Buffer buffer = new Buffer();
                                body.writeTo(buffer);

                                Charset charset = StandardCharsets.UTF_8;
                                MediaType mediaType = body.contentType();
                                if (mediaType != null) {
                                    charset = mediaType.charset(StandardCharsets.UTF_8);
                                }

                                String requestParams = buffer.readString(charset);
                                requestParams = requestParams.substring(requestParams.indexOf("{"));
                                params = new JSONObject(requestParams);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Rebuilt from the original URL and the parsed body; only the uri and
                        // params are set.
                        NetworkRequest request = NetworkRequest.builder()
                                .uri(Uri.parse(url))
                                .params(params)
                                .get();
                        // The listener now owns the open stream along with the status code and
                        // content type.
                        NetworkResponse response = NetworkResponse.builder().stream(stream)
                                .statusCode(statusCode).contentType(contentType).get();
                        listener.onComplete(request, response);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onError(e);
                }
            }
        }
    }
}
