/*
 * A Runnable carrying a fixed integer priority, used by PriorityComparator to order tasks.
 */
package com.quaronia.utils.concurrent;

/**
 * 带优先级的Runnable
 *
 */
public abstract class PriorityRunnable implements Runnable {
    // 任务优先级
    public final int priority;

    public PriorityRunnable(final int priority) {
        this.priority = priority;
    }
}
