/*
 * Carries a single tip string, set once by the constructor.
 */
package com.quaronia.main.shop.events;

/**
 * @desc 搜索提示的通知
 */

public class SneakerSearchTipEvent {
    public String tip;

    public SneakerSearchTipEvent(String tip) {
        this.tip = tip;
    }
}
