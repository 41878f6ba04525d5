/*
 * Carries a cell index, which the detail fragment passes straight to playCellAt.
 */
package com.quaronia.main.story.data.event.playevent;

public class StoryScenePlayCellAtEvent {
    public int cellIndex;

    public StoryScenePlayCellAtEvent(int cellIndex) {
        this.cellIndex = cellIndex;
    }
}
