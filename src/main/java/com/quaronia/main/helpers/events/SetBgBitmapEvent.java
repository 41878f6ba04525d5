/*
 * Carries one Bitmap reference; the bitmap itself is not copied.
 */
package com.quaronia.main.helpers.events;

import android.graphics.Bitmap;

public class SetBgBitmapEvent {
    public Bitmap bitmap;

    public SetBgBitmapEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
