/*
 * Starts block detection by installing a BlockPrinter built with this watcher as the main Looper's
 * message logger, and stops detection through that printer.
 */
package com.quaronia.monitor.watcher.block;

import android.content.Context;
import android.os.Looper;

import com.quaronia.monitor.watcher.abs.AbstractWatcher;

/**
 * 卡顿监听
 */
public class BlockWatcher extends AbstractWatcher {
    private BlockPrinter printer = null;

    @Override
    public void start(Context context) {
        printer = new BlockPrinter(context, this);
        // 设置监听
        Looper.getMainLooper().setMessageLogging(printer);
    }

    @Override
    public void stop() {
        if (printer != null) {
            printer.stop();
        }
    }
}
