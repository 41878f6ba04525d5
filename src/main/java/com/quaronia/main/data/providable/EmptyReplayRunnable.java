/*
 * Runs on the main thread for a detail response with code 203500, handing the callback a
 * LiveReplay whose only field set is the requested replay ID.
 */
package com.quaronia.main.data.providable;

import com.quaronia.main.data.enumerable.LiveReplay;

/**
 * 回调一个只带回放 ID 的空回放
 */

class EmptyReplayRunnable implements Runnable {
    final LiveReplayDetailListener detailListener;
    EmptyReplayRunnable(LiveReplayDetailListener detailListener) {
        this.detailListener = detailListener;
    }

    @Override
    public void run() {
        LiveReplay replay = new LiveReplay();
        replay.lid = detailListener.replayId;
        detailListener.provider.listener.onReplayLoaded(replay);
    }
}
