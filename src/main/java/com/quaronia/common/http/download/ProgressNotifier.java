/*
 * Two static methods take a listener and progress values; both bodies are empty, so calling them
 * has no effect.
 */
package com.quaronia.common.http.download;

/**
 * ProgressListener 回调的空实现
 */
public final class ProgressNotifier {

    public static void notifyProgress(ProgressListener listener, long progress, long total) {

    }

    public static void notifyBefore(ProgressListener listener, long total) {

    }
}
