/*
 * Keeps a periodic check running. init stores the context and posts message 101 to checkHandler
 * after the interval. runCheckAndReschedule hands checkRunnable to ThreadUtil and posts the next
 * 101 after the same interval. The static accessors take a manager argument and give other classes
 * its context and date format.
 */
package com.quaronia.socket.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.CheckHandler;
import unnamed.CheckRunnable;
import unnamed.ThreadUtil;

public class SocketCheckManager {

    private static SocketCheckManager instance;
    /**
     * setInterval never lowers this below 30000 ms.
     */
    private long intervalMillis = 30 * 1000; //检查间隔(单位毫秒)
    private Runnable checkRunnable = new CheckRunnable(this);
    private Handler checkHandler = new CheckHandler(this);
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private Context context;

    public static Context getContext(SocketCheckManager manager) {
        return manager.context;
    }

    public static SimpleDateFormat getDateFormat(SocketCheckManager manager) {
        return manager.dateFormat;
    }

    /**
     * Runs the check in the background and schedules the next one.
     */
    public static void runCheckAndReschedule(SocketCheckManager manager) {
        try {
            ThreadUtil.execute(manager.checkRunnable);
            manager.checkHandler.sendMessageDelayed(Message.obtain(manager.checkHandler, 101),
                manager.intervalMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SocketCheckManager() {
    }

    public static SocketCheckManager getInstance() {
        if (null == instance) {
            instance = new SocketCheckManager();
        }
        return instance;
    }

    /**
     * Example: 10000 becomes 30000, 60000 stays 60000, and zero or a negative value leaves the
     * interval unchanged. A new value applies to the next message posted, not to one already
     * queued.
     */
    public void setInterval(long interval) {
        if (interval > 30 * 1000) {
            intervalMillis = interval;
        } else if (interval > 0) {
            intervalMillis = 30 * 1000;
        }
    }

    /**
     * Each call posts another 101 message, so calling init again adds another pending check.
     */
    public void init(Context context) {
        this.context = context;

        try {
            checkHandler.sendMessageDelayed(Message.obtain(checkHandler, 101),
                intervalMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
