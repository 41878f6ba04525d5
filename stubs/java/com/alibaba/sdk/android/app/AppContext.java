// Stand-in for the Alibaba cloud SDK's AppContext (com.alibaba.sdk.android.app, not served): what the SDK hands a plugin.
package com.alibaba.sdk.android.app;

import android.content.Context;
import java.util.Map;

public interface AppContext {
    Object getEnvironment();

    Context getAndroidContext();

    void registerService(Class<?>[] types, Object service, Map<String, String> properties);
}
