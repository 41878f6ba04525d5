/*
 * Copies the socket close state from a broadcast into the shared state manager. A missing extra
 * counts as false, and a null intent changes nothing.
 */
package com.quaronia.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaronia.socket.core.SocketStateManger;

public class SocketStateReceiver extends BroadcastReceiver {
    public static final String SOCKET_STATE_CHANGE_ACTION = "nice_socket_service_state_change_action";
    public static final String KEY_SOCKET_STATE = "key_socket_state";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            boolean closeState = intent.getBooleanExtra(KEY_SOCKET_STATE, false);
            SocketStateManger.getInstance().setCloseState(closeState);
        }
    }
}
