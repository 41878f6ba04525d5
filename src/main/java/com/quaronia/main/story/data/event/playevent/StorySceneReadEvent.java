/*
 * Event carrying one StoryCell, stored as passed.
 */
package com.quaronia.main.story.data.event.playevent;

import com.quaronia.main.story.data.StoryCell;

public class StorySceneReadEvent {
    public StoryCell cell;

    public StorySceneReadEvent(StoryCell cell) {
        this.cell = cell;
    }
}
