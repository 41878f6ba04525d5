/*
 * Builds the TLS plumbing for the transport layer: the platform's single default X509 trust
 * manager, socket factories over a given trust manager, and a choice between the two logging
 * trust-manager wrappers. getTrustManager picks the reflective wrapper only when a probe finds the
 * private trust-anchor method on the system manager's class. The probe result is cached
 * process-wide after it first completes. A nested hostname verifier lets a configured host
 * override the name the connection reports.
 */
package com.quaronia.common.network.transport;

import com.quaronia.common.network.dns.DNSSwitchManager;
import com.quaronia.utils.DebugUtils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLUtils {
    private static final String TAG = "SSLUtils";
    /**
     * Probe state: -1 not yet probed, 0 method absent, 1 method present. It is keyed to nothing,
     * so the first trust manager probed decides the answer for all later calls.
     */
    private static volatile int trustAnchorSupport = -1;

    /**
     * Checks (once, then cached) whether the trust manager declares an accessible
     * {@code findTrustAnchorByIssuerAndSignature} method.
     */
    private static boolean hasTrustAnchorMethod(X509TrustManager trustManager) {
        if (trustAnchorSupport == 0) {
            return false;
        }
        if (trustAnchorSupport == 1) {
            return true;
        }
        // This is unsynchronized, so concurrent first calls may each run the probe, and the last
        // write wins.
        boolean support = true;
        try {
            // Only NoSuchMethodException is caught. A SecurityException from the lookup or from
            // setAccessible propagates to the caller and leaves the cache unset.
            trustManager.getClass().getDeclaredMethod("findTrustAnchorByIssuerAndSignature", X509Certificate.class)
                    .setAccessible(true);
        } catch (NoSuchMethodException e) {
            support = false;
        }
        trustAnchorSupport = support ? 1 : 0;
        return support;
    }

    /**
     * Obtains an SSL socket factory backed by the given trust manager, falling back to the system
     * default factory on failure.
     */
    public static SSLSocketFactory getSSLSocketFactory(TrustManager realTrustManager) {
        // The fallback is built before the try, so an error from systemDefaultTrustManager or
        // systemDefaultSslSocketFactory escapes this method instead of being caught below.
        SSLSocketFactory sslSocketFactory = systemDefaultSslSocketFactory(systemDefaultTrustManager());
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null SecureRandom make SSLContext use the installed
            // providers' defaults. Only realTrustManager decides which peers are trusted.
            sslContext.init(null, new TrustManager[]{realTrustManager}, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Throwable e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
        return sslSocketFactory;
    }

    public static X509TrustManager getTrustManager(X509TrustManager systemTrustManager) {
        // For example, when the probe succeeded earlier this returns a
        // MagicLoggingX509TrustManager, and when it failed a PlainLoggingX509TrustManager. Both
        // delegate to systemTrustManager.
        if (hasTrustAnchorMethod(systemTrustManager)) {
            return new MagicLoggingX509TrustManager(systemTrustManager);
        } else {
            return new PlainLoggingX509TrustManager(systemTrustManager);
        }
    }

    /**
     * Returns a TLS socket factory that uses the given trust manager.
     */
    public static SSLSocketFactory systemDefaultSslSocketFactory(X509TrustManager systemTrustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{systemTrustManager}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A GeneralSecurityException is converted to an AssertionError that carries no message
            // or cause.
            throw new AssertionError();
        }
    }

    /**
     * Returns the system's default X509TrustManager.
     */
    public static X509TrustManager systemDefaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // The factory must return exactly one manager, and it must be an X509TrustManager.
            // Otherwise the IllegalStateException lists what the factory returned.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(
                        trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (GeneralSecurityException e) {
            throw new AssertionError();
        }
    }

    /**
     * Verifies the session against the configured host when HTTPS is enabled for it in
     * {@link DNSSwitchManager}, otherwise against the requested hostname, using the default
     * hostname verifier.
     */
    public static class PartialHttpsHostNameVerifier implements HostnameVerifier {
        private String host;

        public PartialHttpsHostNameVerifier(String host) {
            this.host = host;
        }

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            // When DNSSwitchManager reports HTTPS enabled for the configured host, the certificate
            // is checked against that host and the hostname s passed in is ignored. Otherwise s is
            // checked with the platform default verifier.
            if (DNSSwitchManager.isHttpsEnable(host)) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSession);
            }
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }
}
