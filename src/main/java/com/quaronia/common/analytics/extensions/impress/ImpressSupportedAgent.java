/*
 * Batches analytics log records and uploads them, keeping them in a local cache when they cannot
 * be sent. onActionEvent hands each record to a worker. addLog queues it in a shared concurrent
 * queue, and once ten records are pending it messages the upload HandlerThread. That thread merges
 * the cache with the queue and posts a SendLogTask. At startup the previous session's cache is
 * resent, and a broadcast receiver is registered that an alarm fires every five seconds to drain
 * the same way. sessionEnd writes the queue together with the existing cache back to the cache,
 * then removes the alarm and the receiver.
 */
package com.quaronia.common.analytics.extensions.impress;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.quaronia.common.analytics.AnalyticsConfigDelegate;
import com.quaronia.common.analytics.utils.LogAgentUtils;
import com.quaronia.common.analytics.utils.NiceLogWriter;
import com.quaronia.common.analytics.utils.Tools;
import com.quaronia.common.utils.MapUtils;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;
import com.quaronia.utils.pool.ByteArrayPool;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ImpressSupportedAgent {

    private static final String TAG = "ImpressSupportedAgent";

    //发送数据的url
    private static final String IMPRESS_URL = "https://log.analytics.example/impress";

    /**
     * Every cache read, write and delete in this class uses this key.
     */
    private static final String MSG_BODY_CACHE_KEY = "com_quaronia_impress_msg_body";
    /**
     * The same action string builds both the IntentFilter and the PendingIntent, so the alarm
     * reaches this receiver.
     */
    private static final String BROADCAST_ACTION = "com.quaronia.imppress.analytics.broadcastreceiver";
    /**
     * Period between scheduled drain broadcasts, five seconds.
     */
    private final static int ALARM_INTERVAL_MS = 5 * 1000;

    /**
     * Bound to a dedicated HandlerThread, so the what==0 drains and every SendLogTask posted here
     * run one at a time, in order.
     */
    private final Handler handler;

    /**
     * Static, so startReceiver registers at most once until releaseReceiver clears it.
     */
    private static ImpressBroadcastReceiver receiver;
    /**
     * Eager singleton: loading the class starts the upload thread and posts the session-start
     * work.
     */
    private static final ImpressSupportedAgent INSTANCE = new ImpressSupportedAgent();

    // 待发送队列达到此数量时触发发送
    private final static int MAX_QUEUE_SIZE = 10;
    /**
     * Offered and polled from several threads without a lock; size() walks the whole queue.
     */
    private static Queue<NiceLogWriter.LogPojo> pendingLogs = new ConcurrentLinkedQueue();

    // 避免反复分配内存
    private static ByteArrayPool bufferPool = new ByteArrayPool(20480);

    private ImpressSupportedAgent() {
        // Must be started first, because getLooper returns null for a thread that is not alive.
        HandlerThread uploadThread = new HandlerThread(TAG);
        uploadThread.start();
        handler = new Handler(uploadThread.getLooper()) {
            public void handleMessage(Message msg) {
                // Message 0 is the only message handled; addLog sends it once the queue holds ten
                // records.
                if (msg.what == 0) {
                    final Context context = AnalyticsConfigDelegate.getImpl().getContext();
                    final List<NiceLogWriter.LogPojo> logs = takePendingLogs(context);
                    if (logs != null && logs.size() > 0) {
                        // Posted back onto this same handler, so the upload runs after the current
                        // message finishes rather than inline.
                        ImpressSupportedAgent.getInstance().handler.post(new SendLogTask(logs, MSG_BODY_CACHE_KEY));
                    }
                }
            }
        };
        /**
         * 会话开始
         */
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Cached logs are queued for sending before the receiver and its alarm start.
                    ImpressSupportedAgent.this.postCachedLogs(AnalyticsConfigDelegate.getImpl().getContext());
                    startReceiver();
                } catch (Throwable throwable) {
                    Log.e(TAG, "sessionStart error " + throwable.toString());
                }
            }
        });



    }

    /**
     * Uploads one batch. On success the cache file is left alone; when offline or on failure the
     * batch is written to the cache under cacheKey.
     */
    private static final class SendLogTask implements Runnable {
        /**
         * Static, so sendLogs never runs in two SendLogTask instances at once.
         */
        private final static Object LOCK = new Object();

        SendLogTask(List<NiceLogWriter.LogPojo> logs, String cacheKey) {
            this.logs = logs;
            this.cacheKey = cacheKey;
        }

        private List<NiceLogWriter.LogPojo> logs;
        private String cacheKey;

        private static void sendLogs(List<NiceLogWriter.LogPojo> logs, String cacheKey) {
            final Context context = AnalyticsConfigDelegate.getImpl().getContext();
            // An empty batch returns without caching; postCachedLogs with no cache ends here.
            if (logs == null || logs.isEmpty()) {

                return;
            }
            String statistics = null;
            try {
                // If serialization throws, the batch is dropped and nothing is cached.
                statistics = serializeLogs(logs);
            } catch (Throwable throwable) {
                throwable.printStackTrace();

                DebugUtils.log(throwable);
                return;
            }

            Log.v(TAG, "tryToSendMessage " + statistics);

            // An empty string, which is serializeLogs' fallback on error, also drops the batch.
            if (TextUtils.isEmpty(statistics)) {

                return;
            }

            boolean result;
            if (!LogAgentUtils.isNetworkAvailable(context)) {
                // When offline, the batch goes to the cache with no upload attempt.
                LogAgentUtils.cacheJSONArrayBody(context, logs, cacheKey);
                return;
            }
            result = LogAgentUtils.sendMessage(context, statistics, IMPRESS_URL);
            Log.v(TAG, "send result " + result);
            // A failed upload caches the same list, which the next takePendingLogs or
            // postCachedLogs picks up.
            if (!result) {
                LogAgentUtils.cacheJSONArrayBody(context, logs, cacheKey);
            }

        }

        @Override
        public void run() {
            try {
                synchronized (LOCK) {
                    sendLogs(logs, cacheKey);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();

                DebugUtils.log(throwable);
            }

        }

    }



    @JsonObject
    public static class LocalPojo {
        @JsonField(name = "logs")
        public List<NiceLogWriter.LogPojo> logs;
    }


    /**
     * Wraps the list in LocalPojo so the output is {"logs":[...]}; a null or empty list leaves
     * logs null, and the mapper then writes no logs key.
     */
    private static String serializeLogs(List<NiceLogWriter.LogPojo> logs) {
        String ret = "";
        LocalPojo logPojo = new LocalPojo();
        try {
            if (logs != null && logs.size() > 0) {
                logPojo.logs = logs;
            }
            ret = LoganSquare.serialize(logPojo);
        } catch (Throwable throwable) {
            // A JsonGenerationException triggers one retry after null map entries are stripped;
            // any other error returns "".
            if (throwable instanceof JsonGenerationException) {
                return serializeLogsRemovingNulls(logs);
            } else {
                throwable.printStackTrace();
            }
        }

        return ret;
    }

    private static String serializeLogsRemovingNulls(List<NiceLogWriter.LogPojo> logs) {
        String ret = "";
        LocalPojo logPojo = new LocalPojo();
        try {
            if (logs != null && logs.size() > 0) {
                for (NiceLogWriter.LogPojo log : logs) {
                    if (log != null) {
                        // Modifies the records in place, so the cleaned maps are also what gets
                        // cached if the upload fails.
                        MapUtils.removeNullEntry(log.attrs);
                        MapUtils.removeNullEntry(log.extraLog);
                    }
                }
                logPojo.logs = logs;
            }
            ret = LoganSquare.serialize(logPojo);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return ret;
    }


    // 取出缓存中的日志和待发送队列中的日志，并删除缓存文件
    private static synchronized List<NiceLogWriter.LogPojo> takePendingLogs(Context context) {
        // The cache is read first and the queue appended after it, so cached records come before
        // newer ones.
        List<NiceLogWriter.LogPojo> msgBody = LogAgentUtils.getCachedMessageBody(context, MSG_BODY_CACHE_KEY, bufferPool);
        if (msgBody == null) {
            msgBody = new ArrayList<NiceLogWriter.LogPojo>();
        }

        while (!pendingLogs.isEmpty()) {
            msgBody.add(pendingLogs.poll());
        }

        // Deleted right after reading; these records return to the cache only if their SendLogTask
        // is offline or fails.
        LogAgentUtils.deleteCacheFile(context, MSG_BODY_CACHE_KEY);

        msgBody.size();
        return msgBody;
    }

    // 添加日志， 直接添加到pending中，如果数量未满10个，一直添加日志到pending中，如果满了，或者有告警信息，就会调用takePendingLogs
    @WorkerThread
    private synchronized void addLog(NiceLogWriter.LogPojo log) {
        try {
            pendingLogs.offer(log);
            // For example, the tenth offer makes the size 10 and sends a message; each later
            // addLog sends another until the handler drains the queue, and drains that find
            // nothing are skipped by the size check in handleMessage.
            if (pendingLogs.size() >= MAX_QUEUE_SIZE) {
                handler.obtainMessage(0).sendToTarget();
            }
        } catch (Throwable throwable) {
            Log.e(TAG, "JSONException " + throwable.toString());
            throwable.printStackTrace();

                DebugUtils.log(throwable);
        }
    }


    // 会话关闭，把日志保存到本地
    private static void cachePendingLogs(Context context) {
        Log.e(TAG, "endSession");
        // The application context is used for the cache I/O.
        context = context.getApplicationContext();

        // The existing cache is read and written back together with the queue, so the single write
        // holds both.
        List<NiceLogWriter.LogPojo> msgBody = LogAgentUtils.getCachedMessageBody(context, MSG_BODY_CACHE_KEY, bufferPool);
        if (msgBody == null) {
            msgBody = new ArrayList<NiceLogWriter.LogPojo>();
        }
        try {
            while (!pendingLogs.isEmpty()) {
                msgBody.add(pendingLogs.poll());
            }
            LogAgentUtils.cacheJSONArrayBody(context, msgBody, MSG_BODY_CACHE_KEY);
        } catch (Throwable throwable) {
            Log.e(TAG, "endSession is error " + throwable.toString());
            throwable.printStackTrace();

                DebugUtils.log(throwable);
        }


    }


    /**
     * 设置定时上报广播；delay 不大于 0 时取消定时并立即发送广播
     *
     * @param delay 延迟毫秒数
     */
    private static void scheduleAlarm(int delay) {
        try {
            final Context context = AnalyticsConfigDelegate.getImpl().getContext();
            Intent intent = new Intent(BROADCAST_ACTION);
            // Request code 0 and the same action mean that scheduleAlarm and releaseReceiver
            // resolve to matching PendingIntents, so deleteAlarm cancels the one addAlarm set.
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Every caller in this class passes ALARM_INTERVAL_MS, so only the addAlarm branch
            // runs here.
            if (delay <= 0) {
                Tools.deleteAlarm(context, pi);
                context.sendBroadcast(intent);
            } else {
                Tools.addAlarm(context, pi, delay);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();

                DebugUtils.log(throwable);
        }
    }

    private static class ImpressBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The drain reads and deletes the cache file, so it runs on a Worker rather than in
            // onReceive.
            Worker.postWorker(new Runnable() {
                @Override
                public void run() {
                    final List<NiceLogWriter.LogPojo> logs = takePendingLogs(context);
                    if (logs != null && logs.size()>0) {
                        ImpressSupportedAgent.getInstance().handler.post(new SendLogTask(logs, MSG_BODY_CACHE_KEY));
                    }
                    // Re-armed after each drain, forming a repeating five-second cycle; once
                    // releaseReceiver cancels the alarm and unregisters, no broadcast arrives to
                    // continue it.
                    scheduleAlarm(ALARM_INTERVAL_MS);
                }
            });


        }

    }

    private static void startReceiver() {
        Log.e(TAG, "startPostEventLog=======开始发送日志=====");
        final Context context = AnalyticsConfigDelegate.getImpl().getContext();
        try {
            // This prevents a second registration, but the alarm is still scheduled on every call.
            if (receiver == null) {
                receiver = new ImpressBroadcastReceiver();
                context.registerReceiver(receiver,
                        new IntentFilter(BROADCAST_ACTION));
            }
            scheduleAlarm(ALARM_INTERVAL_MS);
        } catch (Throwable throwable) {
            throwable.printStackTrace();

                DebugUtils.log(throwable);
        }
    }

    private static void releaseReceiver() {
        Context context = AnalyticsConfigDelegate.getImpl().getContext();
        // The pending alarm is cancelled before the receiver is unregistered.
        Tools.deleteAlarm(context,PendingIntent.getBroadcast(context,0,new Intent(BROADCAST_ACTION),PendingIntent.FLAG_UPDATE_CURRENT));
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
                // Cleared only after a successful unregister, so if it throws, the reference stays
                // and startReceiver will not register again.
                receiver = null;
            } catch (Exception e) {
                Log.e(TAG, "unregisterReceiver error " + e.toString());
            }
        }
    }


    /**
     * Resends the logs cached by the last session. The cache is deleted once read; a failed upload
     * writes the batch back to the cache.
     */
    private void postCachedLogs(Context context) {
        List<NiceLogWriter.LogPojo> msgBody;
        // Uses the same class lock as takePendingLogs, so a drain cannot interleave between the
        // read and the delete.
        synchronized (ImpressSupportedAgent.class) {
            msgBody =LogAgentUtils.getCachedMessageBody(context, MSG_BODY_CACHE_KEY, bufferPool);
            LogAgentUtils.deleteCacheFile(context, MSG_BODY_CACHE_KEY);
        }
        if (msgBody == null) {
            Log.e(TAG, "null cache");
            msgBody = new ArrayList<NiceLogWriter.LogPojo>();
        }
        // Posted even when empty; sendLogs then returns early.
        handler.post(new SendLogTask(msgBody, MSG_BODY_CACHE_KEY));
    }

    public static void sessionEnd(final Context context) {
        // The argument is only checked for null; the caching itself uses the delegate's context.
        if (context == null) {
            Log.e("MobileAgent", "unexpected null context");
            return;
        }

        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "sessionEnd is call");
                try {
                    cachePendingLogs(AnalyticsConfigDelegate.getImpl().getContext());//缓存数据
                    // Releases the alarm and the receiver after caching; the handler thread keeps
                    // running, and onActionEvent still queues records afterwards.
                    cleanupSession();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    static void cleanupSession() {
        releaseReceiver();
    }


    public static ImpressSupportedAgent getInstance() {
        return INSTANCE;
    }

    public static void onActionEvent(final NiceLogWriter.LogPojo logPojo) {
        // Each record is handed to a Worker, and addLog is synchronized on the instance, so
        // concurrent offers and size checks do not interleave.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                getInstance().addLog(logPojo);
            }
        });

    }
}
