/*
 * Wraps one token String in a public field, set by the constructor.
 */
package com.quaronia.main.helpers.events;

public class TokenEvent {
    public String token;

    public TokenEvent(String token) {
        this.token = token;
    }
}
