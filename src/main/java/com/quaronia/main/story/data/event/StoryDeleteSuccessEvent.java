/*
 * Event naming a deleted story by id and StoryType, optionally with a cell id for finer matching.
 */
package com.quaronia.main.story.data.event;

import app.story.StoryType;

public class StoryDeleteSuccessEvent {
    public long storyId;
    /**
     * -1 means no cell id was supplied, because only the three-argument constructor overwrites it.
     */
    public long cellId = -1;
    public StoryType sceneType;

    public StoryDeleteSuccessEvent(long storyId,
            StoryType sceneType) {
        this.storyId = storyId;
        this.sceneType = sceneType;
    }

    public StoryDeleteSuccessEvent(long storyId,
            StoryType sceneType, long cellId) {
        this.storyId = storyId;
        this.sceneType = sceneType;
        this.cellId = cellId;
    }
}
