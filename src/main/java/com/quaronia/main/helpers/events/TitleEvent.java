/*
 * Wraps one title String in a public field, set by the constructor.
 */
package com.quaronia.main.helpers.events;

public class TitleEvent {
    public String title;

    public TitleEvent(String title) {
        this.title = title;
    }
}
