/*
 * Loads a processed bitmap for a sticker texture through ImageUtils' Fresco helper and reports it
 * to a listener, tagged with the caller's index. Only a weak reference to the Context is kept; the
 * overload without an executor passes CallerThreadExecutor.
 */
package com.quaronia.nicevideo.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.common.executors.CallerThreadExecutor;
import com.quaronia.imageprocessor.util.ImageUtils;
import com.quaronia.nicevideo.gpuimage.filter.StickerFilterTexture;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public class TexturePostProcessEngine {

    /**
     * Weak so this engine does not keep the Context alive; get() yields null once it is collected,
     * and that null is passed on to ImageUtils.
     */
    private WeakReference<Context> contextWeakReference;

    public TexturePostProcessEngine(Context context) {
        contextWeakReference = new WeakReference<>(context);
    }

    public void process(final int index, StickerFilterTexture stickerFilterTexture, Executor executor, final ProcessListener processListener) {
        if (contextWeakReference != null) {
            ImageUtils.getBitmapWithFrescoProcessor(stickerFilterTexture.getStickerFilter(), contextWeakReference.get(), executor,
                    new ImageUtils.BitmapLoadListener() {
                        @Override
                        public void onSuccess(Bitmap processedBitmap) {
                            // The index is echoed back so a caller running several loads can tell
                            // which result belongs to which request.
                            processListener.onProcess(index, processedBitmap);
                        }

                        @Override
                        public void onError(Throwable e) {
                            processListener.onError(e);
                        }
                    });
        }
    }

    public void process(final int index, StickerFilterTexture stickerFilterTexture, ProcessListener processListener) {
        // CallerThreadExecutor runs each submitted task directly on the thread that submits it.
        process(index, stickerFilterTexture, CallerThreadExecutor.getInstance(), processListener);
    }


    public interface ProcessListener {
        void onProcess(int index, Bitmap processedBitmap);

        void onError(Throwable e);
    }
}
