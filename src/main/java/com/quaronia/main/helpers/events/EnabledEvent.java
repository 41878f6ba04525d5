/*
 * Wraps one boolean named enabled in a public, mutable field.
 */
package com.quaronia.main.helpers.events;

public class EnabledEvent {
    public boolean enabled;

    public EnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
