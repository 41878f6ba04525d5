package com.quaronia.main.socket.connection;

import android.content.Context;

import com.quaronia.main.socket.helper.SocketHelper;
import com.quaronia.utils.Log;

/**
 * What NiceSocketReceiver does with the app's long connection (the socket_v2 service that
 * SocketHelper runs) when the device wakes, the network comes back or it is lost.
 */
public class SocketConnectionHelper {

    private static final String TAG = "SocketConnectionHelper";

    /**
     * Starts or checks the connection: the first call loads the socket hosts and connects,
     * later calls ask the running service for its state (SocketHelper.initSocketHost; nothing
     * for a logged-out user).
     */
    public static void startConnection() {
        SocketHelper.initSocketHost();
    }

    /**
     * Without a network the service can't reconnect: it is stopped, and the hosts are loaded
     * again once startConnection runs on the network's return.
     */
    public static void handleNetworkLost(Context context) {
        Log.i(TAG, "network lost, stopping the socket service");
        SocketHelper.stopSocketService(context);
    }
}
