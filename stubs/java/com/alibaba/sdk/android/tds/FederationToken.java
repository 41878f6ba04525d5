// Stand-in for the Alibaba cloud SDK's FederationToken (com.alibaba.sdk.android.tds, not served): a temporary token of one service.
package com.alibaba.sdk.android.tds;

public class FederationToken {
    private final String serviceType;
    private final String token;
    private final long localExpiration;

    public FederationToken(String serviceType, String token, long localExpiration) {
        this.serviceType = serviceType;
        this.token = token;
        this.localExpiration = localExpiration;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getToken() {
        return token;
    }

    /** Expiry in seconds since the epoch. */
    public long getLocalExpiration() {
        return localExpiration;
    }
}
