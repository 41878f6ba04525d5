/*
 * Event whose position stays 0 unless a sender assigns it after construction.
 */
package com.quaronia.main.story.data.event;

public class StoryFeedPerformClickEvent {
    public int position;

    public StoryFeedPerformClickEvent() {
    }
}
