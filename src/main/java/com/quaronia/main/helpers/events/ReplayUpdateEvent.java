/*
 * Wraps a single LiveReplay in a public field; null is not rejected.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.LiveReplay;

public class ReplayUpdateEvent {
    public LiveReplay replay;

    public ReplayUpdateEvent(LiveReplay replay) {
        this.replay = replay;
    }
}
