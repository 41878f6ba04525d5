package com.quaronia.common.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The process-wide key-value holder behind AppHolder: values (e.g. switches from the launch
 * config) kept in memory for the app's lifetime.
 */
public class AppHolderStore {
    private static final AppHolderStore INSTANCE = new AppHolderStore();

    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    private AppHolderStore() {
    }

    public static AppHolderStore getInstance() {
        return INSTANCE;
    }

    public Object get(String key) {
        return key == null ? null : values.get(key);
    }

    /** True for Boolean.TRUE and for the strings "true" / "yes" (any case). */
    public boolean isTrue(String key) {
        Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return "true".equalsIgnoreCase((String) value) || "yes".equalsIgnoreCase((String) value);
        }
        return false;
    }

    public void put(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public void reset() {
        values.clear();
    }
}
