/*
 * Carries one int scale value; no range is enforced.
 */
package com.quaronia.main.helpers.events;

/***
 * 发图多图界面图片大小变化事件
 */
public class ShowMultiPhotoScaleChangeEvent {
    public ShowMultiPhotoScaleChangeEvent(int scale) {
        this.scale = scale;
    }

    public int scale;
}
