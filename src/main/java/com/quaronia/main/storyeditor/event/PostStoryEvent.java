/*
 * Carries a bitmap and an index; index defaults to -1, but the only constructor always overwrites
 * it.
 */
package com.quaronia.main.storyeditor.event;

import android.graphics.Bitmap;

public class PostStoryEvent {

    public Bitmap bitmap;

    public int index = -1;

    public PostStoryEvent(Bitmap bitmap, int index) {
        this.bitmap = bitmap;
        this.index = index;
    }

}
