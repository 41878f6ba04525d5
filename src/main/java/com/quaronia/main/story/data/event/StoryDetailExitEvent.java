package com.quaronia.main.story.data.event;

import unnamed.StoryInfo;

/**
 * Carries the exited cell id, its story info, and whether the detail finished.
 */
public class StoryDetailExitEvent {
    public long cellId;
    public boolean isFinished;
    public StoryInfo storyInfo;

    public StoryDetailExitEvent(long cellId, StoryInfo res, boolean isFinished) {
        this.cellId = cellId;
        this.storyInfo = res;
        this.isFinished = isFinished;
    }
}
