package com.quaronia.main.helpers.events;

/**
 * The message count of a discover tab.
 */
public class DiscoverTabMsgCountEvent {
    public int count;
    public int tab;

    public DiscoverTabMsgCountEvent(int count, int tab) {
        this.count = count;
        this.tab = tab;
    }
}
