/*
 * Event carrying a single boolean flag, which is set only through its constructor.
 */
package com.quaronia.main.story.data.event;

/**
 * @See UpdateFeedMyStoryEvent
 * 删除story feed头部我的story界面的event
 *
 */
public class DeleteMyFeedStoryEvent {
    public boolean deleted;

    public DeleteMyFeedStoryEvent(boolean deleted) {
        this.deleted = deleted;
    }
}
