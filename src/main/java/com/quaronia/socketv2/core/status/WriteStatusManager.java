/*
 * Handles the two write-failure codes as Android Handler messages. Each one logs the error on a
 * Worker thread, stops the reader with a reason naming the case, and then reconnects at once
 * through SocketConnectManager.
 */
package com.quaronia.socketv2.core.status;

import android.os.Handler;
import android.os.Message;

import com.quaronia.socketv2.core.SocketConnectManager;
import com.quaronia.socketv2.core.SocketFactory;
import com.quaronia.socketv2.log.SocketLogHelper;
import com.quaronia.socketv2.util.SocketUtil;
import com.quaronia.utils.Worker;

/**
 * socket写状态管理
 */

public class WriteStatusManager extends Handler {
    /**
     * socket写时socket已被关闭
     */
    public static final int WRITE_CLOSED_EXCEPTION = 0;
    /**
     * socket写发生其它异常
     */
    public static final int WRITE_OTHER_EXCEPTION = 1;
    /**
     * Built lazily by getInstance. As a no-argument Handler, it handles messages on the looper of
     * the thread that first calls getInstance.
     */
    private static WriteStatusManager instance;

    private static void handleWriteClosed(final String msg) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketLogHelper.logSocketWrite(SocketUtil.getCurrentSocketAddress(), "socket_write_closed_exception", msg);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        //退出读线程
        SocketFactory.quitReader("write_closed_exception");
        //执行重连
        SocketConnectManager.getDefault().connect();
    }

    private static void handleWriteException(final String msg) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketLogHelper.logSocketWrite(SocketUtil.getCurrentSocketAddress(), "socket_write_exception", msg);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        //退出读线程
        SocketFactory.quitReader("write_other_exception");
        //执行重连
        SocketConnectManager.getDefault().connect();
    }

    /**
     * 获取实例
     */
    public static WriteStatusManager getInstance() {
        if (instance == null) {
            synchronized (WriteStatusManager.class) {
                if (instance == null) {
                    instance = new WriteStatusManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj goes through String.valueOf, so a missing error object is logged as the text
        // null. Other codes are ignored.
        switch (msg.what) {
            case WRITE_CLOSED_EXCEPTION:
                handleWriteClosed(String.valueOf(msg.obj));
                break;
            case WRITE_OTHER_EXCEPTION:
                handleWriteException(String.valueOf(msg.obj));
                break;
            default:
                break;
        }
    }

    /**
     * Private, so getInstance is the only way to build the handler.
     */
    private WriteStatusManager() {
    }
}
