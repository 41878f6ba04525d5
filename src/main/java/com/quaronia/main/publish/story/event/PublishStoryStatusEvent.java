/*
 * Holds one public StoryCell for an event; the no-argument constructor leaves story null.
 */
package com.quaronia.main.publish.story.event;

import com.quaronia.main.story.data.StoryCell;

public class PublishStoryStatusEvent {
    public StoryCell story;

    public PublishStoryStatusEvent() {

    }

    public PublishStoryStatusEvent(StoryCell story) {
        this.story = story;
    }
}
