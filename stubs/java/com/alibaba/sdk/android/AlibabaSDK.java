// Stand-in for the Alibaba cloud SDK's AlibabaSDK (com.alibaba.sdk.android, not served): a registry of the SDK's services. Nothing
// registers a service here unless a plugin runs, so a lookup answers null.
package com.alibaba.sdk.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AlibabaSDK {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private AlibabaSDK() {}

    public static <T> T getService(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }

    public static void registerService(Class<?>[] types, Object service) {
        for (Class<?> t : types) SERVICES.put(t, service);
    }
}
