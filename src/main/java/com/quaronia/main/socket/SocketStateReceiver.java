/*
 * Copies the connection flag from a received broadcast into the shared SocketStateHolder; a
 * missing extra or a null intent leaves it as disconnected or unchanged respectively.
 */
package com.quaronia.main.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.SocketStateHolder;

public class SocketStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            boolean isConnected = intent.getBooleanExtra("key_socket_state", false);
            SocketStateHolder.getInstance().connected = isConnected;
        }
    }
}
