/*
 * Reacts to system and app broadcasts by starting the socket connection through
 * SocketConnectionHelper. A connectivity change is handed to Worker, which resets the DNS address
 * and reconnects when a network is available, or reports the loss otherwise.
 */
package com.quaronia.main.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quaronia.main.socket.connection.SocketConnectionHelper;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.Worker;

public class NiceSocketReceiver extends BroadcastReceiver {

    private static final String TAG = NiceSocketReceiver.class.getSimpleName();

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        // A null or empty action is ignored, and any action not listed below falls through the
        // switch with no effect.
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case "android.net.conn.CONNECTIVITY_CHANGE":
                    handleConnectivityChange(context);
                    break;
                case "android.intent.action.USER_PRESENT":
                case "android.intent.action.ACTION_SHUTDOWN":
                case "com.quaronia.main.push.socket.service.start":
                    SocketConnectionHelper.startConnection();
                    break;
            }
        }
    }

    private void handleConnectivityChange(final Context context) {
        Worker.postWorker(() -> {
            // Availability is checked inside the posted task, so the result reflects the network
            // when the task runs.
            if (NetworkUtils.isNetworkAvailable(context)) {
                // The DNS reset runs before startConnection, so the reconnect follows it.
                NetworkUtils.resetDnsAddress();
                SocketConnectionHelper.startConnection();
            } else {
                SocketConnectionHelper.handleNetworkLost(context);
            }
        });
    }
}
