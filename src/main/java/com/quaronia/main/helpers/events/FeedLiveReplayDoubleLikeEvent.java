/*
 * Carries one LiveReplay in a public field that the constructor sets and callers may reassign.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.LiveReplay;

/***
 * 直播视频回放双击点赞事件
 *
 */
public class FeedLiveReplayDoubleLikeEvent {
    public LiveReplay liveReplay;
    public FeedLiveReplayDoubleLikeEvent(LiveReplay liveReplay) {
        this.liveReplay = liveReplay;
    }
}
