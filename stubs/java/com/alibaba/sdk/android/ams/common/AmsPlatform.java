// Stand-in for the Alibaba cloud SDK's AmsPlatform (com.alibaba.sdk.android.ams.common, not served).
package com.alibaba.sdk.android.ams.common;

public enum AmsPlatform {
    ALIYUN(1);

    private final int code;

    AmsPlatform(int code) {
        this.code = code;
    }

    public int getPlatformCode() {
        return code;
    }
}
