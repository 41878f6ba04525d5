/*
 * Carries one boolean choice set by its sole constructor, the same shape as SelectOldProductEvent.
 */
package com.quaronia.main.shop.events;

/**
 * 选择是否是旧货的通知
 *
 */
public class PlaySelectOldProductEvent {
    public boolean selected;

    public PlaySelectOldProductEvent(boolean selected) {
        this.selected = selected;
    }
}
