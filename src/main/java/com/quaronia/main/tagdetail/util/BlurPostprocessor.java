/*
 * Fresco postprocessor that replaces each decoded image with a Gaussian-blurred version. process
 * allocates a pipeline-owned bitmap with the source's size and config, and applyBlur fills it
 * through BlurHelper. The blur runs at full resolution, or downscaled when a ratio was supplied.
 * The context is held weakly, and if it has been collected the image is copied through unblurred.
 */
package com.quaronia.main.tagdetail.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.nativecode.Bitmaps;
import com.facebook.imagepipeline.request.Postprocessor;
import com.quaronia.utils.Log;

import java.lang.ref.WeakReference;

/**
 * 自定义图片处理器，高斯模糊图片
 *
 */
public class BlurPostprocessor implements Postprocessor {
    private static final String TAG = "BlurPostprocessor";
    private WeakReference<Context> contextRef;
    private Uri uri;
    private float blurRadius;
    /**
     * A value of -1 means no downsampling. Only the four-argument constructor replaces it.
     */
    private float downSampleRatio = -1.0f;

    public BlurPostprocessor(Context context, Uri uri, float radius) {
        contextRef = new WeakReference<>(context);
        this.uri = uri;
        blurRadius = radius;
        Log.i(TAG, " blur uri > " + uri.toString() + " ;\tblurRadius=" + radius);
    }

    public BlurPostprocessor(Context context, Uri uri, float radius, float downSampleRatio) {
        contextRef = new WeakReference<>(context);
        this.uri = uri;
        blurRadius = radius;
        this.downSampleRatio = downSampleRatio;
        Log.i(TAG, " blur uri > " + uri.toString() + " ;\tblurRadius=" + radius);
    }

    @Override
    public String getName() {
        return "BlurPostprocessor-BLUR-";
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        // The finally block always closes this reference. On success the caller therefore holds
        // only the clone, and on any Throwable it gets null while the buffer is still released.
        CloseableReference<Bitmap> bitmapRef = bitmapFactory.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());

        try {
            Bitmap destBitmap = bitmapRef.get();
            applyBlur(destBitmap, sourceBitmap);
            return CloseableReference.cloneOrNull(bitmapRef);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            CloseableReference.closeSafely(bitmapRef);
        }
    }

    /**
     * 应用高斯模糊
     */
    private void applyBlur(Bitmap destBitmap, Bitmap sourceBitmap) throws Exception {
        // Works on a copy because BlurHelper blurs in place and recycles its inputs while scaling.
        // Passing sourceBitmap directly would alter or free the pipeline's source.
        Bitmap bitmap = Bitmap.createBitmap(sourceBitmap);

        if (contextRef != null && contextRef.get() != null) {
            if (downSampleRatio != -1) {
                Bitmap blurred = BlurHelper.blurDownscaled(contextRef.get(), bitmap, blurRadius, downSampleRatio);
                // A downscale round trip can come back a pixel short, for example 401 to 100 to
                // 400. The result is therefore resized to exactly the destination size before the
                // pixel copy.
                if (blurred.getWidth() != destBitmap.getWidth() || blurred.getHeight() != destBitmap.getHeight()) {
                    blurred = Bitmap.createScaledBitmap(blurred, destBitmap.getWidth(), destBitmap.getHeight(), true);
                }
                Bitmaps.copyBitmap(destBitmap, blurred);
            } else {
                // Without a ratio, BlurHelper.blur returns the working copy itself, now blurred,
                // and its pixels go straight into destBitmap.
                Bitmaps.copyBitmap(destBitmap, BlurHelper.blur(contextRef.get(), bitmap, blurRadius));
            }
        } else {
            Bitmaps.copyBitmap(destBitmap, bitmap);
        }

        // Frees the working copy's pixels once they have been copied into destBitmap.
        bitmap.recycle();
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        return new SimpleCacheKey(uri.toString()+"-blur");
    }
}
