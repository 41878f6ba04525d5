/*
 * Carries one Image in a public field set by the only constructor.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.common.data.enumerable.Image;

/**
 * profile页面，晒单编辑图片点击owner隐藏图片状态改变后刷新列表
 *
 */
public class ShowPhotoHiddenChangedEvent {
    public Image image;
    public ShowPhotoHiddenChangedEvent(Image image){
        this.image = image;
    }
}
