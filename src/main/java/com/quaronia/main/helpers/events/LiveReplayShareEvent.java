/*
 * Carries one Live object in a public field set at construction.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.live.data.Live;

/***
 * live playback share events
 */
public class LiveReplayShareEvent {
    public Live live;
    public LiveReplayShareEvent(Live live) {
        this.live = live;
    }
}
