/*
 * Pairs a shareable item with accompanying text for a share action; both fields are public and set
 * once.
 */
package com.quaronia.main.helpers.events;

import unnamed.Shareable;

/**
 * 晒单分享事件
 *
 */
public class TradeDynamicShareEvent {
    public Shareable dynamic;
    public String text;

    public TradeDynamicShareEvent(Shareable dynamic, String text) {
        this.dynamic = dynamic;
        this.text = text;
    }
}
