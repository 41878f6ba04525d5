/*
 * Runs the background service that keeps a long socket connection open. onCreate registers the
 * service with the SocketSession, copies its config, starts the heartbeat and requests the server
 * address list. Each later start command calls connectSocket, which uses the next cached address,
 * or fetches the list again when none remain. The static helpers work on the shared SocketClient
 * singleton. The fetchingAddress flag keeps at most one address request in flight until
 * clearFetchingFlag resets it.
 */
package com.quaronia.main.socket;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.quaronia.main.NiceApplication;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import unnamed.AddressHolder;
import unnamed.AddressRequestCallback;
import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.DefaultSocketListener;
import unnamed.DeviceUtils;
import unnamed.PrefsHelper;
import unnamed.ServerAddressCallback;
import unnamed.ServiceHandler;
import unnamed.SocketClient;
import unnamed.SocketConfig;
import unnamed.SocketConnection;
import unnamed.SocketDispatcher;
import unnamed.SocketEventListener;
import unnamed.SocketHeartbeat;
import unnamed.SocketLogger;
import unnamed.SocketMessage;
import unnamed.SocketSession;
import com.quaronia.main.data.managers.UserManager;

/**
 *
 * Nice socket service
 *
 */
public class NiceSocketService extends Service {

	/**
	 * Null until onCreate has run; getSocketConfig returns it as is.
	 */
	private static SocketConfig socketConfig;
	private static final Handler mainHandler = new ServiceHandler(Looper.getMainLooper());

	private static SocketDispatcher socketDispatcher = new SocketDispatcher();
	private static SocketEventListener defaultEventListener = new DefaultSocketListener();

	/**
	 * Guards fetchLongAddress against overlapping requests; only clearFetchingFlag sets it back to
	 * false.
	 */
	private static boolean fetchingAddress = false;

	public static boolean connectState = false;

	/**
	 * Addresses are consumed from the front, one per connection attempt.
	 */
	public List<String> serverAddresses;

	public static void startConnecting(NiceSocketService service) {
		service.connectSocket();
	}

	public static boolean isConnected() {
		return SocketClient.getInstance().isConnected();
	}

	public static void restartService(boolean reconnect, String reason) {
		SocketLogger.log("reason======" + reason);
		Context context = NiceApplication.getAppContext();
		Intent it = new Intent(context, NiceSocketService.class);
		// onStart does not read the extras; any non-null intent triggers connectSocket.
		it.putExtra("reopen", true);
		it.putExtra("reason", reason);
		ApiClient.INSTANCE.startService(context, it);
	}

	public static void closeConnection(int code) {
		// Nothing is done when the client is neither connected nor active, so calling this
		// repeatedly is harmless.
		boolean disconnected = !SocketClient.getInstance().isConnected() && !SocketClient.getInstance().isActive();
		if(!disconnected) {
			// Drops pending messages with what 1 from the main handler before the connection is
			// torn down.
			mainHandler.removeMessages(1);
			SocketClient client = SocketClient.getInstance();
			if (client.connection != null) {
				SocketConnection connection = client.connection;
				// The field is cleared both before and after close, so it ends up null even if
				// close assigns it again.
				client.connection = null;
				connection.close(code, null);
				if (client.connection != null) {
					client.connection = null;
				}
			}
		}
	}

	public static void setReconnectEnabled(boolean enable) {
	}

	public static boolean clearFetchingFlag(boolean flag) {
		// Resets the flag and returns false whatever the argument is.
		fetchingAddress = false;
		return false;
	}

	public static void sendTribeListStartBroadcast(final NiceSocketService service) {
		Intent intent = new Intent();
		intent.setAction("com.quaronia.main.socket.error.tribe.list.start");
		service.sendBroadcast(intent);
	}

	public static void sendTribeListStopBroadcast(final NiceSocketService service) {
		Intent intent = new Intent();
		intent.setAction("com.quaronia.main.socket.error.tribe.list.stop");
		service.sendBroadcast(intent);
	}

	public static boolean sendMessage(SocketMessage msg) {
		return SocketClient.getInstance().send(msg);
	}

	public static SocketDispatcher getSocketDispatcher() {
		return socketDispatcher;
	}

	public static Handler getMainHandler() {
		return mainHandler;
	}

	public static SocketConfig getSocketConfig() {
		return socketConfig;
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	private void connectSocket() {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		String token = UserManager.getInstance().getAccount().token;
		// Skips reconnecting when the stored token matches the current account and the client is
		// still active. A different token, for example after a change of account, forces a new
		// connection.
		if(PrefsHelper.getInstance().getString("nice_socket_token_key", "").equals(token)
                && SocketClient.getInstance().isActive()) {
			return;
		} else {
			PrefsHelper.getInstance().putString("nice_socket_token_key", token);
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("deviceid", DeviceUtils.getDeviceId()));
		}
		SocketClient.getInstance().setListener(defaultEventListener);
		if (this.serverAddresses != null && this.serverAddresses.size() > 0) {
			SocketLogger.log("开始建立连接");
			String address = this.serverAddresses.remove(0);
			SocketLogger.log(address);
			SocketClient client = SocketClient.getInstance();
			client.address = address;
			client.params = params;
			// The previous connection is closed with code 1 before connecting to the new address.
			closeConnection(1);
			SocketClient.getInstance().connect();
		} else {
			// With no cached addresses left, a fresh list is requested instead of connecting.
			fetchLongAddress();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SocketSession socketSession = SocketSession.getInstance();
		socketSession.service = this;
		socketConfig = socketSession.config;
		SocketHeartbeat.getInstance().start();
		// The first connection attempt follows the address fetch rather than onCreate itself.
		fetchLongAddress();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// A null intent is ignored, so no connection attempt is made on that start.
		if (intent != null) {
			SocketLogger.log("==========================reason====================="
					+ intent.getStringExtra("reason"));
			connectSocket();
		}
	}

	private void fetchLongAddress() {
		if(!fetchingAddress) {
			fetchingAddress = true;
			JSONObject params = new JSONObject();
			AddressHolder addressHolder = new AddressHolder();
			ServerAddressCallback callback = new ServerAddressCallback(this);
			AddressRequestCallback requestCallback = new AddressRequestCallback(addressHolder, callback);
			// Sends an empty JSON body to the "common/longaddr" endpoint.
			ApiRequest request = ApiClient.INSTANCE.request("common/longaddr", params, requestCallback);
			request.setCallback(requestCallback);
			request.execute();
		}
	}
}
