/*
 * Builds and holds the OkHttp setups the app's HTTP code shares: one builder with interceptors, a
 * plain client and an upload builder. All three get the same timeouts from ApiConfig, one shared
 * response cache and no proxy. Their TLS comes from the trust manager, socket factory and hostname
 * verifier helpers below. A request sent to a host listed in IPS has its certificate checked
 * against the mapped host instead. The single instance lives in a lazily loaded holder class.
 */
package com.quaronia.common.http;

import androidx.annotation.NonNull;

import com.quaronia.common.http.interceptor.NetCacheInterceptor;
import com.quaronia.common.http.interceptor.OfflineCacheInterceptor;
import com.quaronia.common.http.interceptor.PostCacheInterceptor;
import com.quaronia.common.http.utils.ApiConfig;
import com.quaronia.common.network.transport.SSLUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.StorageUtils;

import java.io.File;
import java.net.Proxy;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpClientFactory {

    private static final String TAG = HttpClientFactory.class.getSimpleName();


    /**
     * Host a request was switched to (an IP or another domain) -> the host it was sent for, whose
     * certificate the switched host must present.
     */
    public static Map<String, String> IPS;

    static {
        IPS = new HashMap<>();
    }



    /**
     * Configured on the first getUploadClientBuilder call and never handed out directly; callers
     * only get copies of it.
     */
    private OkHttpClient.Builder uploadClientBuilder;
    /**
     * Built on the first getSimpleClient call and reused afterwards.
     */
    private OkHttpClient simpleClient;
    /**
     * Overwritten by each of the three setup paths just before createSslSocketFactory reads it;
     * null until one of them runs.
     */
    private X509TrustManager trustManager = null;
    /**
     * Returned as-is by getBuilder, so whatever a caller adds to it stays on it for every later
     * caller and every later build.
     */
    private final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    /**
     * Set before configuration begins, so repeat calls return the builder without adding the
     * interceptors a second time.
     */
    private boolean builderConfigured;
    /**
     * One Cache instance shared by all three client setups, so they read and write one directory.
     */
    private Cache cache;


    /**
     * Synchronized so concurrent first calls create a single Cache. The directory is the get_cache
     * subfolder of the app cache, and the limit is 500 * 1000 = 500,000 bytes.
     */
    private synchronized Cache createCache() {
        if (cache == null) {
            final File cacheDir;
            cacheDir = StorageUtils.getCacheDir(ApiConfig.getAppContext(), "get_cache");
            cache = new Cache(cacheDir, 500 * 1000L);
        }
        return cache;
    }

    /**
     * Starts from a factory built on the system default trust manager, then tries to replace it
     * with a TLS context that uses the trustManager field. Any Throwable during that is printed
     * and the system default factory is returned. Callers assign trustManager first, because this
     * method reads it.
     */
    private SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sFactory = SSLUtils.systemDefaultSslSocketFactory(
                SSLUtils.systemDefaultTrustManager());
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            sFactory = sslContext.getSocketFactory();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return sFactory;
    }

    /**
     * Wraps the system default trust manager through SSLUtils; each client pairs the result with
     * its socket factory.
     */
    private X509TrustManager createTrustManager() {
        return SSLUtils.getTrustManager(SSLUtils.systemDefaultTrustManager());
    }

    /**
     * Example: if IPS maps a switched host H to the original host O, the platform's default
     * verifier checks the session's certificate against O. A host without an entry is checked
     * against its own name. Each call logs the host name.
     */
    private static boolean verifyHostname(String hostname, SSLSession session) {
        Log.i(TAG, "hostname : " + hostname);
        String originalHost = IPS.get(hostname);
        if (originalHost != null) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(originalHost, session);
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    /**
     * 配置并返回共享的 okhttp3.OkHttpClient.Builder.
     *
     * @return okhttp3.OkHttpClient.Builder
     */
    public OkHttpClient.Builder getBuilder() {
        // The first call configures the shared builder; later calls return it unchanged, including
        // anything callers added to it.
        if (builderConfigured) {
            return clientBuilder;
        }
        builderConfigured = true;
        // Network interceptors see each request as it goes over the wire, while application
        // interceptors run once per call. Within each kind the cache interceptors are added before
        // the ApiConfig ones, so they run first.
        clientBuilder.addNetworkInterceptor(new NetCacheInterceptor());
        clientBuilder.addInterceptor(new OfflineCacheInterceptor());
        clientBuilder.addInterceptor(new PostCacheInterceptor());
        if (!ApiConfig.getInterceptors().isEmpty()) {
            for (Interceptor i : ApiConfig.getInterceptors()) {
                clientBuilder.addInterceptor(i);
            }
        }

        if (!ApiConfig.getNetworkInterceptors().isEmpty()) {
            for (Interceptor i : ApiConfig.getNetworkInterceptors()) {
                clientBuilder.addNetworkInterceptor(i);
            }
        }

        // The trust manager is assigned before createSslSocketFactory is called, because that
        // method reads the field.
        final HostnameVerifier hostnameVerifier = createHostnameVerifier();
        trustManager = createTrustManager();
        SSLSocketFactory sFactory = createSslSocketFactory();
        clientBuilder.retryOnConnectionFailure(true)
                .connectTimeout(ApiConfig.getConnectTimeout(),
                        TimeUnit.SECONDS)
                .readTimeout(ApiConfig.getReadTimeout(),
                        TimeUnit.SECONDS)
                .writeTimeout(ApiConfig.getWriteTimeout(),
                        TimeUnit.SECONDS)
                .cache(createCache())
                .hostnameVerifier(hostnameVerifier)
                .sslSocketFactory(sFactory, trustManager);
        // NO_PROXY makes connections go direct, ignoring any system proxy setting.
        clientBuilder.proxy(Proxy.NO_PROXY);
        return clientBuilder;
    }

    /**
     * Same TLS, timeout and cache setup as getBuilder but with no interceptors; the client is
     * built on the first call and reused.
     */
    @NonNull
    public OkHttpClient getSimpleClient() {
        if (simpleClient == null) {
            OkHttpClient.Builder simpleBuilder = new OkHttpClient.Builder();

            final HostnameVerifier hostnameVerifier = createHostnameVerifier();
            trustManager = createTrustManager();
            SSLSocketFactory sFactory = createSslSocketFactory();
            simpleBuilder.retryOnConnectionFailure(true)
                    .connectTimeout(ApiConfig.getConnectTimeout(),
                            TimeUnit.SECONDS)
                    .readTimeout(ApiConfig.getReadTimeout(),
                            TimeUnit.SECONDS)
                    .writeTimeout(ApiConfig.getWriteTimeout(),
                            TimeUnit.SECONDS)
                    .cache(createCache())
                    .hostnameVerifier(hostnameVerifier)
                    .sslSocketFactory(sFactory, trustManager);
            simpleBuilder.proxy(Proxy.NO_PROXY);
            simpleClient = simpleBuilder.build();
        }
        return simpleClient;
    }

    /**
     * Keeps a private builder set up like the simple client's and hands each caller its own copy.
     */
    public OkHttpClient.Builder getUploadClientBuilder() {
        if (uploadClientBuilder == null) {
            uploadClientBuilder = new OkHttpClient.Builder();

            final HostnameVerifier hostnameVerifier = createHostnameVerifier();
            trustManager = createTrustManager();
            SSLSocketFactory sFactory = this.createSslSocketFactory();
            uploadClientBuilder.retryOnConnectionFailure(true)
                    .connectTimeout(ApiConfig.getConnectTimeout(),
                            TimeUnit.SECONDS)
                    .readTimeout(ApiConfig.getReadTimeout(),
                            TimeUnit.SECONDS)
                    .writeTimeout(ApiConfig.getWriteTimeout(),
                            TimeUnit.SECONDS)
                    .cache(createCache())
                    .hostnameVerifier(hostnameVerifier)
                    .sslSocketFactory(sFactory, trustManager);
            uploadClientBuilder.proxy(Proxy.NO_PROXY);
        }
        // A copy, so interceptors a caller adds are not appended to the shared builder.
        return uploadClientBuilder.build().newBuilder();
    }

    /**
     * Private so the holder's instance is the only one.
     */
    private HttpClientFactory() {
    }

    /**
     * Delegates to verifyHostname, which reads IPS at each handshake rather than when the verifier
     * is made.
     */
    private HostnameVerifier createHostnameVerifier() {
        return (hostname, session) -> verifyHostname(hostname, session);
    }

    /**
     * The holder class is loaded, and the instance created, on the first call; JVM class
     * initialization makes that creation happen once.
     */
    public static HttpClientFactory getInstance() {
        return HttpClientFactory.InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        static final HttpClientFactory INSTANCE = new HttpClientFactory();

        private InstanceHolder() {
        }
    }
}
