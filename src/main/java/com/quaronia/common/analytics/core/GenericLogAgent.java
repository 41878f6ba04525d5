/*
 * Singleton that buffers log items in named channels and uploads them with ReportRunnable on a
 * dedicated handler thread. Each LogChannel keeps a logging queue for new items and a sending
 * queue for the batch in flight. A report moves logging to sending, sends, and then clears the
 * batch or puts it back in logging. Channels must be registered before log or logDelay, because
 * items for unknown names are dropped. Session end writes each logging queue into a local cache
 * and stops scheduling, while every getLogChannelMap call reads the cache back into the queues.
 * Session start flushes and starts scheduling.
 */
package com.quaronia.common.analytics.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.quaronia.common.analytics.AnalyticsConfigDelegate;
import com.quaronia.common.analytics.mappers.OutputMapper;
import com.quaronia.common.analytics.utils.LogAgentUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;
import com.quaronia.utils.pool.ByteArrayPool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 通用LogAgent，使用记录通用日志。
 *
 */
public class GenericLogAgent {
    private static final String ALARM_ACTION = "com.quaronia.analytics.generic.broadcastreceiver";
    private static final String CACHE_NAME = "com_quaronia_generic_log";
    private static final String TAG = "GenericLogAgent";
    private final LocalCache localCache;
    /**
     * Built when the class is first used. The constructor reads the delegate's context, so that
     * context must be available by then.
     */
    private static final GenericLogAgent INSTANCE = new GenericLogAgent();

    /**
     * Static and shared by all reports. Entries are only added, never removed.
     */
    private static final Map<String, LogChannel<?>> logChannels = new ConcurrentHashMap<>();
    /**
     * Runs on its own HandlerThread, so every report posted here runs one at a time, in order.
     */
    private final Handler handler;


