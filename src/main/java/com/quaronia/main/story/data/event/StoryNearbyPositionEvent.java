/*
 * Event bundling a String key, a position and a StoryScene list; the list is stored by reference,
 * so later changes to it stay visible.
 */
package com.quaronia.main.story.data.event;

import com.quaronia.main.story.data.StoryScene;

import java.util.List;

public class StoryNearbyPositionEvent {

    public String key;
    public int position;
    public List<StoryScene> scenes;

    public StoryNearbyPositionEvent(String key, int position,
            List<StoryScene> scenes) {
        this.key = key;
        this.position = position;
        this.scenes = scenes;
    }
}
