/*
 * Pairs a LiveGift with a text string in two public, mutable fields.
 */
package com.quaronia.main.live.gift.data;

public class GiftBundle {
    public LiveGift gift;
    public String text;

    public GiftBundle(LiveGift gift, String text) {
        this.gift = gift;
        this.text = text;
    }
}
