/*
 * Holds one process-wide Config that the socket and logging code read through getConfig. It is
 * null until setConfig runs, and a later setConfig replaces it for all readers.
 */
package com.quaronia.socketv2.util;

import android.content.Context;

public class SocketConfigDelegate {
    private static Config config;

    public static void setConfig(Config config) {
        SocketConfigDelegate.config = config;
    }

    public static Config getConfig() {
        return config;
    }

    public interface Config {
        long getUid();

        String getToken();

        String getDeviceId();

        String getDistributeChannel();

        String getProduct();

        String getPackageName();

        String getExInfo();

        Context getContext();
    }

}
