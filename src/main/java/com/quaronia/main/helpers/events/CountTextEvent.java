/*
 * Holds a count and a text. Each single-argument constructor leaves the other field at its
 * default, 0 or null.
 */
package com.quaronia.main.helpers.events;

public class CountTextEvent {
    public int count;
    public String text;

    public CountTextEvent(String text) {
        this.text = text;
    }

    public CountTextEvent(int count) {
        this.count = count;
    }

    public CountTextEvent(String text, int count) {
        this.text = text;
        this.count = count;
    }
}
