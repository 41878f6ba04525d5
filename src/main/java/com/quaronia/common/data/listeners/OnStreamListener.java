package com.quaronia.common.data.listeners;

import androidx.annotation.WorkerThread;

import java.io.InputStream;

/**
 * Runs on a worker thread; the object it returns is the data later handed to onComplete.
 */
public interface OnStreamListener<T> {
    /**
     * 拿到InputStream之后转换成自己想要的对象
     * @param urlString url，可以用来检查或log
     * @param inputStream 
     * @return 转换后的对象
     * @throws Throwable
     */
    @WorkerThread
    T onStream(String urlString, InputStream inputStream) throws Throwable;
}
