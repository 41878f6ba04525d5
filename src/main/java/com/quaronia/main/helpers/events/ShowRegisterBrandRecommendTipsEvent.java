/*
 * Data-free marker object; an instance carries no fields, only its type.
 */
package com.quaronia.main.helpers.events;

/**
 * 事件：显示注册页面的品牌推荐提示
 *
 */
public class ShowRegisterBrandRecommendTipsEvent {

    public ShowRegisterBrandRecommendTipsEvent() {
    }

}
