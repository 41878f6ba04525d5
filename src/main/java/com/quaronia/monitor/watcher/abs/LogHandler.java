/*
 * Callback that receives each PLog a watcher reports.
 */
package com.quaronia.monitor.watcher.abs;

import com.quaronia.monitor.bean.PLog;

/**
 * 数据监听
 */
public interface LogHandler {
    void handle(PLog log);
}
