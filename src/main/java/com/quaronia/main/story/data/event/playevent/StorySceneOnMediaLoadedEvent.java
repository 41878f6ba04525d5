/*
 * Carries the loaded cell. The detail fragment forwards it to the player's media listener when one
 * is set.
 */
package com.quaronia.main.story.data.event.playevent;

import com.quaronia.main.story.data.StoryCell;

public class StorySceneOnMediaLoadedEvent {
    public StoryCell cell;

    public StorySceneOnMediaLoadedEvent(StoryCell cell) {
        this.cell = cell;
    }
}
