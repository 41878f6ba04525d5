/*
 * Wraps a single LiveReplay in a public field, which the constructor sets.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.LiveReplay;

public class ReplayPlayEvent {
    public LiveReplay replay;

    public ReplayPlayEvent(LiveReplay replay) {
        this.replay = replay;
    }
}
