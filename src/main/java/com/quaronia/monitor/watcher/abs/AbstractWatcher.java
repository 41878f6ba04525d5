/*
 * Base class for watchers that turn events into PLog records and forward each one to a replaceable
 * LogHandler. Subclasses implement start and stop and call dispatch.
 */
package com.quaronia.monitor.watcher.abs;

import android.content.Context;

import com.quaronia.monitor.bean.PLog;

import handler.NoopLogHandler;

/**
 * 监控层,对日志进行分发
 */
public abstract class AbstractWatcher {
    private LogHandler handler = new NoopLogHandler();

    /**
     * 分发
     */
    protected void dispatch(PLog log) {
        // The handler begins as a NoopLogHandler, but setHandler can store null, so forwarding is
        // skipped in that case.
        if (getHandler() != null) {
            getHandler().handle(log);
        }
    }

    /**
     * 获取日志处理器
     */
    public LogHandler getHandler() {
        return handler;
    }

    public abstract void start(Context context);

    public void setHandler(LogHandler handler) {
        this.handler = handler;
    }

    public abstract void stop();

}
