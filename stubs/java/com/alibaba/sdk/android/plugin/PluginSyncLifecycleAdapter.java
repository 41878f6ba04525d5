// Stand-in for the Alibaba cloud SDK's PluginSyncLifecycleAdapter (com.alibaba.sdk.android.plugin, not served).
package com.alibaba.sdk.android.plugin;

import com.alibaba.sdk.android.app.AppContext;

public interface PluginSyncLifecycleAdapter {
    void syncStart(AppContext appContext, PluginContext pluginContext) throws PluginLifecycleException;
}
