/*
 * Holds one message body string, set in the constructor and read back through getBody.
 */
package com.quaronia.common.events;

public class SmsReceiveEvent {

    private String body;

    public SmsReceiveEvent(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
