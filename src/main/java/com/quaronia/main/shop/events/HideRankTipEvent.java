package com.quaronia.main.shop.events;

/**
 * 排行榜提示隐藏事件通知
 */
public class HideRankTipEvent {
}
