/*
 * Wraps a single LiveReplay in a public, reassignable field.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.LiveReplay;

public class ReplaySelectedEvent {
    public LiveReplay replay;

    public ReplaySelectedEvent(LiveReplay replay) {
        this.replay = replay;
    }
}
