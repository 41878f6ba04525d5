/*
 * Collects per-request network records keyed by a string and hands each finished one to a
 * JsonCallback listener as a JSONObject. A caller takes a LogInfo from pollLogInfo, which reuses
 * one from logStore when it can, stores it with putLogInfo or cacheLogInfo, and then calls
 * postFlush. postFlush queues a MSG_FLUSH message carrying the key. handleMessage processes that
 * message: it serializes the record, removes it from the map, returns it to logStore and notifies
 * the listener. handler, listener and logStore are public fields that must be assigned before
 * these calls.
 */
package com.quaronia.common.analytics;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import unnamed.LogStore;

public class NetworkPerfLogActor {

    public static final String TAG = NetworkPerfLogActor.class.getSimpleName();
    /**
     * Open records by request key. A concurrent map lets puts from callers and removals during
     * handleMessage run without extra locking.
     */
    private volatile Map<String, LogInfo> infoMap = new ConcurrentHashMap<>(8, 0.9F, 1);
    private static NetworkPerfLogActor instance;
    public HandlerThread handlerThread;
    public Handler handler;
    public NetworkPerfLogActor.JsonCallback listener;
    private static final int MSG_FLUSH = 1;
    /**
     * Starts as null. pollLogInfo and flushLogInfo both dereference it, so it must be set first.
     */
    public LogStore<NetworkPerfLogActor.LogInfo> logStore = null;

    /**
     * Refuses to run once instance is set, so the object made by getInstance stays the only one.
     */
    private NetworkPerfLogActor() {
        if (instance != null) {
            throw new IllegalStateException("Already inited");
        }
    }

    /**
     * Synchronized, so two concurrent first calls cannot both construct an instance.
     */
    public static synchronized NetworkPerfLogActor getInstance() {
        if (instance == null) {
            instance = new NetworkPerfLogActor();
        }

        return instance;
    }

    // Serializes the cached log of a finished request and passes it to the listener
    public static void handleMessage(NetworkPerfLogActor actor, Message message) {
        // Only MSG_FLUSH is handled; other message codes are ignored.
        switch (message.what) {
            case MSG_FLUSH: {
                final LogInfo info = actor.getLogInfo((String) message.obj);
                // A record with a null or empty ip stays in the map and is neither sent nor
                // recycled.
                if (info != null && !TextUtils.isEmpty(info.ip)) {
                    try {
                        // Serializing to text and then parsing it gives the listener an org.json
                        // object.
                        String content = LoganSquare.serialize(info);
                        JSONObject json = new JSONObject(content);
                        // The entry is removed by info.key, so that field must equal the map key
                        // used when caching. This runs only after serializing and parsing succeed;
                        // if either throws, the record stays cached and the listener is not
                        // called.
                        actor.flushLogInfo(info.key);
                        actor.listener.onJsonReady(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public final LogInfo pollLogInfo() throws Exception {
        // Reuses a pooled record and makes a new one only when acquire returns null.
        LogInfo info = this.logStore.acquire();
        if (info == null) {
            info = new LogInfo();
        }

        return info;
    }

    /**
     * Does the same as cacheLogInfo: a later record under the same key replaces the earlier one.
     */
    public final void putLogInfo(String key, LogInfo info) {
        this.infoMap.put(key, info);
    }

    private void flushLogInfo(String key) {
        // A missing key is ignored, so flushing the same key twice releases the record only once.
        if (this.infoMap != null && this.infoMap.containsKey(key)) {
            LogInfo info = this.infoMap.get(key);
            this.infoMap.remove(key);
            this.logStore.release(info);
        }
    }


    /**
     * Gives null for an unknown key. A null key throws, because ConcurrentHashMap does not accept
     * null keys.
     */
    public final LogInfo getLogInfo(String key) {
        LogInfo info = null;
        if (this.infoMap.containsKey(key)) {
            info = this.infoMap.get(key);
        }

        return info;
    }

    public final void postFlush(String key) {
        // The key travels as the message's obj, and handleMessage casts it back to String.
        this.handler.obtainMessage(MSG_FLUSH, key).sendToTarget();
    }

    public final void cacheLogInfo(String key, LogInfo info) {
        this.infoMap.put(key, info);
    }

    @JsonObject
    public static class LogInfo {

        @JsonField(name = "begin")
        public long beginTime;

        @JsonField(name = "connect")
        public long connectTime;

        @JsonField(name = "end")
        public long endTime;

        @JsonField(name = "ip")
        public String ip;

        @JsonField(name = "domain")
        public String domain;

        @JsonField(name = "url")
        public String url;

        @JsonField(name = "status")
        public int status;

        @JsonField(name = "size")
        public long size;

        /**
         * error and action default to "" rather than null, and reset restores that, so serialize
         * writes "error" and "act" unless they are set to null.
         */
        @JsonField(name = "error")
        public String error = "";

        @JsonField(name = "act")
        public String action = "";
        public String key;

        /**
         * Returns a record to the state of a new LogInfo so the pool can hand it out again.
         */
        public final void reset() {
            this.key = null;
            this.size = 0L;
            this.status = 0;
            this.beginTime = 0L;
            this.connectTime = 0L;
            this.endTime = 0L;
            this.ip = null;
            this.domain = null;
            this.url = null;
            this.error = "";
            this.action = "";
        }
    }

    public interface JsonCallback {

        void onJsonReady(JSONObject json);
    }
}
