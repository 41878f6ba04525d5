/*
 * Carries one storage list entry: either a ListBean passed in, or, through the String constructor,
 * a new ListBean that has only its type field filled in here.
 */
package com.quaronia.main.shop.events;

import com.quaronia.main.shop.enumerable.MyStorageListData;

/**
 * @desc 刷新 my storage 列表的通知
 */
public class SneakerRefreshStorageListEvent {

    public MyStorageListData.ListBean item;

    public SneakerRefreshStorageListEvent(String type) {
        item = new MyStorageListData.ListBean();
        item.type = type;
    }

    public SneakerRefreshStorageListEvent(MyStorageListData.ListBean item) {
        this.item = item;
    }
}
