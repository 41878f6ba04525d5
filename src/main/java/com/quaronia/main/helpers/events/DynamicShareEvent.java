/*
 * Pairs a TradeDynamic with the text to share, both set at construction and publicly reassignable.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.TradeDynamic;

public class DynamicShareEvent {
    public TradeDynamic tradeDynamic;
    public String shareText;


    public DynamicShareEvent(TradeDynamic tradeDynamic, String shareText) {
        this.tradeDynamic = tradeDynamic;
        this.shareText = shareText;
    }
}
