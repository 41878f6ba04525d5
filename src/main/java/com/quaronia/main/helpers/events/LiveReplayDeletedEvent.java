/*
 * Carries one LiveReplay, stored privately and read through getLiveReplay; with no setter, it is
 * fixed after construction.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.LiveReplay;

/***
 * 直播视频回放删除事件
 */
public class LiveReplayDeletedEvent {
    private LiveReplay liveReplay;

    public LiveReplayDeletedEvent(LiveReplay liveReplay) {
        this.liveReplay = liveReplay;
    }

    public LiveReplay getLiveReplay() {
        return liveReplay;
    }
}
