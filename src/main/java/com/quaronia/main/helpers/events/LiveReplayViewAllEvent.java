/*
 * Carries one LiveReplay in a public field set at construction.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.LiveReplay;

public class LiveReplayViewAllEvent {

    public LiveReplayViewAllEvent(LiveReplay liveReplay) {
        this.liveReplay = liveReplay;
    }

    public LiveReplay liveReplay;
}
