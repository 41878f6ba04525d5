/*
 * Returns object unchanged when it is non-null, otherwise throws NullPointerException carrying
 * errorMessage.
 */
package com.quaronia.common.utils;

import androidx.annotation.Nullable;

public class CheckUtils {

    public static <T> T checkNotNull(@Nullable T object, String errorMessage) {
        if (object == null) {
            throw new NullPointerException(errorMessage);
        } else {
            return object;
        }
    }
}
