/*
 * Carries a single story id, as a long, in one event object.
 */
package com.quaronia.main.publish.story.event;

public class StoryCreateEvent {

    public long storyId;

    public StoryCreateEvent(long storyId) {
        this.storyId = storyId;
    }
}
