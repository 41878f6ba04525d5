/*
 * Empty base for follow-button clicks; subclasses override onBtnFollowClick.
 */
package com.quaronia.main.helpers.listeners;

import com.quaronia.main.data.enumerable.User;

/**
 * 关注按钮点击事件
 */
public class FollowClickListener {

    public void onBtnFollowClick (User user){}
}
