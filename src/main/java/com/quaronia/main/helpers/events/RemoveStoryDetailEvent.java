/*
 * Carries no data, so receivers act on the event type alone.
 */
package com.quaronia.main.helpers.events;

/**
 * 移除story详情Fragment
 */
public class RemoveStoryDetailEvent {

    public RemoveStoryDetailEvent() {
        super();
    }
}
