/*
 * Wraps one integer count in a public, reassignable field.
 */
package com.quaronia.main.helpers.events;

public class CountEvent {
    public int count;

    public CountEvent(int count) {
        this.count = count;
    }
}
