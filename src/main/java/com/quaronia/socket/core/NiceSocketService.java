/*
 * An Android Service that keeps its connection state in static fields so that static helpers work
 * without an instance, and drives the NiceSocketClient singleton. openConnection starts a
 * 60-second timer on TimeoutHandler; if that timer fires, the connection is closed with code 9 and
 * ReConnStrategy is started. close clears the timer, and every call broadcasts a disconnected
 * state. Host loading goes through the Delegate and HostLoadTask, guarded by the hostLoading flag.
 * onCreate registers the logout receiver and stores the context, onStartCommand posts
 * InitSocketTask when needed, and onDestroy closes with code 10 before dropping the context.
 */
package com.quaronia.socket.core;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.core.content.ContextCompat;

import com.quaronia.socket.db.DbImConfigDao;
import com.quaronia.socket.message.MessageCenterManager;
import com.quaronia.socket.message.PingManager;
import com.quaronia.socket.message.TimeOutManager;
import com.quaronia.socket.util.SafeService;

import java.util.List;

import unnamed.DefaultConnectionHandler;
import unnamed.HostLoadTask;
import unnamed.InitSocketTask;
import unnamed.Logger;
import unnamed.ThreadUtil;

public class NiceSocketService extends Service {
    public static ConnStateCallback getConnStateCallback() {
        return connStateCallback;
    }

    /**
     * startHostLoad calls load on the stored delegate, so setDelegate must have been called first.
     */
    public interface Delegate {
		String getDeviceId();
		String getToken();
		void logout();
        void load(NiceSocketService service);
	}

    public static String setHost(String newHost) {
	    host = newHost;
	 return newHost;
    }

    /**
     * hostLoading lets only one load run at a time; onHostLoadSuccess and onHostLoadError clear
     * it.
     */
    public static void startHostLoad(NiceSocketService niceSocketService) {
	    if (!hostLoading) {
		    hostLoading = true;
            delegate.load(niceSocketService);
        }
    }

    public static boolean shouldReconnect(boolean shouldCheck) {
	    return false;
    }

