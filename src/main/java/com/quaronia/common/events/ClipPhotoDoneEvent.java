/*
 * Event object holding one public Bitmap, set at construction.
 */
package com.quaronia.common.events;

import android.graphics.Bitmap;

public class ClipPhotoDoneEvent {

    public Bitmap bitmap;

    public ClipPhotoDoneEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
