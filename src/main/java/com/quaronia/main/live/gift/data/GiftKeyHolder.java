/*
 * Wraps one string key in a final public field set once.
 */
package com.quaronia.main.live.gift.data;

public class GiftKeyHolder {
    public final String key;

    public GiftKeyHolder(String key) {
        this.key = key;
    }
}
