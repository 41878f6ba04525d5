/*
 * Has no fields. The detail fragment answers it by calling the player's handleFinish.
 */
package com.quaronia.main.story.data.event.playevent;

public class StorySceneFinishEvent {
    public StorySceneFinishEvent() {
    }
}
