/*
 * Carries a scene. The detail fragment pauses only when this scene equals the player's current
 * scene.
 */
package com.quaronia.main.story.data.event.playevent;

import com.quaronia.main.story.data.StoryScene;

public class StoryScenePauseEvent {
    public StoryScene scene;

    public StoryScenePauseEvent(StoryScene scene) {
        this.scene = scene;
    }
}
