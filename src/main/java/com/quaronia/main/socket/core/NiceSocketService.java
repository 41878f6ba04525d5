/*
 * Sticky service that keeps one socket connection through the SocketManager singleton, with most
 * state in static fields shared by all callers. initSocket needs a login token of at least ten
 * characters. It sets per-network timeouts and takes a host from HostStore or the first backup
 * host, then connects. With no host, it asks the common/longaddr API once. Each attempt arms a 60
 * second timeout that TimeoutHandler turns into disconnect code 9. disconnect broadcasts a false
 * key_socket_state to this app's package while the service context is set.
 */
package com.quaronia.main.socket.core;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.quaronia.main.NiceApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.AccountManager;
import unnamed.DeviceUtils;
import unnamed.ApiRequest;
import unnamed.SocketLogger;
import unnamed.ConnectionCallback;
import unnamed.SocketManager;
import unnamed.SocketConnection;
import unnamed.SocketListener;
import unnamed.SocketMessage;
import unnamed.DefaultSocketListener;
import unnamed.LongAddrCallback;
import unnamed.StateTracker;
import unnamed.HostStore;
import unnamed.SocketStatus;
import unnamed.CallbackHolder;
import unnamed.SocketMonitor;
import unnamed.TimeoutConfig;
import unnamed.LongAddrParser;
import unnamed.LongAddrResponseListener;
import unnamed.NetworkType;

public class NiceSocketService extends Service {
    public static SocketLogger logger = new SocketLogger();
    private static StateTracker stateTracker = new StateTracker();
    /**
     * Set when the longaddr request starts and cleared only through resetHandshaking.
     */
    private static boolean handshaking = false;// 防止重复请求longaddr
    public static boolean socketConnected;
    /**
     * The list given to setBackupHosts is stored as is, so the remove(0) in initSocket also
     * shrinks the caller's list.
     */
    private static List<String> backupHosts;
    private static String currentHost;
    private static ConnectionCallback connectionCallback;
    /**
     * Message what=1 is the pending connect timeout; disconnect removes it and each connect
     * attempt re-arms it.
     */
    private static final Handler timeoutHandler = new TimeoutHandler();

    // 连接状态广播
    private static Context appContext = null;

    private static SocketListener socketListener = new DefaultSocketListener();

    public static List setBackupHosts(List hosts) {
        backupHosts = hosts;
        return hosts;
    }

    /**
     * Lets static code run the private initSocket on a given instance.
     */
    public static void triggerInit(NiceSocketService service) {
        service.initSocket();
    }

    /**
     * Always clears the guard and returns false, so a later initSocket without a host may request
     * longaddr again.
     */
    public static boolean resetHandshaking(boolean flag) {
        handshaking = false;
        return false;
    }

    public static ConnectionCallback getConnectionCallback() {
        return connectionCallback;
    }

    public static Handler getTimeoutHandler() {
        return timeoutHandler;
    }

    public static StateTracker getStateTracker() {
        return stateTracker;
    }

    public static String getCurrentHost() {
        return currentHost;
    }

    public static List getBackupHosts() {
        return backupHosts;
    }

    public static void setConnectionCallback(ConnectionCallback callback) {
        connectionCallback = callback;
    }

    /**
     * Sends only when the manager reports connected and its connection is open with no close
     * pending; returns the send result, else false, including for a null message.
     */
    public static boolean tryConnect(SocketMessage connection) {
        boolean flag;
        flag = false;
        if (connection != null && SocketManager.getInstance().isConnected()) {
            SocketManager socketManager = SocketManager.getInstance();
            boolean isConnected = false;
            if (socketManager.connection != null
                    && socketManager.connection.open
                    && socketManager.connection.pendingClose == null) {
                isConnected = true;
            }
            if (isConnected)
                flag = SocketManager.getInstance().send(connection);
        }
        return flag;
    }

    public static void restartConnection() {
        disconnect(1, "normal");
    }

    /**
     * Leaves the socket alone when neither connected nor connecting, but still broadcasts the
     * disconnected state.
     */
    public static void disconnect(int disconnectErrorCode, String disconnectReason) {
        if (!isIdle()) {
            timeoutHandler.removeMessages(1);
            SocketManager socketManager = SocketManager.getInstance();
            if (socketManager.connection != null) {
                SocketConnection conn = socketManager.connection;
                socketManager.connection = null;
                conn.close(disconnectErrorCode, disconnectReason);
                if (socketManager.connection != null) {
                    socketManager.connection = null;
                }
            }
        }
        broadcastState(false);
    }

    public static void broadcastState(boolean connected) {
        Intent intent = new Intent();
        intent.setAction("nice_socket_service_state_change_action");
        intent.putExtra("key_socket_state", connected);

        // Sends nothing before onCreate sets appContext or after onDestroy clears it; setPackage
        // keeps delivery inside this app.
        if (appContext != null) {
            intent.setPackage(appContext.getPackageName());
            appContext.sendBroadcast(intent);
        }
    }

    static final class TimeoutHandler extends Handler {
        @Override
        public final void dispatchMessage(Message msg) {
            // Only what=1, armed in initSocket, is handled; when it fires the attempt is torn down
            // with code 9 and reported.
            switch (msg.what) {
                case 1:
                    disconnect(9, "connect timeout");
                    NiceSocketService.getStateTracker().report("tcp or NiceSocket handshake timeout");
                    break;

                default:
                    break;
            }
        }
    }

