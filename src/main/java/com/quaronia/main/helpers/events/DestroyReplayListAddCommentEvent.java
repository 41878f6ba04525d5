package com.quaronia.main.helpers.events;

/**
 * Description: Destroy live playback comment view events
 */
public class DestroyReplayListAddCommentEvent {
    /**
     * No fields; the event type alone carries the request.
     */
    public DestroyReplayListAddCommentEvent() {
    }
}
