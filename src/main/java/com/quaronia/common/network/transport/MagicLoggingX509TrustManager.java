/*
 * Wraps a trust manager the same way as its parent. At construction it also looks up a private
 * findTrustAnchorByIssuerAndSignature method on the wrapped manager's concrete class and opens it
 * for reflective calls. Every certificate check still goes through the parent's delegation.
 */
package com.quaronia.common.network.transport;

import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * {@link PlainLoggingX509TrustManager} that also gets reflective access to the upstream trust
 * manager's {@code findTrustAnchorByIssuerAndSignature} method.
 */
final class MagicLoggingX509TrustManager extends PlainLoggingX509TrustManager implements X509TrustManager {
    private static final String TAG = "MagicLoggingX509TrustManager";
    private Method hackMethod;

    MagicLoggingX509TrustManager(X509TrustManager upstreamTrustManager) {
        super(upstreamTrustManager);
        hackMethod = null;
        try {
            // getDeclaredMethod searches only the concrete class, not its superclasses. On a miss
            // the stack trace is printed and hackMethod stays null.
            hackMethod = upstreamTrustManager.getClass().getDeclaredMethod("findTrustAnchorByIssuerAndSignature", X509Certificate.class);
            hackMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    private TrustAnchor findTrustAnchorByIssuerAndSignature(X509Certificate lastCert) {
        try {
            // Any failure is swallowed and yields null, including a null hackMethod or an
            // exception thrown inside the upstream method.
            return (TrustAnchor) hackMethod.invoke(upstreamTrustManager, lastCert);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
