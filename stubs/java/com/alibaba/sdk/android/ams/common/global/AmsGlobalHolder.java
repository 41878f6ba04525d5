// Stand-in for the Alibaba cloud SDK's AmsGlobalHolder (com.alibaba.sdk.android.ams.common.global, not served): the SDK's globals.
package com.alibaba.sdk.android.ams.common.global;

import android.content.Context;
import com.alibaba.sdk.android.ams.common.AmsPlatform;

public final class AmsGlobalHolder {
    static String environment;
    static Context androidAppContext;
    static AmsPlatform platform = AmsPlatform.ALIYUN;

    private AmsGlobalHolder() {}

    public static String getEnvironment() {
        return environment;
    }

    public static Context getAndroidAppContext() {
        return androidAppContext;
    }

    public static AmsPlatform getPlatform() {
        return platform;
    }
}
