/*
 * Has no fields, so only its class carries meaning to a subscriber.
 */
package com.quaronia.main.story.data.event;

public class UpdateStoryFeedEvent {
    public UpdateStoryFeedEvent() {
    }
}
