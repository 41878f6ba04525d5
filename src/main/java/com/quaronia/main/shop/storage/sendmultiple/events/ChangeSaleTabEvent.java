/*
 * Event object holding a single tab string given to its constructor.
 */
package com.quaronia.main.shop.storage.sendmultiple.events;

public class ChangeSaleTabEvent {
    public String tab;

    public ChangeSaleTabEvent(String tab) {
        this.tab = tab;
    }
}
