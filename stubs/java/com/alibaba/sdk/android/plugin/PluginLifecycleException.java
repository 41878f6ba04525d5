// Stand-in for the Alibaba cloud SDK's PluginLifecycleException (com.alibaba.sdk.android.plugin, not served).
package com.alibaba.sdk.android.plugin;

public class PluginLifecycleException extends Exception {
    public PluginLifecycleException(String message) {
        super(message);
    }
}
