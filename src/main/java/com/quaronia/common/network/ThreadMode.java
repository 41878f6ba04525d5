package com.quaronia.common.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a task-listener method with the thread it is to be called on; read at runtime by
 * ThreadModeUtils (WORKER: called on the worker thread, MAIN: posted to the main thread).
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ThreadMode {
    Type value() default Type.MAIN;

    enum Type {
        MAIN,
        WORKER
    }
}
