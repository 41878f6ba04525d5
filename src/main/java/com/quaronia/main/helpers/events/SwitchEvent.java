/*
 * Wraps one boolean on/off state in a public field.
 */
package com.quaronia.main.helpers.events;

public class SwitchEvent {
    public boolean on;

    public SwitchEvent(boolean on) {
        this.on = on;
    }
}
