/*
 * Carries one integer count, fixed by the constructor for handlers to read.
 */
package com.quaronia.main.shop.events;

/**
 * 刷新待发货数量的通知
 *
 */

public class RefreshUnsendNumEvent {

    public int count;

    public RefreshUnsendNumEvent(int count) {
        this.count = count;
    }
}