    private GenericLogAgent() {
        this.localCache = new LocalCache(AnalyticsConfigDelegate
                .getImpl()
                .getContext(), CACHE_NAME);
        HandlerThread handlerThread = new HandlerThread("GenericLogAgent");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());

    }

    /**
     * 持久化所有log
     */
    private synchronized void persistAllChannels() {
        try {
            for (Map.Entry<String, LogChannel<?>> entry : logChannels.entrySet()) {
                String queueName = entry.getKey();
                LogChannel<?> logChannel = entry.getValue();
                // Overwrites the channel's cache entry, and draining the queue means those items
                // now live only in the cache.
                localCache.putBody(queueName, logChannel.serializeForCache());
            }
        } catch (Exception e) {
            Log.v(TAG, "endSession is error" + e.toString());
        }
    }

    /**
     * An unregistered name throws, and logInternal catches it, so the item is dropped.
     */
    private LogChannel getLogChannel(String queueName) throws NullPointerException {
        if (!GenericLogAgent.logChannels.containsKey(queueName)) {
            throw new NullPointerException("No such queue for key: " + queueName);
        }
        return GenericLogAgent.logChannels.get(queueName);
    }

    /**
     * Restoring runs on every call, including each report trigger, so cached items rejoin their
     * queues before the next upload.
     */
    public synchronized Map<String, LogChannel<?>> getLogChannelMap() {
        // 先从本地缓存恢复日志
        restoreFromCache();
        return logChannels;
    }

    public synchronized void onEndSessionInternal() {
        // Persistence is queued on a worker thread, so this returns before anything is written.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                persistAllChannels();
            }
        });
    }

    private synchronized void logInternal(String tag, Object value, boolean isDelay) {
        // value must not be null: toString runs outside the try, so a null value throws to the
        // caller.
        Log.v(TAG, "logInternal " + tag + " " + value.toString());
        try {
            LogChannel channel = getLogChannel(tag);
            channel.log(value);
            // log posts a report of all channels after every item. logDelay posts one only when
            // the queue exceeds the threshold, so with the default of 10 that happens on the 11th
            // item.
            if (!isDelay) {
                postLogsToWorker();
            } else if (channel.isQueueLongEnoughToSend()) {
                postLogsToWorker();
            }
        } catch (Exception e) {
            Log.v(TAG, "JSONException" + e.toString());
        }
    }

    /**
     * 立刻发送log
     */
    private synchronized void flushLogs() {
        postLogsToWorker();
    }

    private synchronized void restoreFromCache() {
        // For each registered channel with a cache entry, the cached items are appended to its
        // logging queue and the entry is then blanked. Entries for unregistered names stay in the
        // cache.
        Map<String, String> msgMap = this.localCache.getCachedBodyMap();
        for (Map.Entry<String, LogChannel<?>> entry : logChannels.entrySet()) {
            final String queueName = entry.getKey();
            final LogChannel<?> logChannel = entry.getValue();
            if (msgMap.containsKey(queueName)) {
                logChannel.recoverFromLocalCache(msgMap.get(queueName));
                this.localCache.removeBody(queueName);
            }
        }
    }

    /**
     * A single runnable covers every channel, not only the one just logged.
     */
    private static void postLogsToWorker() {
        GenericLogAgent agent = GenericLogAgent.getInstance();
        Map<String, LogChannel<?>> logChannelMap = agent.getLogChannelMap();
        agent
                .getHandler()
                .post(new ReportRunnable(
                        AnalyticsConfigDelegate
                                .getImpl()
                                .getContext(), logChannelMap));
    }

    private static void startPostEventLog() {
        Log.v(TAG, "startPostEventLog=======开始发送日志=====");
        try {
            // Failures while setting up scheduling are logged, not thrown.
            AnalyticsTransmissionAdapter.init(AnalyticsConfigDelegate
                    .getImpl()
                    .getContext());
        } catch (Exception e) {
            Log.v(TAG, "register receiver error: " + e.toString());
        }
    }

    private static void stopPostEventLog() {
        AnalyticsTransmissionAdapter.destroy(AnalyticsConfigDelegate.getImpl().getContext());
    }

    public void register(String queueName, LogChannel<?> aLogChannel) {
        // The first registration of a name wins, and later ones with the same name are ignored.
        if (!logChannels.containsKey(queueName)) {
            logChannels.put(queueName,
                    aLogChannel);
        }
    }

    /**
     * 会话结束时调用
     */
    public void sessionEnd() {
        Log.i(TAG, "sessionEnd is call");
        try {
            // With no context, the method returns before persisting or stopping.
            if (AnalyticsConfigDelegate.getImpl().getContext() == null) {
                Log.v("MobileAgent", "unexpected null context");
                return;
            }
            // Persistence is only queued here, while scheduling stops at once.
            onEndSessionInternal();
            stopPostEventLog();
        } catch (Exception e) {
            Log.v("MobileAgent", "Exception occurred in Mobclick.onPause(). ");
        }
    }

    /**
     * 会话开始时调用
     */
    public void sessionStart() {
        Log.v(TAG, "sessionStart==========开启===========");
        // Running on the handler thread, flushLogs posts a report that runs after this runnable,
        // and then scheduling starts.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    flushLogs();
                    startTransmission();
                } catch (Exception e) {
                    Log.v(TAG, "sessionStart error" + e.toString());
                }
            }
        });
    }

    static void startTransmission() {
        startPostEventLog();
    }

    public static GenericLogAgent getInstance() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return this.handler;
    }

    /**
     *
     * @param queueName 日志通道名
     * @param o 日志内容
     */
    public void log(String queueName, Object o) {
        logInternal(queueName,
                o,
                false);
    }

    /**
     * Log with a delay. Logs will not be transmitted to server immediately, there must be a
     * proper number of logs before transmitting them out.
     */
    public void logDelay(String queueName, Object o) {
        logInternal(queueName,
                o,
                true);
    }

    /**
     * Holds one channel's items and its mapper, which turns items into cache text, network bodies,
     * headers and an endpoint.
     */
    public static class LogChannel<T> {
        private final OutputMapper<T> outputMapper;
        private final Queue<T> loggingQueue = new ConcurrentLinkedQueue<>();
        private final Queue<T> sendingQueue = new ConcurrentLinkedQueue<>();

        public LogChannel(OutputMapper<T> outputMapper) {
            this.outputMapper = outputMapper;
        }

        /**
         * Failed items go to the tail, behind anything logged since the batch was taken. For
         * example, if the batch [a,b] fails while c was logged, the logging queue becomes [c,a,b].
         */
        private void transferSendingToLogging() {
            Log.v(TAG,
                    "transferSendingQueueToLoggingQueue");
            try {
                while (!this.sendingQueue.isEmpty()) {
                    loggingQueue.offer(this.sendingQueue.poll());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * 发送失败的回调
         */
        void onSendingFailed() {
            Log.v(TAG,
                    "sendingFailed");
            this.transferSendingToLogging();
        }

        /**
         * 将LoggingQueue 的内容填充到sendingQueue
         */
        void moveLoggingToSending() {
            try {
                while (!loggingQueue.isEmpty()) {
                    sendingQueue.offer(loggingQueue.poll());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void recoverFromLocalCache(String body) {
            // body must not be null, since its length is read outside the try. A deserialize
            // failure adds nothing.
            Log.v(TAG, "recoverFromLocalCache start " + body.length());
            try {
                List<T> items = this.outputMapper.deserializeBody(body);
                for (T anItem : items) {
                    this.loggingQueue.offer(anItem);
                }
                Log.v(TAG,
                        String.format("recoverFromLocalCache result str:%s midResult:%s loggingQueue:%s",
                                body.length(),
                                items.size(),
                                this.loggingQueue.size()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * 对队列进行序列化
         */
        public String serializeForCache() {
            Log.v(TAG,
                    "serializeForCache");
            String result = "";
            try {
                List<T> arr = new ArrayList<>();
                // The queue is drained before serializing, so if serializeBody throws, "" is
                // returned and the drained items are not kept.
                while (!loggingQueue.isEmpty()) {
                    arr.add(loggingQueue.poll());
                }
                result = this.outputMapper.serializeBody(arr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * 对队列进行序列化
         */
        public List<String> serializeForNetwork() {
            List<String> result = new ArrayList<>();
            try {
                List<T> arr = new ArrayList<>();
                // Iterates without removing, so the batch stays queued until clearSending or
                // onSendingFailed. The mapper may return several bodies.
                Iterator<T> iterator = sendingQueue.iterator();
                while (iterator.hasNext()) {
                    arr.add(iterator.next());
                }
                result = this.outputMapper.serializeBodyForNetwork(arr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * 队列中log超过此门槛就发送出去
         */
        protected int getSendThreshold() {
            return 10;
        }

        void clearSending() {
            this.sendingQueue.clear();
        }

        /**
         * 网络请求的Header
         */
        public Map<String, String> getHeaders() {
            return this.outputMapper.getHeader();
        }

        public OutputMapper getOutputMapper() {
            return this.outputMapper;
        }

        public boolean isQueueLongEnoughToSend() {
            // The check is strictly greater than, so 10 items with a threshold of 10 do not
            // trigger a send.
            return this.loggingQueue.size() > this.getSendThreshold();
        }

        public void log(T anItem) {
            loggingQueue.offer(anItem);
        }
    }

    /**
     * Each call reads the whole cached map through LogAgentUtils, and putBody writes the whole map
     * back.
     */
    private static class LocalCache {
        private final Context context;
        private String cacheName = "";
        /**
         * 20 * 1024 = 20480-byte buffer pool, passed to the cache reader.
         */
        private final ByteArrayPool bufferPool = new ByteArrayPool(20 * 1024);

        public LocalCache(Context context, String cacheName) {
            this.context = context;
            this.cacheName = cacheName;
        }

        public String getCachedBody(String queueName) {
            return getCachedBodyMap().get(queueName);
        }

        public void putBody(String queueName, String body) {
            Map<String, String> msgMap = getCachedBodyMap();
            msgMap.put(queueName, body);
            LogAgentUtils.cacheJSONArrayBody(this.context, msgMap, this.cacheName);
        }

        private Map<String, String> getCachedBodyMap() {
            return LogAgentUtils.getCachedMessageBodyMap(this.context, this.cacheName, this.bufferPool);
        }

        public void removeBody(String queueName) {
            // Removal stores "" under the key rather than deleting it.
            this.putBody(queueName, "");
        }
    }
}
