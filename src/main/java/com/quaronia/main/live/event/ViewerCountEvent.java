package com.quaronia.main.live.event;

/**
 * The number of viewers of the anchor's own live, logged with its push logs.
 */
public class ViewerCountEvent {

    public int count;

    public ViewerCountEvent(int count) {
        this.count = count;
    }
}
