/*
 * Keeps per-request CDN log records keyed by a URL string and hands finished ones to one
 * registered callback. A caller gets the shared instance and calls init to set the callback and
 * build a pool of LogInfo objects. It then takes records with obtainLogInfo, stores them with
 * addLogInfo or updateResult, and calls finish to have the record sent later through NiceLogAgent.
 * removeLogInfo unmaps a record and gives it back to the pool for reuse, so the caller must not
 * keep using it afterwards.
 */
package com.quaronia.common.analytics.extensions.cdn;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.utils.pool.INicePoolableObjectFactory;
import com.quaronia.utils.pool.NiceObjectPool;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 类描述：CDN请求日志收集
 */

public class NetworkPerfLogActor {
    private final static int DEFAULT_VALUE = 1;
    private static final String TAG = "NetworkPerfLogActor";
    private static NetworkPerfLogActor instance = null;
    private Callback callback = null;
    /**
     * 存储所有的请求图片的地址和日志信息
     */
    private volatile Map<String, LogInfo> logInfoMap = new ConcurrentHashMap<>(8, 0.9f, 1);

    /**
     * Null until init runs, so obtainLogInfo returns null before then, and destroy's clear fails
     * with an exception that is caught and printed.
     */
    private NiceObjectPool<LogInfo> logInfoPool = null;

    // 不允许外部随意实例化
    private NetworkPerfLogActor() {
    }

