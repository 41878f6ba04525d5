/*
 * Carries one enable flag set at construction.
 */
package com.quaronia.main.helpers.events;

/***
 * 晒帖详情界面的多图滑动时，通知viewpager能不能滑动
 *
 */
public class ShowDetailViewPagerScrollEnableEvent {
    public boolean enable;

    public ShowDetailViewPagerScrollEnableEvent(boolean enable) {
        this.enable = enable;
    }
}
