/*
 * Empty event type whose one final method, onUnreadChanged, does nothing.
 */
package com.quaronia.common.events;

public class NotificationUnreadEvent {
    public final void onUnreadChanged() {
    }
}
