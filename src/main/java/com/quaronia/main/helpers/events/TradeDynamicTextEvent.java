/*
 * Pairs a TradeDynamic with a text String; the constructor stores both as given.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.TradeDynamic;

public class TradeDynamicTextEvent {
    public TradeDynamic dynamic;
    public String text;

    public TradeDynamicTextEvent(TradeDynamic dynamic, String text) {
        this.dynamic = dynamic;
        this.text = text;
    }
}
