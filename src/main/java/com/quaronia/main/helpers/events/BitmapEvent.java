/*
 * Wraps a single Android Bitmap in a public, reassignable field.
 */
package com.quaronia.main.helpers.events;

import android.graphics.Bitmap;

/**
 * 包含图片资源数据的事件
 */
public class BitmapEvent {
    public Bitmap bitmap;

    public BitmapEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
