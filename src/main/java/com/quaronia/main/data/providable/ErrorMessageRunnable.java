/*
 * Reports a detail response with any code other than 0 or 203500 to the provider's callback as an
 * Exception whose message is that code, e.g. "500".
 */
package com.quaronia.main.data.providable;

/**
 * 失败异常收集
 *
 */

class ErrorMessageRunnable implements Runnable {
    final LiveReplayDetailListener detailListener;
    final String message;
    ErrorMessageRunnable(LiveReplayDetailListener detailListener, String message) {
        this.detailListener = detailListener;
        this.message = message;
    }

    @Override
    public void run() {
        detailListener.provider.listener.onError(new Exception(message));
    }
}
