/*
 * Holds a user id and a scene id. Note that the constructor takes userId first.
 */
package com.quaronia.main.story.data.event;

public class StoryBrowseHideUserEvent {
    public String sceneId;
    public String userId;

    public StoryBrowseHideUserEvent(String userId, String sceneId) {
        this.userId = userId;
        this.sceneId = sceneId;
    }
}
