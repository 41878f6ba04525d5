// Stand-in for the Qiniu PILI streaming SDK's GlobalConfig (com.qiniu.pili.droid.streaming.core, not served).
package com.qiniu.pili.droid.streaming.core;

public final class GlobalConfig {
    private static final GlobalConfig INSTANCE = new GlobalConfig();
    private boolean logging;

    private GlobalConfig() {}

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    public boolean isLoggingEnabled() {
        return logging;
    }

    public void setLoggingEnabled(boolean enabled) {
        logging = enabled;
    }
}
