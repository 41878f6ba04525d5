/*
 * Adapts a bitmap download listener to an ImageTask.Callback. A finished download passes its
 * Bitmap to onSuccess, and a failure prints its stack trace and then goes to onFailure.
 */
package com.quaronia.main.data.tasks;

import android.graphics.Bitmap;

import com.quaronia.common.network.listeners.AsyncHttpTaskBitmapListener;

import unnamed.ImageTask;

public final class AsyncImageTask$2 extends AsyncHttpTaskBitmapListener {
    final ImageTask.Callback callback;

    public AsyncImageTask$2(ImageTask.Callback callback)
    {
        this.callback = callback;
    }
    
    @Override
    public final void onComplete(String url, Bitmap bitmap)
    {
        this.callback.onSuccess(bitmap);
    }
    
    @Override
    public final void onError(Throwable throwable)
    {
        throwable.printStackTrace();
        this.callback.onFailure(throwable);
    }
}
