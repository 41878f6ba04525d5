package com.quaronia.main.shop.events;

/**
 * sku 出售完成的通知
 *
 */
public class SkuSellFinishEvent {
}
