/*
 * Event carrying a refreshed flag plus a message string; the constructor sets both together.
 */
package com.quaronia.main.story.data.event;

public class StoryBrowseItemRefreshUIEvent {
    public boolean refreshed;
    public String message;

    public StoryBrowseItemRefreshUIEvent(boolean refreshed, String message) {
        this.refreshed = refreshed;
        this.message = message;
    }
}
