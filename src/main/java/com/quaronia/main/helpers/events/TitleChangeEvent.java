/*
 * Wraps one title String in a public, reassignable field.
 */
package com.quaronia.main.helpers.events;

public class TitleChangeEvent {
    public String title;

    public TitleChangeEvent(String title) {
        this.title = title;
    }
}
