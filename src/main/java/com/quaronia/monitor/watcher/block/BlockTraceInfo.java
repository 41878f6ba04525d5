/*
 * One main-thread stack sample and the wall-clock millisecond time it was taken.
 */
package com.quaronia.monitor.watcher.block;

/**
 * 堆栈信息
 */
public class BlockTraceInfo {
    public StackTraceElement[] stackTrace;
    public String label;
    public long time;
}
