package com.quaronia.main.helpers.events;

/**
 * The outcome of a payment, handed back to the web page that asked for it (callback names its JS
 * function). status is the payment result, message the error text, orderId the order the payment
 * was for.
 */
public class PaymentResultEvent {
    public String status;
    public String result;
    public String message;
    public String transactionId;
    public String orderId;
    public String callback;
    public String source;
    public String platform;
    public String action;
    public String request;
    public String extra;

    public PaymentResultEvent(String status, String message, String transactionId, String orderId,
                              String callback, String source) {
        this.status = status;
        this.result = status;
        this.message = message;
        this.transactionId = transactionId;
        this.orderId = orderId;
        this.callback = callback;
        this.source = source;
    }
}
