/*
 * Has no fields. The detail fragment plays its cellId argument's cell if set, otherwise it calls
 * play.
 */
package com.quaronia.main.story.data.event.playevent;

public class StoryScenePlayEvent {
    public StoryScenePlayEvent() {
    }
}
