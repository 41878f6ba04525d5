// Stand-in for the Alibaba cloud SDK's AmsGlobalSetter (com.alibaba.sdk.android.ams.common.global, not served).
package com.alibaba.sdk.android.ams.common.global;

import android.content.Context;
import com.alibaba.sdk.android.ams.common.AmsPlatform;

public final class AmsGlobalSetter {
    private AmsGlobalSetter() {}

    public static void setEnvironment(String environment) {
        AmsGlobalHolder.environment = environment;
    }

    public static void setAndroidAppContext(Context context) {
        AmsGlobalHolder.androidAppContext = context;
    }

    public static void setPlatform(AmsPlatform platform) {
        AmsGlobalHolder.platform = platform;
    }
}
