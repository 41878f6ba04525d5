package com.quaronia.main.shop.events;

/**
 * 找货的通知
 *
 */
public class FindGoodsEvent {
}
