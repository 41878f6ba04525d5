// Stand-in for the Alibaba cloud SDK's MobileConfig (com.alibaba.sdk.android.mbase.mconfig, not served): device id and server key.
package com.alibaba.sdk.android.mbase.mconfig;

import java.security.PublicKey;

public class MobileConfig {
    public String deviceId;
    public PublicKey publicKey;

    public PublicKey getPublicKeyObj() {
        return publicKey;
    }
}
