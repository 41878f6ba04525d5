// Stand-in for the Alibaba cloud SDK's PluginContext (com.alibaba.sdk.android.plugin, not served).
package com.alibaba.sdk.android.plugin;

public interface PluginContext {
}
