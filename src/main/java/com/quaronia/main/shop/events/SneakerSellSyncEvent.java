/*
 * Carries a price string and an order id, with a SellSyncType saying whether the price was
 * adjusted or the order was closed; the constructor takes them as price, orderId, type.
 */
package com.quaronia.main.shop.events;

/**
 * 出售同步的通知
 *
 */
public class SneakerSellSyncEvent {

    public SellSyncType type;
    public String price;
    public String orderId;

    public SneakerSellSyncEvent(String price, String orderId, SneakerSellSyncEvent.SellSyncType type) {
        this.type = type;
        this.price = price;
        this.orderId = orderId;
    }

    public static enum SellSyncType {
        ADJUST_PRICE, CLOSE_ORDER
    }
}
