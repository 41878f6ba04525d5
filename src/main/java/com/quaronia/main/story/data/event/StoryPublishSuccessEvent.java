/*
 * Carries no data; receivers react to the event type alone.
 */
package com.quaronia.main.story.data.event;

public class StoryPublishSuccessEvent {
    public StoryPublishSuccessEvent() {
    }
}
