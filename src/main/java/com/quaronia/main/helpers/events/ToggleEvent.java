/*
 * Wraps one boolean on/off state in a public, mutable field.
 */
package com.quaronia.main.helpers.events;

public class ToggleEvent {
    public boolean on;

    public ToggleEvent(boolean on) {
        this.on = on;
    }
}
