/*
 * Event object that carries an unread count in a public, mutable field.
 */
package com.quaronia.common.events;

public class SubscriptionUnreadEvent {
    public SubscriptionUnreadEvent(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int unreadCount;
}
