package com.quaronia.socket.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network state for the legacy socket: whether a connection is up, and which kind it is, so the
 * message time-outs can follow the network (2G, faster mobile, Wi-Fi).
 */
public final class NetUtilHelper {

    /**
     * UNAVAIL: no connection. TwoG: GPRS/EDGE/CDMA/1xRTT/iDEN. ThreeG: any faster mobile network.
     * WIFI: Wi-Fi, Ethernet and other non-mobile connections.
     */
    public enum NetworkStateInfo {
        UNAVAIL,
        TwoG,
        ThreeG,
        WIFI
    }

    private NetUtilHelper() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetOk(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static NetworkStateInfo getNetStatusInfo(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NetworkStateInfo.UNAVAIL;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkStateInfo.WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkStateInfo.TwoG;
            default:
                return NetworkStateInfo.ThreeG;
        }
    }
}
