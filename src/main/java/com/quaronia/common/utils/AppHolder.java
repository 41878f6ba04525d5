/*
 * Static facade over the AppHolderStore singleton, giving app-wide access to values by string key;
 * each call forwards to AppHolderStore.getInstance().
 */
package com.quaronia.common.utils;

public class AppHolder {
    private AppHolder() {
    }

    public static Object get(String key) {
        return AppHolderStore.getInstance().get(key);
    }

    public static boolean isTrue(String key) {
        return AppHolderStore.getInstance().isTrue(key);
    }

    public static void put(String key, Object value) {
        AppHolderStore.getInstance().put(key, value);
    }

    public static void reset() {
        AppHolderStore.getInstance().reset();
    }

    /**
     * A missing key and a stored null both yield defaultObj.
     */
    public static Object get(String key, Object defaultObj) {
        Object obj = AppHolderStore.getInstance().get(key);
        if (obj == null) {
            return defaultObj;
        }
        return obj;
    }
}
