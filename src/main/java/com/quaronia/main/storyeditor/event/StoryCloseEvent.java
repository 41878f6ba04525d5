/*
 * An event with no fields; its type alone is the signal.
 */
package com.quaronia.main.storyeditor.event;

public class StoryCloseEvent {

    public StoryCloseEvent() {
    }

}
