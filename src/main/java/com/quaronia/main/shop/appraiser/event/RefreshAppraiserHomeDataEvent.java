/*
 * Marker event with no data. Its constructor does nothing.
 */
package com.quaronia.main.shop.appraiser.event;

/**
 * 鉴定师刷新首页数据事件
 */
public class RefreshAppraiserHomeDataEvent {
    public RefreshAppraiserHomeDataEvent() {
    }
}
