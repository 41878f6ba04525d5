/*
 * Carries no data, so receivers act on the event type alone.
 */
package com.quaronia.main.story.data.event;

public class AddStoryFragmentEvent {

    public AddStoryFragmentEvent() {

    }
}
