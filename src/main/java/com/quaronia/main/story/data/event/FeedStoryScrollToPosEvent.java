/*
 * Event carrying a target position, a scene list and a smooth-scroll flag; the list reference is
 * stored as passed, not copied.
 */
package com.quaronia.main.story.data.event;

import com.quaronia.main.story.data.StoryScene;

import java.util.List;

public class FeedStoryScrollToPosEvent {

    public int position;
    public List<StoryScene> scenes;
    public boolean smooth;

    public FeedStoryScrollToPosEvent(int position, List<StoryScene> scenes, boolean smooth) {
        this.position = position;
        this.scenes = scenes;
        this.smooth = smooth;
    }
}
