package com.quaronia.utils;

/**
 * A logger bound to a tag: new KLog(this) logs under the owner's class name.
 */
public class KLog {
    private final String tag;

    public KLog() {
        this("KLog");
    }

    public KLog(Object owner) {
        this(owner == null ? "KLog" : owner.getClass().getSimpleName());
    }

    public KLog(String tag) {
        this.tag = tag;
    }

    public void d(String msg) {
        Log.d(tag, msg);
    }

    public void i(String msg) {
        Log.i(tag, msg);
    }

    public void w(String msg) {
        Log.w(tag, msg);
    }

    public void e(String msg) {
        Log.e(tag, msg);
    }

    public void e(Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }
}
