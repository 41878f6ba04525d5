/*
 * Lets other components drive the socket through broadcasts. One action starts a fresh connect;
 * the other sends an immediate ping to probe whether the connection is still alive.
 */
package com.quaronia.socketv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quaronia.socketv2.core.SocketConnectManager;
import com.quaronia.utils.Log;

public class SocketStateReceiver extends BroadcastReceiver {

    private static final String TAG = "SocketStateReceiver";

    public static final String ACTION_SOCKET_STATE = "com.quaronia.socketv2.SOCKET_STATE";
    public static final String ACTION_SOCKET_CONNECT = "com.quaronia.socketv2.SOCKET_CONNECT";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // TextUtils.isEmpty also covers a null action; any action other than the two constants
        // falls through the switch and is ignored.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case ACTION_SOCKET_CONNECT:
                Log.i(TAG, "socket进程收到开启长连接广播");
                SocketConnectManager.getDefault().connect();
                break;
            case ACTION_SOCKET_STATE:
                Log.i(TAG, "socket进程收到检查长连接状态的广播");
                SocketConnectManager.getDefault().checkSocketConnectState();
                break;
        }
    }
}
