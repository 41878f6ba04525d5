/*
 * Carries the changed status as a plain int, with no range checks.
 */
package com.quaronia.main.helpers.events;

/**
 * WIFI状态变化事件
 *
 */
public class WifiStatusChangedEvent {
    public int status;

    public WifiStatusChangedEvent(int status) {
        this.status = status;
    }
}
