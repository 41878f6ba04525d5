// Stand-in for the Alibaba cloud SDK's SecurityBoxService (com.alibaba.sdk.android.ams.common.securitybox, not served): the app key
// and a small key store.
package com.alibaba.sdk.android.ams.common.securitybox;

public interface SecurityBoxService {
    String getAppKey();

    String readKey(String key);

    void writeKey(String key, String value);
}
