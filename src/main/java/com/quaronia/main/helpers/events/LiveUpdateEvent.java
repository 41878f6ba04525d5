/*
 * Wraps a single Live instance in a public, reassignable field.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.live.data.Live;

public class LiveUpdateEvent {
    public Live live;

    public LiveUpdateEvent(Live live) {
        this.live = live;
    }
}
