package com.quaronia.main.story.data.event;

import unnamed.StorySceneType;

public class StoryDeleteSuccessEvent {
    public long storyId;
    /**
     * -1 means no cell was given; only the three-argument constructor sets a real cell id.
     */
    public long cellId = -1;
    public StorySceneType sceneType;

    public StoryDeleteSuccessEvent(long storyId,
            StorySceneType sceneType) {
        this.storyId = storyId;
        this.sceneType = sceneType;
    }

    public StoryDeleteSuccessEvent(long storyId,
            StorySceneType sceneType, long cellId) {
        this.storyId = storyId;
        this.sceneType = sceneType;
        this.cellId = cellId;
    }
}
