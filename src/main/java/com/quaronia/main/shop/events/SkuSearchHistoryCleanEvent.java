package com.quaronia.main.shop.events;

/**
 * @desc 清除搜索历史的通知
 */

public class SkuSearchHistoryCleanEvent {
}
