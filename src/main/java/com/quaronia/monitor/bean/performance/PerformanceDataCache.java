/*
 * A process-wide, lazily created store that maps an action name to a JSONObject of attributes.
 * Callers append a value under a name and later read it with get or take it out with pop. Every
 * access to the map goes through methods synchronized on the single instance. An enabled flag,
 * true at construction, lives in a separate volatile field and is read and written without
 * locking.
 */
package com.quaronia.monitor.bean.performance;

import com.quaronia.utils.Log;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Description: 缓存数据
 */

public class PerformanceDataCache {
    private volatile HashMap<String, JSONObject> cache;
    private volatile boolean enabled;

    private static final String TAG = "PerformanceHookConfig";

    public synchronized void append(String act, JSONObject attr) {
        Log.d(TAG, " append data : act = " + act + ";\tappend attr = " + attr);
        // A second append under the same name replaces the earlier value, since the map keeps one
        // entry per key.
        cache.put(act, attr);
    }

    /**
     * Reads and removes the entry within one synchronized call, so two callers cannot both receive
     * the same value. A name that is not present returns null.
     */
    public synchronized JSONObject pop(String act){
        JSONObject attr = null;
        try {
            attr = cache.get(act);
        } catch (Exception e) {
        }

        try {
            cache.remove(act);
        } catch (Exception e) {
        }
        return attr;

    }

    public synchronized void remove(String act){
        try {
            cache.remove(act);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * guarantees the instance is created exactly once.
     */
    private static class InstanceHolder {
        private static final PerformanceDataCache INSTANCE = new PerformanceDataCache();
    }

    public static PerformanceDataCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private PerformanceDataCache() {
        cache = new HashMap<>();
        enabled = true;
    }

    public synchronized void clear() {
        cache.clear();
    }

    public synchronized JSONObject get(String act) {
        try {
            return cache.get(act);
        } catch (Exception e) {
            return null;
        }
    }

    public void release() {

    }

    /**
     * 缓存是否没有内容
     */
    public synchronized boolean isEmpty() {
        return cache == null || (cache.size() <= 0);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
