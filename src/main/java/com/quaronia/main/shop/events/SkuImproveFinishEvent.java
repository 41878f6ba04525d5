package com.quaronia.main.shop.events;

/**
 * 商品资料完善完后的通知
 *
 */

public class SkuImproveFinishEvent {
}
