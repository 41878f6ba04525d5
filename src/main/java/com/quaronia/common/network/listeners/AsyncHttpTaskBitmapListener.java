/*
 * Base listener for bitmap downloads whose every callback is a no-op: onStream yields null and
 * responses are not cached, so subclasses override what they need.
 */
package com.quaronia.common.network.listeners;

import android.graphics.Bitmap;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

import java.io.InputStream;

public class AsyncHttpTaskBitmapListener implements AsyncHttpTaskListener<Bitmap> {

    @Override
    public Bitmap onStream(String url, InputStream inputStream) {
        return null;
    }

    @Override
    public void onComplete(String url, Bitmap bitmap) {
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

}
