/*
 * Event carrying one list position as an int.
 */
package com.quaronia.main.story.data.event;

public class StoryNearbyItemClickEvent {
    public int position;

    public StoryNearbyItemClickEvent(int position) {
        this.position = position;
    }
}
