/*
 * Loads classes by name and keeps each success in a concurrent map, so repeat requests skip
 * Class.forName. A failed load is logged, returns null and is retried on the next call.
 */
package com.quaronia.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectionUtils {
    private final static Map<String, Class> CLASS_MAP = new ConcurrentHashMap<>();

    public static Class<?> getClassForName(String className) {
        Class loadedClass = CLASS_MAP.get(className);
        if (loadedClass == null) {
            try {
                loadedClass = Class.forName(className);
                CLASS_MAP.put(className, loadedClass);
            } catch (Throwable t) {
                DebugUtils.log(t);
				t.printStackTrace();
            }
        }
        return loadedClass;
    }
}