	final static class LogoutReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
                // A logout broadcast closes the connection with code 1 and reason "normal".
                case "workerservice_logout": {
					closeInternal();
                    break;
                }
                default:
                    break;
			}
		}
	}

	public static Handler getTimeoutHandler() {
		return timeoutHandler;
	}

	final static class TimeoutHandler extends Handler {

		@Override
		public final void dispatchMessage(Message msg) {
			switch (msg.what) {
				// Message 1 is the connect timer queued by openConnection.
				case 1:
					close(9, "connect timeout");
					reConnStrategy.start("tcp or NiceSocket handshake timeout");
                    break;
                default:
                    break;
			}
	    }
    }

	public static void broadcastState(boolean state) {
	    sendStateBroadcast(state);
    }

	public static Context getServiceContext() {
        return context;
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first initialises
     * this class.
     */
    private static final Handler timeoutHandler = new TimeoutHandler();

    private static ReConnStrategy reConnStrategy = new ReConnStrategy();
	private static boolean available = true;
	private static boolean hostLoading = false;
    private static volatile String host;
    private LogoutReceiver logoutReceiver;
    private static Delegate delegate;
    private static ConnStateCallback connStateCallback;
    /**
     * Set in onCreate and cleared in onDestroy; while it is null, sendStateBroadcast sends
     * nothing.
     */
    private static Context context = null;
    private static NiceSocket.ConnectionHandler connectionHandler = new DefaultConnectionHandler();

    /**
     * 发送长连接状态的广播
     * @param state true连线上, false断线
     */
	private static void sendStateBroadcast(boolean state) {
		Intent intent = new Intent();
		// Receivers must match this action and read the boolean under this extra key.
		intent.setAction("nice_socket_service_state_change_action");
		intent.putExtra("key_socket_state", state);
		try {
			if (context != null) {
				context.sendBroadcast(intent);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

    public static String getHost() {
	    return host;
    }

    public static Delegate getDelegate() {
		return delegate;
	}

	public static void setDelegate(Delegate delegate) {
		NiceSocketService.delegate = delegate;
	}

	public static NiceSocket.ConnectionHandler getConnectionHandler() {
		return connectionHandler;
	}

	/**
	 * 设置长连接连接状态改变时的回调
	 *
	 * @param connStateCallBack 回调函数
	 */
	public static void setConnStateCallBack(ConnStateCallback connStateCallBack) {
		connStateCallback = connStateCallBack;
	}

	public static boolean openConnection() {
		MessageCenterManager.getInstance().setOfflineBlock(false);
	    // Removing any pending message first ensures only one timer is pending; close is what
	    // cancels it.
	    timeoutHandler.removeMessages(1);
		timeoutHandler.sendEmptyMessageDelayed(1, 60000L);
        return NiceSocketClient.getInstance().open();

	}

	public static void triggerHostLoad() {
        requestHostLoad();

    }

	private static void requestHostLoad() {
        ThreadUtil.execute(new HostLoadTask());
	}

	public static boolean sendMessage(INiceSocketDataGenerator generator) {
		boolean ret = false;
		if (generator != null) {
			// Sends nothing, and returns false, unless the client is both open and idle; the
			// generator is not queued for later.
			if (NiceSocketClient.getInstance().isOpen() && NiceSocketClient.getInstance().getIsIdle()) {
                ret = NiceSocketClient.getInstance().sendMessage(generator);
			}
		}
		return ret;
	}

	public static void closeInternal() {
		close(1, "normal");
    }

	public static void close(int errorCode, String endReason) {
		// 尝试关闭连接.
	    if (!isClose()) {
            timeoutHandler.removeMessages(1);
            NiceSocketClient.getInstance().close(errorCode, endReason);
	    }
		sendStateBroadcast(false);
	}

	public static boolean isClose(){
		// A connection counts as closed only when it is neither open nor connecting.
		return !NiceSocketClient.getInstance().isOpen() && !NiceSocketClient.getInstance().isConnecting();
	}

    public static boolean isAvailable() {
        return available;
    }

    public static void setAvailable(boolean availableVal) {
        available = availableVal;
    }

    public static void startSocketService(Context context, boolean reOpen, String reason) {
        Logger.log("NiceSocketService", "startSocketService, isReOpen = " + reOpen + ", reason = " + reason);
        final Intent intent = new Intent(context.getApplicationContext(), NiceSocketService.class);
        // onStartCommand reads the reopen extra to decide whether to initialise the socket.
        intent.putExtra("reopen", reOpen);
        intent.putExtra("reason", reason);
        SafeService.startService(context.getApplicationContext(), intent);
    }

    public static void stopSocketService(Context context, boolean reOpen, String reason) {
        final Intent intent = new Intent(context.getApplicationContext(), NiceSocketService.class);
        intent.putExtra("reopen", reOpen);
        intent.putExtra("reason", reason);
        SafeService.stopService(context.getApplicationContext(), intent);
    }

    public static void startReConnStrategy(String reason) {
        reConnStrategy.start(reason);
    }

    public static void stopReConnStrategy(String reason) {
        if (reConnStrategy != null) {
		    reConnStrategy.stop(reason);
	    }
	}

    public static void resetReConnStrategy() {
        if (reConnStrategy != null) {
            reConnStrategy.reset();
        }
    }

    public static boolean isOpen() {
        return NiceSocketClient.getInstance().isOpen();
    }

    public static boolean isConnecting() {
        return NiceSocketClient.getInstance().isConnecting();
    }

    public static Context getContext() {
        return context;
    }

    public void onHostLoadSuccess(List<String> msgs) {
	    new StringBuilder("onHostLoadSuccess ").append(host);
	    hostLoading = false;
	    // Checked before the messages are stored; if no host was set when this runs, another
	    // HostLoadTask is queued.
	    boolean needTrigger = host == null;
        DbImConfigDao.getInstance().insertMsgs(msgs);
	    if (needTrigger) {
            requestHostLoad();
	    }
    }

    public void onHostLoadError(String errorCode) {
        // Clearing the flag lets the next startHostLoad call start a new load.
        hostLoading = false;
        errorCode.equals("100101");
    }

    private void initSocket() {
        Logger.log("NiceSocketService", "init .... ");
        ThreadUtil.post(new InitSocketTask(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.log("NiceSocketService", "onBind ....");
        return new Binder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("NiceSocketService", "onStartCommand ....");
        new StringBuilder("long_socket  onStartCommand() ").append(intent);
        Logger.log("NiceSocketService", "onStartCommand .... intent = " + intent);
        // A null intent, as on a sticky restart, or reopen set to true, always initialises; any
        // other start does so only when the client is neither open nor connecting.
        if (intent == null || intent.getBooleanExtra("reopen", false)) {
            initSocket();
        } else {
            if (!NiceSocketClient.getInstance().isOpen() && !NiceSocketClient.getInstance().isConnecting()) {
                initSocket();
            }
        }
        // 监听网络重连.
        if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // Connectivity-change intents reset the network state held by TimeOutManager, using
            // the stored context.
            TimeOutManager.getInstance().resetNet(context.getApplicationContext());
        }
        // START_STICKY makes the system restart the service with a null intent, which takes the
        // initSocket branch above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped in a try because registration in onCreate may have failed, leaving nothing
            // to unregister.
            unregisterReceiver(logoutReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs before context is cleared, so the disconnected broadcast inside close can still be
        // sent.
        close(10, "destroy");
        context = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            logoutReceiver = new LogoutReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("workerservice_logout");
            // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts from within the app.
            ContextCompat.registerReceiver(this, logoutReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
		PingManager.getInstance().init();
	    Logger.log("NiceSocketService", "onCreate ....");
        // Only from this point does sendStateBroadcast have a context to send with.
        context = this;
    }


}
