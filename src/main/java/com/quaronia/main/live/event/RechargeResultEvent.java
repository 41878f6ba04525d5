/*
 * Holds an order id and a result string in final fields, so neither can change once the event is
 * built.
 */
package com.quaronia.main.live.event;

/**
 * 充值结果的事件
 *
 */
public class RechargeResultEvent {

    public final String orderId;

    public final String result;

    public RechargeResultEvent(String orderId, String result) {
        this.orderId = orderId;
        this.result = result;
    }

}
