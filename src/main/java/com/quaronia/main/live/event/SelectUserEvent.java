/*
 * Marker event with no data; receiving its type alone is the signal.
 */
package com.quaronia.main.live.event;

public class SelectUserEvent {
    public SelectUserEvent() {

    }
}
