/*
 * Event that carries either a refresh flag or the publish ids. Each constructor sets one of them
 * and leaves the other false or null.
 */
package com.quaronia.main.shop.appraisal.event;

/**
 * 刷新我发布的鉴定列表
 */
public class RefreshMyPublishListEvent {
    public boolean refresh;
    public String[] publishIds;

    public RefreshMyPublishListEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public RefreshMyPublishListEvent(String... publishIds) {
        this.publishIds = publishIds;
    }
}
