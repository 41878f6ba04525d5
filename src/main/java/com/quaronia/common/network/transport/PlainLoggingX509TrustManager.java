/*
 * Decorates an upstream X509TrustManager. Both chain checks delegate to it, print any failure and
 * rethrow it unchanged; the client check also sends failures to the debug and error logs. The
 * accepted-issuer list is fetched once and kept. The result of each check is always the
 * upstream's, so wrapping changes only logging.
 */
package com.quaronia.common.network.transport;

import com.quaronia.common.utils.ExceptionUtils;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;

import java.security.cert.CertificateException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Wraps an existing {@link X509TrustManager} and logs failures of {@link
 * X509TrustManager#checkClientTrusted(X509Certificate[], String)}. {@link
 * X509TrustManager#checkServerTrusted(X509Certificate[], String)} rethrows all failures,
 * including those whose root cause is a {@link CertificateNotYetValidException}.
 */
class PlainLoggingX509TrustManager implements X509TrustManager {
    private static final String TAG = "LoggingX509TrustManager";
    /**
     * Static, so the issuer array cached by whichever instance calls getAcceptedIssuers first is
     * returned by every instance, whatever its upstream.
     */
    private static volatile X509Certificate[] x509Certificates = null;
    /**
     * Protected so a subclass can invoke reflected methods on the same wrapped manager.
     */
    protected X509TrustManager upstreamTrustManager;

    PlainLoggingX509TrustManager(X509TrustManager upstreamTrustManager) {
        this.upstreamTrustManager = upstreamTrustManager;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        try {
            upstreamTrustManager.checkClientTrusted(chain, authType);
        } catch (Throwable e) {
            e.printStackTrace();
            DebugUtils.log(e);
            Log.e(TAG, "checkClientTrusted failed" + authType);
            // Rethrowing the caught Throwable compiles because Java's precise rethrow narrows it
            // to the exceptions the try block can throw.
            throw e;
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        try {
            upstreamTrustManager.checkServerTrusted(chain, authType);
        } catch (Throwable e) {
            e.printStackTrace();
            // Both branches rethrow the same exception, so a root cause of
            // CertificateNotYetValidException ends the check like any other failure.
            if (ExceptionUtils.getRoutCause(e)
                    instanceof CertificateNotYetValidException) {
                // not-yet-valid certificates are rejected
                throw e;
            } else {
                throw e;
            }
        }
    }

    @Override
    public synchronized X509Certificate[] getAcceptedIssuers() {
        // cached after the first call
        if (x509Certificates == null) {
            // The upstream is queried only while the cache is null, under the method's lock. A
            // null upstream result leaves the cache null, so the next call asks again.
            x509Certificates = upstreamTrustManager.getAcceptedIssuers();
        }
        return x509Certificates;
    }
}
