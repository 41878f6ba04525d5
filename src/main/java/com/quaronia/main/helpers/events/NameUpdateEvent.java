/*
 * Wraps one name String in a public, reassignable field.
 */
package com.quaronia.main.helpers.events;

public class NameUpdateEvent {
    public String name;

    public NameUpdateEvent(String name) {
        this.name = name;
    }
}
