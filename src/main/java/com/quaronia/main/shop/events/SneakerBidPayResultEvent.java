package com.quaronia.main.shop.events;

/**
 * Posted by PaymentActivity: the result of a payment with the source "sneakerBidPay" (a bid's deposit). result is the payment result, message the error text, orderId the
 * order the payment was for, callbackId the id the page that started the payment gave.
 */
public class SneakerBidPayResultEvent {
    public final String result;
    public final String message;
    public final String transactionId;
    public final String orderId;
    public final String callbackId;

    public SneakerBidPayResultEvent(String result, String message, String transactionId, String orderId, String callbackId) {
        this.result = result;
        this.message = message;
        this.transactionId = transactionId;
        this.orderId = orderId;
        this.callbackId = callbackId;
    }
}
