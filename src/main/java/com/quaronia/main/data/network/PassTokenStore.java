/*
 * Keeps one process-wide, thread-safe map from URL keys to pass tokens, reached through
 * getInstance. Empty keys are ignored by every method, and a missing token reads as an empty
 * string.
 */
package com.quaronia.main.data.network;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class PassTokenStore {

    private final ConcurrentHashMap<String, String> tokens = new ConcurrentHashMap<>();

    public String get(String url) {
        if (!TextUtils.isEmpty(url) && this.tokens.containsKey(url)) {
            return this.tokens.get(url);
        }
        return "";
    }

    public void put(String url, String token) {
        // Empty tokens are not stored, so put never clears an entry; only remove does that.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(token)) {
            this.tokens.put(url, token);
        }
    }

    public void remove(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.tokens.remove(url);
        }
    }

    private PassTokenStore() {
    }

    public static PassTokenStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final PassTokenStore INSTANCE = new PassTokenStore();
    }
}
