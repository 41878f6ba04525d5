package com.quaronia.main.helpers.events;

/**
 * The playback detail of a live closed.
 */
public class PlaybackDetailCloseEvent {
    public long lid;

    public PlaybackDetailCloseEvent(long lid) {
        this.lid = lid;
    }
}
