/*
 * Carries one optional text message; the no-argument constructor leaves it null, and getMessage
 * returns it.
 */
package com.quaronia.main.shop.events;

public class BidBatchEvent {

    private String message;

    public BidBatchEvent() {
    }

    public BidBatchEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
