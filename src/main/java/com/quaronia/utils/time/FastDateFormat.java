/*
 * Caches one formatter per pattern in a static map that is never emptied, and each formatter
 * lazily builds one SimpleDateFormat per calling thread, so callers can share an instance across
 * threads.
 */
package com.quaronia.utils.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A thread-safe date format, shared per pattern: each thread formats with its own
 * SimpleDateFormat.
 */
public class FastDateFormat {
    private static final ConcurrentHashMap<String, FastDateFormat> CACHE = new ConcurrentHashMap<>();

    private final String pattern;
    private final ThreadLocal<SimpleDateFormat> format;

    private FastDateFormat(final String pattern) {
        this.pattern = pattern;
        // SimpleDateFormat keeps mutable state while formatting, so each thread gets its own, made
        // on that thread's first format call with the default locale of that moment.
        this.format = new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat(pattern, Locale.getDefault());
            }
        };
    }

    public static FastDateFormat getInstance(String pattern) {
        FastDateFormat f = CACHE.get(pattern);
        if (f == null) {
            f = new FastDateFormat(pattern);
            // When two threads miss the cache at once, putIfAbsent keeps the first instance stored
            // and the other thread switches to it, so every caller of a pattern gets the same
            // object.
            FastDateFormat prev = CACHE.putIfAbsent(pattern, f);
            if (prev != null) {
                f = prev;
            }
        }
        return f;
    }

    public String format(long millis) {
        return format.get().format(new Date(millis));
    }

    public String format(Date date) {
        return format.get().format(date);
    }

    public String getPattern() {
        return pattern;
    }
}
