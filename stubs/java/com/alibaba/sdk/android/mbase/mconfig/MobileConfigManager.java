// Stand-in for the Alibaba cloud SDK's MobileConfigManager (com.alibaba.sdk.android.mbase.mconfig, not served). The configuration
// comes from the SDK's server; none is provisioned here, so loadConfig answers null until one is set.
package com.alibaba.sdk.android.mbase.mconfig;

public final class MobileConfigManager {
    public static final MobileConfigManager MOBILE_CONFIG_MANAGER = new MobileConfigManager();
    private volatile MobileConfig config;

    private MobileConfigManager() {}

    public MobileConfig loadConfig(MobileConfigType type) {
        return config;
    }

    public void setConfig(MobileConfig config) {
        this.config = config;
    }
}
