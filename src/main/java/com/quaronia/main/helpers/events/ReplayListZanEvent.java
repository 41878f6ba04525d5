/*
 * Carries one LiveReplay in a public field assigned by the constructor.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.LiveReplay;

public class ReplayListZanEvent {

    public ReplayListZanEvent(LiveReplay liveReplay) {
        this.liveReplay = liveReplay;
    }

    public LiveReplay liveReplay;
}
