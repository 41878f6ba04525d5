/*
 * Holds one non-null String key that is fixed at construction and readable only through getKey.
 */
package com.quaronia.main.helpers.events;

import androidx.annotation.NonNull;

public class KeyEvent2 {
    @NonNull private final String key;
    public KeyEvent2(@NonNull String key) {
        this.key = key;
    }
    @NonNull public String getKey() { return key; }
}
