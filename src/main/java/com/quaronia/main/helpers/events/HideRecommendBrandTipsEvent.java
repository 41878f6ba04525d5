/*
 * Data-free marker object; an instance carries no fields, only its type.
 */
package com.quaronia.main.helpers.events;

/**
 * 事件：隐藏品牌推荐提示
 *
 */
public class HideRecommendBrandTipsEvent {

    public HideRecommendBrandTipsEvent() {
    }

}
