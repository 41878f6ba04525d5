package com.quaronia.utils;

import java.io.Closeable;

/**
 * Closes a resource quietly: null is ignored and an exception from close() is only logged.
 */
public class CloseUtil {
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            DebugUtils.log(e);
        }
    }
}
