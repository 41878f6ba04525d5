/*
 * Makes one connection attempt on a channel it is handed. It picks an address from SocketAddrDb,
 * splits it into host and port, and checks that the network is available. It then calls connect
 * and reports each outcome to the CreateStatusManager as a numbered Message. Before connecting,
 * every exit sends exactly one status. After status 5, the run ends in 6, 7, 8 or a silent return
 * when cancelled. cancel() only sets a flag, and that flag is read only once connect has failed.
 */
package com.quaronia.socketv2.core;

import android.os.Message;
import android.text.TextUtils;

import com.quaronia.socketv2.core.status.CreateStatusManager;
import com.quaronia.socketv2.db.SocketAddrDb;
import com.quaronia.socketv2.util.SocketConfigDelegate;
import com.quaronia.socketv2.util.SocketLocalEditor;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;

import java.net.InetSocketAddress;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SocketChannel;
import java.util.regex.Pattern;

/**
 * DESC：Socket连接Runnable
 */
public class SocketCreateRunnable implements Runnable {
    /**
     * Static so that SocketReader and SocketWriter can put it in their error logs. Each run
     * overwrites it once it has a host:port that parses, and this happens before the network
     * check.
     */
    public static String connectAddress;
    private static final String TAG = "SocketCreateRunnable";

    private static final Pattern IP_PORT_SEPARATOR = Pattern.compile(":");

    private SocketChannel channel;
    private CreateStatusManager statusManager;
    private String reason;
    /**
     * Written by cancel() from another thread. Volatile so the connecting thread sees the change
     * when connect fails.
     */
    private volatile boolean cancelled;

    SocketCreateRunnable(final SocketChannel socketChannel, CreateStatusManager statusHandler, String reason) {
        this.channel = socketChannel;
        this.statusManager = statusHandler;
        this.reason = reason;
    }

    /**
     * Any failure while building or sending the Message is swallowed, including a null
     * statusManager, so reporting never stops the connection flow.
     */
    private void sendStatus(int status, String data) {
        try {
            Message message = Message.obtain();
            message.what = status;
            message.obj = data;
            statusManager.sendMessage(message);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        String socketAddress;
        //1.从数据库拿到socketAddress
        try {
            // An exception from the database read becomes status 2 with its text. This is distinct
            // from status 0, which means an empty result.
            socketAddress = SocketAddrDb.retrieveRandomAddressInDb();
            Log.i(TAG, "socket 地址:" + socketAddress);
            if(TextUtils.isEmpty(socketAddress)){
                Log.i(TAG, "socket address isEmpty");
                notifyStatus(0);
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            sendStatus(2, "exception:" + e);

            DebugUtils.log(e);
            return;
        }

        //2.解析出ip 和 port
        String[] s = IP_PORT_SEPARATOR.split(socketAddress);
        if (s == null || s.length != 2) {
           notifyStatus(1);
            return;
        }

        //3.连接
        String host = s[0];
        // A non-numeric port part is reported as status 1, like any other malformed address.
        int port;
        try {
            port = Integer.parseInt(s[1]);
        } catch (NumberFormatException e) {
            notifyStatus(1);
            return;
        }
        //保存最近一次建立连接的地址
        SocketLocalEditor.put("socket_connect_address", socketAddress);
        connectAddress = socketAddress;

        try {
            // Runs after connectAddress is set, so even an offline attempt records the address it
            // would have used. Offline gives status 3; an error during the check gives status 4.
            if (!NetworkUtils.isNetworkAvailable(SocketConfigDelegate.getConfig().getContext())) {
                notifyStatus(3);
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            sendStatus(4, "exception:" + e);

            DebugUtils.log(e);
            return;
        }

        // Status 5 carries the caller's reason and marks the start of the connect.
        sendStatus(5, reason);
        try {
            //连接地址
            Log.e(TAG, "socket_v2 socket 开始连接 -- currCreateRunnable:" + this.toString() + " -- thread: " + Thread.currentThread() + " -- status:" + Thread.currentThread().isInterrupted());
            channel.connect(new InetSocketAddress(host, port));
            Log.e(TAG, "socket_v2 socket 已连接 -- currCreateRunnable:" + this.toString());
            notifyStatus(6);

            // The address pool is disabled only after connect returned normally and the network
            // still reports available. A failed connect leaves the pool as it was.
            if (NetworkUtils.isNetworkAvailable(SocketConfigDelegate.getConfig().getContext())) {
                //连接成功，disable所有的addr，下次重新拉取list
                SocketAddrDb.disableAllPods();
                Log.i(TAG, "SocketAddrDb disable all pods, so next time retrieved address is null, will go to load new list");
            }
        } catch (ClosedChannelException e) {
            Log.e(TAG, "连接异常 ClosedChannelException -- thread: " + Thread.currentThread() + " -- status:" + Thread.currentThread().isInterrupted());
            Log.e(TAG, "连接异常 ClosedChannelException -- connectAddress:" + connectAddress + " -- currCreateRunnable:" + this.toString());
            Log.e(TAG, "socket_v2 socket 连接异常 ClosedChannelException ：" + e);

            // The failure is silenced only when cancel() was called and the thread is also
            // interrupted. Either condition alone still sends status 7 (status 8 in the branch
            // below), together with the address and this runnable's identity.
            if (cancelled && Thread.currentThread().isInterrupted()) {
                //连接时canceled了，不提示
                Log.e(TAG, "SocketCreateRunnable is canceled, ignore this CREATE_CLOSED_EXCEPTION");
                return;
            }

            DebugUtils.log(e);
            sendStatus(7, "connectAddress:" + connectAddress+" -- currCreateRunnable:" + this.toString()+" -- exception:" + e);

        } catch (Throwable e) {
            Log.e(TAG, "连接异常 Throwable -- thread: " + Thread.currentThread() + " -- status:" + Thread.currentThread().isInterrupted());
            Log.e(TAG, "连接异常 Throwable -- connectAddress:" + connectAddress + " -- currCreateRunnable:" + this.toString());
            Log.e(TAG, "socket_v2 socket 连接异常 Throwable：" + e);
            if (cancelled && Thread.currentThread().isInterrupted()) {
                //连接时canceled了，不提示
                Log.e(TAG, "SocketCreateRunnable is canceled, ignore this CREATE_OTHER_EXCEPTION");
                return;
            }
            DebugUtils.log(e);
            sendStatus(8, "connectAddress:" + connectAddress+" -- currCreateRunnable:" + this.toString()+" -- exception:" + e);

        }
    }

    private void notifyStatus(int status) {
        sendStatus(status, null);
    }

    /**
     * Interrupts and closes nothing. The flag matters only if connect then fails on an interrupted
     * thread.
     */
    public void cancel() {
        cancelled = true;
    }
}
