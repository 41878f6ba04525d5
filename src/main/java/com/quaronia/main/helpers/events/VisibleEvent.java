/*
 * Wraps one boolean visible state in a public, mutable field.
 */
package com.quaronia.main.helpers.events;

public class VisibleEvent {
    public boolean visible;

    public VisibleEvent(boolean visible) {
        this.visible = visible;
    }
}
