/*
 * Holds one boolean that is fixed at construction and readable only through getEnabled, so it
 * cannot change afterwards.
 */
package com.quaronia.main.helpers.events;

public class BooleanEvent {
    private final boolean enabled;

    public BooleanEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
