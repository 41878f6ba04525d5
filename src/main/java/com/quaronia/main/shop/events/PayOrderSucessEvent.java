/*
 * Wraps a single order id string, passed in through the only constructor.
 */
package com.quaronia.main.shop.events;

/**
 * 订单付款成功后的通知
 *
 */

public class PayOrderSucessEvent {

    public String orderId;

    public PayOrderSucessEvent(String orderId) {
        this.orderId = orderId;
    }
}
