/*
 * Delivers a parsed replay detail to the provider's callback through onReplaySaved;
 * LiveReplayDetailListener posts it for code 0 after checking the listener is set.
 */
package com.quaronia.main.data.providable;

import com.quaronia.main.data.enumerable.LiveReplay;

/**
 * 回放详情获取成功
 *
 */
class ReplayDeliverRunnable implements Runnable {
    final LiveReplayDetailListener detailListener;
    final LiveReplay replay;
    ReplayDeliverRunnable(LiveReplayDetailListener detailListener, LiveReplay replay) {
        this.detailListener = detailListener;
        this.replay = replay;
    }

    @Override
    public void run() {
        detailListener.provider.listener.onReplaySaved(replay);
    }
}
