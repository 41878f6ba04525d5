package com.quaronia.main.shop.events;

/**
 * 完成新建商品的所有页面
 *
 */

public class FinishCreateProductPageEvent {
}
