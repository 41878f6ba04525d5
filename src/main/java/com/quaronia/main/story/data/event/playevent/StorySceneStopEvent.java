/*
 * Has no fields. The detail fragment responds by calling the player's stop method.
 */
package com.quaronia.main.story.data.event.playevent;

public class StorySceneStopEvent {
    public StorySceneStopEvent() {
    }
}
