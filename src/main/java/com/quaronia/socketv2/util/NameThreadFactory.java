/*
 * Creates threads named prefix-0, prefix-1 and so on, for use as an executor's ThreadFactory.
 */
package com.quaronia.socketv2.util;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public class NameThreadFactory implements ThreadFactory {

    private int threadCount = 0;
    private String namePrefix;

    public NameThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public synchronized Thread newThread(@NonNull Runnable r) {
        // synchronized keeps the counter increment atomic, so no two threads get the same suffix.
        return new Thread(r, namePrefix + "-" + threadCount++);
    }
}
