package com.quaronia.main.shop.events;

/**
 * @desc 刷新销售列表的通知
 */
public class RefreshSaleListEvent {
}
