/*
 * Wraps a single Live instance in a public field.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.live.data.Live;

public class LiveSelectedEvent {
    public Live live;

    public LiveSelectedEvent(Live live) {
        this.live = live;
    }
}
