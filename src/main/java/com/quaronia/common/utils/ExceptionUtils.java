/*
 * Follows the cause chain to the innermost throwable.
 */
package com.quaronia.common.utils;

public class ExceptionUtils {
    public static Throwable getRoutCause(Throwable exception) {
        Throwable throwable = exception;

        try {
            while (throwable.getCause() != null) {
                Throwable ex = throwable.getCause();
                // A throwable that is its own cause ends the walk. A null argument fails on
                // getCause, is caught, and null is returned.
                if (throwable == ex) {
                    break;
                }
                throwable = throwable.getCause();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return throwable;
    }
}
