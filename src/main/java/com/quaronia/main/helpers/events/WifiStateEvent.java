package com.quaronia.main.helpers.events;

/**
 * The Wi-Fi state changed.
 */
public class WifiStateEvent {
    public int state;

    public WifiStateEvent(int state) {
        this.state = state;
    }
}
