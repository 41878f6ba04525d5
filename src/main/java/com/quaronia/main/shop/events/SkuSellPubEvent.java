package com.quaronia.main.shop.events;

/**
 * 出售发布成功后的通知
 *
 */

public class SkuSellPubEvent {
}
