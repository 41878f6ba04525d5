/*
 * Wraps one boolean visible state in a public field.
 */
package com.quaronia.main.helpers.events;

public class VisibilityEvent {
    public boolean visible;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
