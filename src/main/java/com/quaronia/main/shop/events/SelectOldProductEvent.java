/*
 * Carries one boolean flag, set by the constructor.
 */
package com.quaronia.main.shop.events;

/**
 * 选择是否是旧货的通知
 *
 */
public class SelectOldProductEvent {
    public boolean selected;

    public SelectOldProductEvent(boolean selected) {
        this.selected = selected;
    }
}
