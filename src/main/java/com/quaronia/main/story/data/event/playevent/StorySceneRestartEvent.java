/*
 * Carries no data; receivers react to the event type alone.
 */
package com.quaronia.main.story.data.event.playevent;

public class StorySceneRestartEvent {
    public StorySceneRestartEvent() {
    }
}
