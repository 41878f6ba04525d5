/*
 * Reports whether a method carries a ThreadMode annotation set to WORKER; an unannotated method
 * yields false.
 */
package com.quaronia.common.network.transport;

import com.quaronia.common.network.ThreadMode;

import java.lang.reflect.Method;

public class ThreadModeUtils {
    public static boolean shouldWorkOnWorkerThread(Method method) {
        return method.isAnnotationPresent(ThreadMode.class) &&
                method.getAnnotation(ThreadMode.class).value() == ThreadMode.Type.WORKER;
    }
}
