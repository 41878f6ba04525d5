package com.quaronia.main.helpers.events;

/**
 * Refreshes a feed card: its data, card type and refresh type.
 */
public class FeedCardRefreshEvent {
    public Object data;
    public int cardType;
    public String type;
    public int position;

    public FeedCardRefreshEvent(Object data, int cardType, String type) {
        this.data = data;
        this.cardType = cardType;
        this.type = type;
    }
}
