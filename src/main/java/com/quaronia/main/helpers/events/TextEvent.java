/*
 * Wraps one text String in a public field; null is not rejected.
 */
package com.quaronia.main.helpers.events;

public class TextEvent {
    public String text;

    public TextEvent(String text) {
        this.text = text;
    }
}
