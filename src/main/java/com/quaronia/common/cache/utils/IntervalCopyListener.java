package com.quaronia.common.cache.utils;

/**
 * A CopyListener that reports progress only every interval bytes (and at the end), through
 * onProgress(current, total).
 */
public abstract class IntervalCopyListener implements IoUtils.CopyListener {
    private final int interval;
    private int lastReported = -1;

    public IntervalCopyListener(int interval) {
        this.interval = Math.max(1, interval);
    }

    @Override
    public boolean onBytesCopied(int current, int total) {
        if (lastReported < 0 || current - lastReported >= interval || (total > 0 && current >= total)) {
            lastReported = current;
            onProgress(current, total);
        }
        return true;
    }

    public abstract void onProgress(int current, int total);
}
