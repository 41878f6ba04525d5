/*
 * Carries the id of the order to close, fixed at construction.
 */
package com.quaronia.main.shop.events;

/**
 * 关闭订单的通知
 *
 */

public class CloseOrderEvent {

    public String orderId;

    public CloseOrderEvent(String orderId) {
        this.orderId = orderId;
    }

}
