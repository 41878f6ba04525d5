/*
 * Callbacks for prepare, loading, progress in milliseconds and percent, retry, completion,
 * visibility changes and exit.
 */
package com.quaronia.main.live.view;

public interface StreamingEndListener {

    void onPrepared();

    void onLoading();

    void onProgress(long millis, int percent);

    void onRetry();

    void onComplete();

    void onVisibilityChanged(boolean isVisible);

    void onExit();
}