    public static boolean isIdle() {
        return !SocketManager.getInstance().isConnected() && !SocketManager.getInstance().isConnecting();
    }


    public static void onConnectivityChanged(boolean isConnected) {

    }

    private LogoutReceiver logoutReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        logger.log("onBind ....");
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.log("onStartCommand ....");
        // A null intent, as on a sticky restart, skips reconnecting here.
        if (intent != null) {
            logger.log("onStartCommand .... intent = " + intent);
            boolean reopen = intent.getBooleanExtra("reopen", false);
            // reopen forces initSocket, which disconnects first, even while connected or
            // connecting; otherwise a connection starts only from idle.
            if (reopen) {
                initSocket();
            } else if (!SocketManager.getInstance().isConnected()
                    && !SocketManager.getInstance().isConnecting()) {
                initSocket();
            }
            // Records the current network type on connectivity intents; initSocket resets it to
            // UNAVAIL.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                NetworkType networkType = AppUtils.getNetworkType(NiceApplication.getApplication());
                TimeoutConfig.getInstance().networkType = networkType;
            }
        }
        return START_STICKY;
    }

    public static void startService(boolean reopen, String reason) {
        logger.log("startSocketService, isReOpen = " + reopen + ", reason = " + reason);
        Intent service = new Intent(NiceApplication.getApplication(), NiceSocketService.class);
        service.putExtra("reopen", reopen);
        service.putExtra("reason", reason);
        AppUtils.startService(NiceApplication.getApplication(), service);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering throws if registration in onCreate failed, so the error is caught and
        // teardown continues.
        try {
            unregisterReceiver(logoutReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        disconnect(1, "normal");
        // Cleared after disconnect so its final broadcast is still delivered.
        appContext = null;
    }

    // 注册
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            logoutReceiver = new LogoutReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("workerservice_logout");
            // From Android 13 the flag form registers the receiver as not exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(logoutReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(logoutReceiver, intentFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        CallbackHolder callbackHolder = CallbackHolder.getInstance();
        callbackHolder.service = this;
        SocketStatus status = SocketStatus.getInstance();
        ConnectionCallback callback = callbackHolder.connectionCallback;
        (status.state).connectionCallback = callback;
        SocketMonitor.getInstance().start();
        logger.log("onCreate ....");
        // Set before initSocket so broadcasts from its disconnect reach the app.
        appContext = this;
        initSocket();
    }

    // 广播接收 当退出登陆时把socket断开
    final class LogoutReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "workerservice_logout":
                    restartConnection();
                    AccountManager.getInstance().logout();
                    break;
                default:
                    break;
            }
        }
    }

    public static boolean isConnected() {
        return SocketManager.getInstance().isConnected();
    }

    private void initSocket() {
        logger.log("init .... ");

        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        String token = AccountManager.getInstance().getAccount().token;
        // Without a token of at least ten characters nothing is configured and no connection is
        // attempted.
        if (!TextUtils.isEmpty(token) && token.length() >= 10) {
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("deviceid", DeviceUtils.getDeviceId(NiceApplication.getApplication())));
            TimeoutConfig timeoutConfig = TimeoutConfig.getInstance();
            timeoutConfig.timeouts = new HashMap<>();
            // Milliseconds for 2G, 3G and Wi-Fi in that order; all pass the checks below, giving
            // 20000, 10000 and 5000.
            int[] timeouts = {20000, 10000, 5000};
            // timeouts below 5000 ms fall back to the defaults
            int twoGTimeout = timeouts[0] < 5000 ? 20000 : timeouts[0];
            int threeGTimeout = timeouts[1] >= 5000 ? timeouts[1] : 10000;
            int wifiTimeout = timeouts[2] >= 5000 ? timeouts[2] : 5000;
            timeoutConfig.timeouts.put(NetworkType.TwoG, twoGTimeout);
            timeoutConfig.timeouts.put(NetworkType.ThreeG, threeGTimeout);
            timeoutConfig.timeouts.put(NetworkType.WIFI, wifiTimeout);
            timeoutConfig.networkType = NetworkType.UNAVAIL;
            SocketManager.getInstance().setListener(socketListener);
            currentHost = HostStore.getInstance().getHost();
            // An empty stored host falls back to the first backup host, removed from the list so a
            // later call takes the next one.
            if ((currentHost == null || TextUtils.isEmpty(currentHost))
                    && backupHosts != null && backupHosts.size() > 0) {
                currentHost = backupHosts.remove(0);
            }
            if (currentHost != null && !TextUtils.isEmpty(currentHost)) {
                SocketManager socketManager = SocketManager.getInstance();
                socketManager.host = currentHost;
                socketManager.params = params;
                // Closes any earlier connection, then replaces a pending timeout with a fresh 60
                // second one before connecting.
                disconnect(1, "normal");
                SocketStatus.getInstance().state.closed = false;
                timeoutHandler.removeMessages(1);
                timeoutHandler.sendEmptyMessageDelayed(1, 60000);
                SocketManager.getInstance().connect();
            } else {
                // With no host, requests one from common/longaddr; the guard stops overlapping
                // requests until resetHandshaking clears it.
                if (!handshaking) {
                    handshaking = true;
                    LongAddrResponseListener responseListener = new LongAddrResponseListener(new LongAddrParser(), new LongAddrCallback(this));
                    ApiRequest request = AppUtils.createRequest("common/longaddr", new JSONObject(), responseListener);
                    request.setResponseListener(responseListener);
                    request.execute();
                }
            }
        }
    }
}
