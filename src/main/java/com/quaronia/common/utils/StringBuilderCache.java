package com.quaronia.common.utils;

/**
 * Reuses one StringBuilder per thread: get() hands out the thread's builder emptied (or a new one
 * while it is in use), returnObj(sb) gives it back. Very large builders are not kept.
 */
public class StringBuilderCache {
    private static final int MAX_CACHED_CAPACITY = 8 * 1024;

    private static final ThreadLocal<StringBuilder[]> CACHE = new ThreadLocal<StringBuilder[]>() {
        @Override
        protected StringBuilder[] initialValue() {
            return new StringBuilder[1];
        }
    };

    public static StringBuilder get() {
        StringBuilder[] slot = CACHE.get();
        StringBuilder sb = slot[0];
        if (sb == null) {
            return new StringBuilder(256);
        }
        slot[0] = null;
        sb.setLength(0);
        return sb;
    }

    public static void returnObj(StringBuilder sb) {
        if (sb == null || sb.capacity() > MAX_CACHED_CAPACITY) {
            return;
        }
        sb.setLength(0);
        CACHE.get()[0] = sb;
    }
}
