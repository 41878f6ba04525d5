/*
 * Carries an order id and a SKU id together, both set by the one constructor.
 */
package com.quaronia.main.shop.events;

/**
 * 求购同步的通知
 *
 */

public class SneakerBuySyncEvent {

    public String orderId;
    public String skuId;

    public SneakerBuySyncEvent(String orderId, String skuId) {
        this.orderId = orderId;
        this.skuId = skuId;
    }
}
