/*
 * Carries a reference to the RemoteDraweeView itself, so a receiver acts on that exact view
 * instance.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.common.image.RemoteDraweeView;

/***
 * profile页面动态的顶部模糊的头像view隐藏事件
 */
public class ProfileBlurAvatarHideEvent {
    public RemoteDraweeView view;
    public ProfileBlurAvatarHideEvent(RemoteDraweeView view) {
        this.view = view;
    }
}
