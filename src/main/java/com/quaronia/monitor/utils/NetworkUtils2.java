package com.quaronia.monitor.utils;

import android.text.TextUtils;

/**
 * Network state for the monitor, and the name of the app's main process that NiceMonitor was
 * started with.
 */
public final class NetworkUtils2 {

    private static volatile String mainProcessName;

    private NetworkUtils2() {
    }

    public static void setMainProcessName(String processName) {
        mainProcessName = processName;
    }

    public static String getMainProcessName() {
        return mainProcessName;
    }

    public static boolean isMainProcess(String processName) {
        return !TextUtils.isEmpty(mainProcessName) && mainProcessName.equals(processName);
    }

    /**
     * True when a network is connected or connecting.
     */
    public static boolean isNetworkAvailable() {
        return TrafficInfoUtil.isNetworkConnected();
    }
}
