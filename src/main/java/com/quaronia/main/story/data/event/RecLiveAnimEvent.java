/*
 * Event carrying one enabled flag, set by its only constructor.
 */
package com.quaronia.main.story.data.event;

public class RecLiveAnimEvent {
    public boolean enabled;

    public RecLiveAnimEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
