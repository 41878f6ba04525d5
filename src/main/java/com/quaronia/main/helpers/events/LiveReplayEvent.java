/*
 * Pairs a LiveReplay with a boolean enabled flag. Both fields are public and can be reassigned
 * after construction.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.LiveReplay;

public class LiveReplayEvent {
    public LiveReplay replay;
    public boolean enabled;

    public LiveReplayEvent(LiveReplay replay, boolean enabled) {
        this.replay = replay;
        this.enabled = enabled;
    }
}
