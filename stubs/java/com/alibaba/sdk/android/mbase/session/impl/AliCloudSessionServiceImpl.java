// Stand-in for the Alibaba cloud SDK's AliCloudSessionServiceImpl (com.alibaba.sdk.android.mbase.session.impl, not served): the
// session service, answered from the tree's SidManager.
package com.alibaba.sdk.android.mbase.session.impl;

import com.alibaba.sdk.android.mbase.session.SessionService;

public enum AliCloudSessionServiceImpl implements SessionService {
    INSTANCE;

    private volatile boolean initialized;

    public void init() {
        initialized = true;
    }

    @Override
    public String getSid() {
        try {
            return (String) Class.forName("com.alibaba.sdk.android.mbase.msid.SidManager").getMethod("getSid").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
