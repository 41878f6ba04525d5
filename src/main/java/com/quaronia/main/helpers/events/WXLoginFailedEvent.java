/*
 * Carries no data; only its type signals that a WX login failed.
 */
package com.quaronia.main.helpers.events;

public class WXLoginFailedEvent {
    public WXLoginFailedEvent() {
    }
}
