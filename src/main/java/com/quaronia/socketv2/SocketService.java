/*
 * Android service that hosts the socket connection. Creation prepares local settings storage, and
 * every start request triggers a fresh connect. Destruction stops the heartbeat, empties the
 * address cache and closes the socket.
 */
package com.quaronia.socketv2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quaronia.socketv2.core.PingManager;
import com.quaronia.socketv2.core.SocketConnectManager;
import com.quaronia.socketv2.core.SocketFactory;
import com.quaronia.socketv2.db.SocketAddrDb;
import com.quaronia.socketv2.util.SocketLocalEditor;
import com.quaronia.utils.Log;

public class SocketService extends Service {

    private static final String TAG = "SocketService";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start this service but cannot bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "socket_v2 onCreate()");

        // Done in onCreate so the editor is ready before onStartCommand's connect(), which writes
        // the reconnect counter through it.
        SocketLocalEditor.init(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "socket_v2 onStartCommand()");

        SocketConnectManager.getDefault().connect();
        // With START_NOT_STICKY, a killed service is not recreated until another start request
        // arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "socket_v2 onDestroy()");
        PingManager.getDefault().stopPing();
        SocketAddrDb.addrCacheMap.clear();
        SocketFactory.close("socket_service on_destroy");
        super.onDestroy();
    }
}
