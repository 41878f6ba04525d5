/*
 * Wraps one url String in a public field; null is not rejected.
 */
package com.quaronia.main.helpers.events;

public class UrlEvent {
    public String url;

    public UrlEvent(String url) {
        this.url = url;
    }
}
