/*
 * Event wrapping one StoryScene, stored exactly as passed.
 */
package com.quaronia.main.story.data.event;

import com.quaronia.main.story.data.StoryScene;

public class StoryFeedUpdateEvent {
    public StoryScene scene;

    public StoryFeedUpdateEvent(StoryScene data) {
        scene = data;
    }
}
