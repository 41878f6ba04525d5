package com.quaronia.main.story.data.event;

import unnamed.StorySceneType;

/**
 * Identifies the feed item to remove by story id together with scene type.
 */
public class FeedStoryRemoveItemEvent {
    public long storyId;
    public StorySceneType sceneType;

    public FeedStoryRemoveItemEvent(long storyId, StorySceneType sceneType) {
        this.storyId = storyId;
        this.sceneType = sceneType;
    }
}
