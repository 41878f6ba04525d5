/*
 * Decodes the state's source image on a worker thread, then posts a BitmapShowTask to the main
 * thread so that the decoded bitmap is applied to the owning EditPhotoView there.
 */
package com.quaronia.main.editor.view.editview;

import android.graphics.Bitmap;

import com.quaronia.main.editor.operation.BitmapOperations;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.utils.Worker;

class BitmapLoadTask implements Runnable {
    final EditPhotoView editPhotoView;
    final ImageOperationState state;

    @Override
    public void run() {
        Bitmap bitmap = BitmapOperations.loadBitmap(this.state.getSourceImageUri());
        Worker.postMainNow(new BitmapShowTask(this, bitmap));
    }

    BitmapLoadTask(EditPhotoView editPhotoView, ImageOperationState imageOperationState) {
        this.editPhotoView = editPhotoView;
        this.state = imageOperationState;
    }
}
