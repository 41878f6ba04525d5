package com.quaronia.main.data.tasks;

import android.graphics.Bitmap;

import com.quaronia.common.network.listeners.AsyncHttpTaskBitmapListener;

import unnamed.ImageTask;

/**
 * Bridges a bitmap download to ImageTask.Callback. The URL argument is ignored.
 */
public final class AsyncImageTask$2 extends AsyncHttpTaskBitmapListener {
    final ImageTask.Callback callback;

    public AsyncImageTask$2(ImageTask.Callback paramCallback)
    {
        this.callback = paramCallback;
    }
    
    @Override
    public final void onComplete(String paramString, Bitmap paramBitmap)
    {
        this.callback.onSuccess(paramBitmap);
    }
    
    @Override
    public final void onError(Throwable paramThrowable)
    {
        // The error is printed, then still passed to the callback.
        paramThrowable.printStackTrace();
        this.callback.onFailure(paramThrowable);
    }
}
