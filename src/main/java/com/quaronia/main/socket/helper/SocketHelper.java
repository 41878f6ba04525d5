/*
 * Loads socket server addresses from the API, stores them in SocketAddrDb and then asks the socket
 * service to connect. The initialized flag records that an insert succeeded. initSocketHost
 * returns at once when the user is logged out. Without stored hosts it loads them; with stored
 * hosts it asks the service for its state. sendToSocketCheckConnect sends the action to a running
 * service, or starts the service when it is stopped, the app is in the foreground and there is a
 * network. stopSocketService clears the flag so the next initSocketHost loads the hosts again.
 */
package com.quaronia.main.socket.helper;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.observer.BaseObserver;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.api.NiceApiManager;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.helpers.utils.ActivityLifecycleTracker;
import com.quaronia.main.socket.data.SocketHostAdr;
import com.quaronia.socketv2.SocketService;
import com.quaronia.socketv2.db.SocketAddrDb;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SocketHelper {
    private static final String TAG = "SocketHelper";
    // socket 服务
    private final static String SOCKET_SERVICE_CLASS_NAME = "com.quaronia.socketv2.SocketService";

    /**
     * Set to true only by the insert success callback; cleared by resetInited, which
     * stopSocketService also calls.
     */
    private static volatile boolean initialized = false;

    /**
     * 插入socket地址
     */
    @SuppressLint("CheckResult")
    private static void subscribeHostAdr(final SocketHostAdr addrs) {
        // The insert runs on the io scheduler and its result is handled on the main thread; the
        // returned Disposable is dropped, hence the lint suppression.
        io.reactivex.Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> e) throws Exception {
                insertSocketAddrs(addrs, e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                aBoolean -> onAddrInserted(aBoolean),
                throwable -> onLoadError(throwable));
    }

    /**
     * init socket host
     */
    public static void initSocketHost() {
        Log.e(TAG, "initSocketHost inited:" + initialized);
        if (!UserManager.isLoggedIn()) return;
        if (!initialized) {
            loadSocketHost();
        } else {
            // With addresses already stored, the service is only asked to check its state instead
            // of fetching the hosts again.
            SocketHelper.sendToSocketCheckConnect(NiceApplication.getApplication(), "com.quaronia.socketv2.SOCKET_STATE");
        }
    }

    /**
     * 检查socket服务是否在运行
     */
    private static boolean isSocketServiceRunning(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Services are matched by class-name string. Any exception, such as a missing system
            // service, counts as not running.
            List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(Integer.MAX_VALUE);
            for (ActivityManager.RunningServiceInfo info : serviceList) {
                if (info.service.getClassName().equals(SOCKET_SERVICE_CLASS_NAME)) {
                    Log.i(TAG, "socket_v2 service is running.....");
                    return true;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        Log.i(TAG, "socket_v2 service is stop.....");
        return false;
    }

    private static void insertSocketAddrs(SocketHostAdr addrs, SingleEmitter<Boolean> e) throws Exception {
        // A null or empty list skips the insert but still emits true, so onAddrInserted runs and
        // does nothing unless initialized was already set.
        if (addrs != null && addrs.getLists() != null && !addrs.getLists().isEmpty()) {
            Log.e(TAG, addrs.toString());

            SocketAddrDb.insertAddr(addrs.getLists(), new SocketAddrDb.InsertAddressListener() {
                @Override
                public void failure(Throwable throwable) {
                    // 插入失败
                    Log.e(TAG, "socket_v2 insert address in db error: " + throwable.toString());
                }

                @Override
                public void success() {
                    // 插入成功
                    initialized = true;
                }
            });
        }
        // true is emitted when insertAddr returns; onAddrInserted then connects only if
        // initialized is already true at that moment.
        e.onSuccess(true);
    }

    private static void onAddrInserted(Boolean aBoolean) throws Exception {
        // The emitted value is ignored; only the shared flag decides whether CONNECT is sent.
        if (initialized) {
            sendToSocketCheckConnect(NiceApplication.getApplication(), "com.quaronia.socketv2.SOCKET_CONNECT");
        }
    }

    @SuppressLint("CheckResult")
    public static void loadSocketHost() {
        Log.e(TAG, "initSocketHost loadSocketHost");
        // A successful response hands the addresses to the io insert; a failure is only logged,
        // and initialized keeps its value.
        NiceApiManager.getInstance().fetchSocketHost().subscribe(new BaseObserver<SocketHostAdr>() {
            @Override
            public void onSuccess(SocketHostAdr adrs) {
                subscribeHostAdr(adrs);
            }

            @Override
            public void onFailed(@NonNull ApiException e) {
                Log.i(TAG, "socket_v2 load socket address error: " + e.toString());
            }
        });
    }

    /**
     * 发送到服务，如果服务没开启，会开启服务
     */
    @WorkerThread
    public static void sendToSocketCheckConnect(Context context, String action) {
        Log.e(TAG, "sendToSocketCheckConnect action:" + action);
        // Nothing is sent or started while the current user has no token.
        if (TextUtils.isEmpty(UserManager.getInstance().reloadMe().token)) return;
        if (isSocketServiceRunning(context)) {
            try {
                // The action is broadcast only to "com.quaronia.main", where the running service
                // is expected to handle it.
                Intent intent = new Intent(action);
                intent.setPackage("com.quaronia.main");
                context.sendBroadcast(intent);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            // The service is started only in the foreground with a network; in the background or
            // offline this only logs and the action is dropped.
            if (NetworkUtils.isNetworkAvailable(context) && !ActivityLifecycleTracker.isInBackground()) {
                // 当Service没启动，当前在App在前台，有网络的情况，才启动Service
                Log.i(TAG, "socket_v2  socketService 未运行，App在前台，启动服务......");
                startSocketService(context);
            } else if (ActivityLifecycleTracker.isInBackground()) {
                Log.i(TAG, "socket_v2  socketService 未运行，App在后台");
            } else {
                Log.i(TAG, "socket_v2  socketService 未运行，网络连接已断开");
            }
        }
    }

    /**
     * 开启socket服务
     */
    public static void startSocketService(Context context) {
        try {
            Intent intent = new Intent(context, SocketService.class);
            context.startService(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void stopSocketService(@NonNull Context context) {
        try {
            // The flag is cleared before stopping, so the next initSocketHost fetches and inserts
            // the addresses again.
            resetInited();
            Context appContext = context.getApplicationContext();
            appContext.stopService(new Intent(appContext, SocketService.class));
        } catch (Throwable t) {
            Log.e(TAG, t);
        }
    }

    private static void onLoadError(Throwable throwable) throws Exception {
        Log.i(TAG, "socket_v2 load socket address error: " + throwable.toString());
    }

    public static void resetInited() {
        initialized = false;
    }

}
