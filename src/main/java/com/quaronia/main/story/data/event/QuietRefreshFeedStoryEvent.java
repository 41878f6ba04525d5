/*
 * Carries no data; its arrival is the whole signal to receivers.
 */
package com.quaronia.main.story.data.event;

/**
 * 静默刷新糖糖圈feed
 *
 */

public class QuietRefreshFeedStoryEvent {
    public QuietRefreshFeedStoryEvent() {
    }
}
