/*
 * Carries a title as a string, as an int resource id, or both; a constructor that omits one leaves
 * it null or 0.
 */
package com.quaronia.main.helpers.events;

/***
 * 通知商品评论界面的标题修改
 */
public class ShopCommentTitleEvent {
    public String title;
    public int titleRes;
    public ShopCommentTitleEvent(String title) {
        this.title = title;
    }

    public ShopCommentTitleEvent(int titleRes) {
        this.titleRes = titleRes;
    }

    public ShopCommentTitleEvent(String title, int titleRes) {
        this.title = title;
        this.titleRes = titleRes;
    }
}
