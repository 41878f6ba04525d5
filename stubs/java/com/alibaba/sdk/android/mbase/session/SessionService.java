// Stand-in for the Alibaba cloud SDK's SessionService (com.alibaba.sdk.android.mbase.session, not served).
package com.alibaba.sdk.android.mbase.session;

public interface SessionService {
    String getSid();
}
