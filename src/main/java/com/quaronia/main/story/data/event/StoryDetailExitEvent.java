/*
 * Bundles a cell id, its scene and a finished flag. The constructor takes the scene second and the
 * flag last.
 */
package com.quaronia.main.story.data.event;

import com.quaronia.main.story.data.StoryScene;

public class StoryDetailExitEvent {
    public long cellId;
    public boolean isFinished;
    public StoryScene storyInfo;

    public StoryDetailExitEvent(long cellId, StoryScene res, boolean isFinished) {
        this.cellId = cellId;
        this.storyInfo = res;
        this.isFinished = isFinished;
    }
}
