package com.quaronia.main.helpers.events;

/**
 * The detail controls were shown or hidden; paging follows them.
 */
public class ControlsVisibilityEvent {
    public boolean visible;

    public ControlsVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
