/*
 * Has no fields. The detail fragment responds by advancing the player with playNext.
 */
package com.quaronia.main.story.data.event.playevent;

public class StoryScenePlayNextEvent {
    public StoryScenePlayNextEvent() {
    }
}
