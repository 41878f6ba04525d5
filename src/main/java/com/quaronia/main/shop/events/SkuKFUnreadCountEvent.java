/*
 * Carries an unread count in one integer fixed at construction.
 */
package com.quaronia.main.shop.events;

/**
 * 未读数目变化的通知
 *
 */
public class SkuKFUnreadCountEvent {

    public int count;

    public SkuKFUnreadCountEvent(int count) {
        this.count = count;
    }
}
