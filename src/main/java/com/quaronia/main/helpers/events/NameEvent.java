/*
 * Wraps one name String in a public field.
 */
package com.quaronia.main.helpers.events;

public class NameEvent {
    public String name;

    public NameEvent(String name) {
        this.name = name;
    }
}
