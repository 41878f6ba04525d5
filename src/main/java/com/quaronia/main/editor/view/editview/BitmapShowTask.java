/*
 * Runs on the main thread after BitmapLoadTask has decoded an image: stores the bitmap as the
 * view's current bitmap, posts it as a sticky event, shows it in the GPU image view and notifies
 * the edit listener.
 */
package com.quaronia.main.editor.view.editview;

import android.graphics.Bitmap;
import android.view.View;

import com.quaronia.main.helpers.events.BitmapEvent;

import org.greenrobot.eventbus.EventBus;

class BitmapShowTask implements Runnable {
    final BitmapLoadTask bitmapLoadTask;
    final Bitmap bitmap;

    @Override
    public void run() {
        bitmapLoadTask.editPhotoView.currentBitmap = this.bitmap;
        EventBus.getDefault().postSticky(new BitmapEvent(this.bitmap));
        bitmapLoadTask.editPhotoView.gpuImageView.setImage(this.bitmap);
        bitmapLoadTask.editPhotoView.gpuImageView.setVisibility(View.VISIBLE);
        bitmapLoadTask.editPhotoView.notifyOperationLoaded(bitmapLoadTask.state);
    }

    public BitmapShowTask(BitmapLoadTask bitmapLoadTask, Bitmap bitmap) {
        this.bitmapLoadTask = bitmapLoadTask;
        this.bitmap = bitmap;
    }
}
