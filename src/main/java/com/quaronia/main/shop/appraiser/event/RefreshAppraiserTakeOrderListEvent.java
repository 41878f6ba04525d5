/*
 * Event carrying a single public refresh flag, set at construction.
 */
package com.quaronia.main.shop.appraiser.event;

/**
 * 通知鉴定师刷新接单列表事件
 */
public class RefreshAppraiserTakeOrderListEvent {
    public boolean refresh;

    public RefreshAppraiserTakeOrderListEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
