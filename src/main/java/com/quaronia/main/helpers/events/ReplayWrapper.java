/*
 * Holds one LiveReplay behind a getter and a setter, so the wrapped replay can be replaced after
 * the wrapper is built.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.LiveReplay;

public class ReplayWrapper {
    private LiveReplay replay;

    public ReplayWrapper(LiveReplay replay) {
        this.replay = replay;
    }

    public LiveReplay getReplay() {
        return replay;
    }

    public void setReplay(LiveReplay replay) {
        this.replay = replay;
    }
}
