package com.quaronia.main.shop.events;

/**
 * @desc 要求删除某个sku的通知
 */
public class DeleteSkuEvent {
}
