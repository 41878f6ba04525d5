/*
 * Carries a single list position, set once by its constructor, as an event payload.
 */
package com.quaronia.main.helpers.events;

public class ActiveVideoViewEvent {

    public int position;

    public ActiveVideoViewEvent(int position) {
        this.position = position;
    }
}
