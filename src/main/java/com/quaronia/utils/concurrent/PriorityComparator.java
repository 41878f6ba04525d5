/*
 * Orders tasks by ascending PriorityRunnable.priority, returning only -1, 0 or 1; for priorities 3
 * and 7 it returns -1, so 3 sorts first. Any pair with a task that is not a PriorityRunnable
 * compares as equal.
 */
package com.quaronia.utils.concurrent;

import java.util.Comparator;

/**
 * 任务优先级比较器
 *
 */
public class PriorityComparator implements Comparator<Runnable> {
    @Override
    public int compare(Runnable left, Runnable right) {
        if (left instanceof PriorityRunnable && right instanceof PriorityRunnable) {
            PriorityRunnable leftRunnable = (PriorityRunnable) left;
            PriorityRunnable rightRunnable = (PriorityRunnable) right;
            int result = leftRunnable.priority - rightRunnable.priority;
            if (result == 0) {
                return 0;
            } else if (result > 0) {
                return 1;
            } else {
                return -1;
            }
        } else {
            return 0;
        }
    }
}
