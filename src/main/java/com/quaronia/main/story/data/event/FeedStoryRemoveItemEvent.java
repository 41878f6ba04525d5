/*
 * Event pairing a story id with its StoryType; both fields are public and mutable.
 */
package com.quaronia.main.story.data.event;

import app.story.StoryType;

public class FeedStoryRemoveItemEvent {
    public long storyId;
    public StoryType sceneType;

    public FeedStoryRemoveItemEvent(long storyId, StoryType sceneType) {
        this.storyId = storyId;
        this.sceneType = sceneType;
    }
}
