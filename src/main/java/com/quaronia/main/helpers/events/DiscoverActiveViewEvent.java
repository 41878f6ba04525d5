/*
 * Holds one int position, set at construction and publicly writable afterwards; it carries no
 * bounds check.
 */
package com.quaronia.main.helpers.events;

/**
 * Discover列表变更当前激活Item事件
 */
public class DiscoverActiveViewEvent {

    public int activeViewIndex;

    public DiscoverActiveViewEvent(int activeViewIndex) {
        this.activeViewIndex = activeViewIndex;
    }
}