    /**
     * 分发日志信息，没有CDN IP的不分发
     *
     * @param logInfo
     */
    private void dispatchLogInfo(LogInfo logInfo) {
        // A record is sent only if it exists and has a CDN IP. Other records are skipped silently
        // and stay in the map.
        if (logInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(logInfo.cdnIp)) {
            return;
        }
        // If init was never called, callback is null; the resulting NullPointerException is caught
        // and printed like any callback failure, so dispatch never throws.
        try {
            callback.onLogJson(logInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取实例
     *
     * @return
     */
    public static synchronized NetworkPerfLogActor getInstance() {
        // Lazy creation inside a synchronized method, so concurrent first calls all get the same
        // instance.
        if (instance == null) {
            instance = new NetworkPerfLogActor();
        }
        return instance;
    }

    /**
     * 清空图片请求信息
     */
    public void clearLogInfo() {
        if (logInfoMap != null) {
            logInfoMap.clear();
        }
    }

    /**
     * 销毁，清空对象池
     */
    public void destroy() {
        try {
            logInfoPool.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LogInfo getLogInfo(String keyUrl) {
        // Returns null both for unknown keys and when nothing has been added.
        if (logInfoMap.containsKey(keyUrl)) {
            return logInfoMap.get(keyUrl);
        }
        return null;
    }

    public void init(Callback callback1) {
        callback = callback1;
        // Each call replaces the callback and builds a new pool, and later returns from
        // removeLogInfo go to that newest pool.
        logInfoPool = createLogInfoPool(10);
    }

    public LogInfo obtainLogInfo() throws Exception {
        if (logInfoPool == null) {
            return null;
        }
        // When the pool yields nothing, a new LogInfo is created, so callers get null only before
        // init.
        LogInfo logInfo = logInfoPool.borrowObject();
        if (logInfo == null) {
            logInfo = new LogInfo();
        }
        return logInfo;
    }

    /**
     * 移除日志信息并归还到对象池
     *
     * @param keyUrl
     */
    public void removeLogInfo(String keyUrl) {
        if (logInfoMap == null) {
            return;
        }
        if (TextUtils.isEmpty(keyUrl)) {
            return;
        }
        // The record is unmapped before it goes back to the pool, so a later lookup by this key
        // can't return an object that is being reused.
        if (logInfoMap.containsKey(keyUrl)) {
            LogInfo logInfo = logInfoMap.get(keyUrl);
            logInfoMap.remove(keyUrl);
            logInfoPool.returnObject(logInfo);
        }
    }

    private static NiceObjectPool<LogInfo> createLogInfoPool(int size) {
        INicePoolableObjectFactory<LogInfo> logInfoPoolableObjectFactory = new INicePoolableObjectFactory<LogInfo>() {
            @Override
            public LogInfo activateObject(LogInfo obj) {
                // Clears values left from a previous use of a pooled record.
                obj.reset();
                return obj;
            }

            @Override
            public void destroyObject(LogInfo obj) {

            }

            @Override
            public LogInfo makeObject() {
                return new LogInfo();
            }

            @Override
            public LogInfo passivateObject(LogInfo obj) {
                return obj;
            }
        };
        return new NiceObjectPool<>(logInfoPoolableObjectFactory, size, 0);
    }

    /**
     * 分发日志
     */
    private void dispatchLogInfoByKey(String keyUrl) {
        // The record is looked up at dispatch time, so one removed before this runs is skipped.
        dispatchLogInfo(getLogInfo(keyUrl));
    }

    /**
     * 添加日志信息
     *
     * @param keyUrl
     * @param info
     */
    public void addLogInfo(String keyUrl, LogInfo info) {
        // Overwrites any record already stored under the key; the old record is not given back to
        // the pool.
        logInfoMap.put(keyUrl, info);
    }

    public void finish(final String key) {
        // The lookup and callback happen later, inside the posted task. A record removed before
        // the task runs is not sent, and changes made to a stored record in the meantime are
        // included.
        NiceLogAgent.post(new Runnable() {
            @Override
            public void run() {
                dispatchLogInfoByKey(key);
            }
        });
    }

    public void updateResult(String keyUrl, LogInfo logInfo) {
        // Behaves like addLogInfo and replaces the map entry for keyUrl.
        logInfoMap.put(keyUrl, logInfo);
    }

    public interface Callback {
        /**
         * 日志回调
         *
         * @param logInfo
         */
        void onLogJson(LogInfo logInfo);
    }

    /**
     * Only fields marked with JsonField are handled by the generated mapper; key, flag, visible
     * and result stay local to the app.
     */
    @JsonObject
    public static class LogInfo {
        /**
         * 请求的图片url
         */
        @JsonField(name = "url")
        public String url;
        @JsonField(name = "domain")
        public String domain;
        public String key;
        /**
         * 任务标记
         */
        public String flag;
        /**
         * 界面是否可以见
         */
        public boolean visible = true;
        /**
         * 请求是否成功
         */
        public boolean result = false;
        /**
         * 图片大小
         */
        @JsonField(name = "size")
        public long imgSize;
        /**
         * 状态码
         */
        @JsonField(name = "status")
        public int httpStatus;
        /**
         * 开始请求时间
         */
        @JsonField(name = "begin")
        public long timestampCdnStart;
        /**
         * 连接成功时间
         */
        @JsonField(name = "connect")
        public long timestampCdnConnect;
        /**
         * 请求终止时间
         */
        @JsonField(name = "end")
        public long timestampCdnFinish;
        /**
         * 首次获取数据时间
         */
        @JsonField(name = "first_get_data")
        public long timestampFirstGetData;
        /**
         * 播放时间
         */
        @JsonField(name = "first_play")
        public long timestampPlay;
        /**
         * CDN IP
         */
        @JsonField(name = "ip")
        public String cdnIp;
        /**
         * 失败原因
         */
        @JsonField(name = "error")
        public String reason = "";
        /**
         * 行为
         */
        @JsonField(name = "act")
        public String act = "";
        /**
         * 用户id
         */
        @JsonField(name = "uid")
        public long uid = 0;

        /**
         * 发起请求的类型
         */
        @JsonField(name = "request_type")
        public String requestType;

        /**
         * 重置
         */
        public void reset() {
            // Returns the record to the state used for a new request. url, domain and requestType
            // become empty strings, unlike a freshly built LogInfo where they are null, so the
            // mapper writes them. cdnIp goes back to null, which makes dispatchLogInfo skip the
            // record until an IP is set.
            url = "";
            domain = "";
            key = null;
            flag = null;
            visible = true;
            result = false;
            imgSize = 0;
            httpStatus = 0;
            /**
             * 以下为cdn请求相关数据
             */
            timestampCdnStart = 0;
            timestampCdnConnect = 0;
            timestampCdnFinish = 0;
            timestampFirstGetData = 0;
            timestampPlay = 0;
            cdnIp = null;
            reason = "";
            act = "";
            uid = 0;
            requestType = "";
        }
    }
}
