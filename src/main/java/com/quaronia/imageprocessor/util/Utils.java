/*
 * Null-check helper that throws NullPointerException carrying the caller's message.
 */
package com.quaronia.imageprocessor.util;

public class Utils {

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }
}
