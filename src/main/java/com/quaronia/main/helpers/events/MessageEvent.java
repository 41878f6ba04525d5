/*
 * Wraps one message String in a public field; null is not rejected.
 */
package com.quaronia.main.helpers.events;

public class MessageEvent {
    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
