/*
 * Wraps a StringBuilder borrowed from StringBuilderCache so chained appends reuse cached builders.
 * toString hands the borrowed builder back and continues with a new one holding the same text, so
 * appending after toString still works; finalize returns whichever builder is current to the
 * cache.
 */
package com.quaronia.common.utils;

/**
 * @Desc 使用缓存的 StringBuilder
 */
public class CacheStringBuilder {
    private StringBuilder sb;

    public CacheStringBuilder() {
        sb = StringBuilderCache.get();
    }

    /**
     * The capacity argument is ignored; the builder comes from the cache.
     */
    public CacheStringBuilder(int capacity) {
        this();
    }

    public CacheStringBuilder(String str) {
        this();
        append(str);
    }

    public CacheStringBuilder(CharSequence seq) {
        this();
        append(seq);
    }

    public CacheStringBuilder append(Object obj) {
        sb.append(obj);
        return this;
    }

    public CacheStringBuilder append(String str) {
        sb.append(str);
        return this;
    }

    /**
     * The parameter shadows the field, hence this.sb.
     */
    public CacheStringBuilder append(StringBuffer sb) {
        this.sb.append(sb);
        return this;
    }

    public CacheStringBuilder append(CharSequence s) {
        sb.append(s);
        return this;
    }

    public CacheStringBuilder append(CharSequence s, int start, int end) {
        sb.append(s, start, end);
        return this;
    }

    public CacheStringBuilder append(char[] str) {
        sb.append(str);
        return this;
    }

    public CacheStringBuilder append(char[] str, int offset, int len) {
        sb.append(str, offset, len);
        return this;
    }

    public CacheStringBuilder append(boolean b) {
        sb.append(b);
        return this;
    }

    public CacheStringBuilder append(char c) {
        sb.append(c);
        return this;
    }

    public CacheStringBuilder append(int i) {
        sb.append(i);
        return this;
    }

    public CacheStringBuilder append(long lng) {
        sb.append(lng);
        return this;
    }

    public CacheStringBuilder append(float f) {
        sb.append(f);
        return this;
    }

    public CacheStringBuilder append(double d) {
        sb.append(d);
        return this;
    }

    public String toString() {
        String result = sb.toString();
        StringBuilderCache.returnObj(sb);
        // The replacement is a plain StringBuilder, not taken from the cache, yet finalize still
        // hands it to the cache.
        sb = new StringBuilder(result);
        return result;
    }

    /**
     * Runs only when the garbage collector finalizes this object, so a builder may stay borrowed
     * until then.
     */
    @Override
    protected void finalize() throws Throwable {
        StringBuilderCache.returnObj(sb);
        super.finalize();
    }
}
