/*
 * Carries two independent flags: whether the video is visible and whether it is playing.
 */
package com.quaronia.main.helpers.events;

public class DiscoverVideoStatusEvent {

    public boolean visible, playing;

    public DiscoverVideoStatusEvent(boolean visible, boolean playing) {
        this.visible = visible;
        this.playing = playing;
    }
}
