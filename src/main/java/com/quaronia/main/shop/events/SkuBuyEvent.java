/*
 * Carries a single boolean buy flag chosen at construction.
 */
package com.quaronia.main.shop.events;

/**
 * 求购的通知
 *
 */

public class SkuBuyEvent {
    public boolean buy;

    public SkuBuyEvent(boolean buy) {
        this.buy = buy;
    }
}
