package com.quaronia.main.helpers.events;

/**
 * The count shown in the title of a UGC tab.
 */
public class ShopUgcTitleEvent {
    public String key;
    public String count;

    public ShopUgcTitleEvent(String key, String count) {
        this.key = key;
        this.count = count;
    }
}
