/*
 * Applies GPU filters to an image shown in a GLTextureView by forwarding the image, filter and
 * render requests to one renderer. Setting the texture view attaches the renderer; later changes
 * call requestRender, which does nothing until a view is set. Work that must run on the GL thread,
 * such as reading back the filtered bitmap or tearing down, is queued to run at the end of a draw.
 */
package com.quaronia.imageprocessor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;

import com.quaronia.imageprocessor.gltexture.GLTextureView;
import com.quaronia.utils.Worker;

public class NiceGPUImage {

    private static final String TAG = NiceGPUImage.class.getSimpleName();

    private final Context mContext;
    private final NiceGPUImageRenderer mNiceGPUImageRenderer;
    private GLTextureView mGLSurfaceView;
    /**
     * Volatile because a worker thread may set it while the UI thread reads it. Writes are guarded
     * by this object's lock.
     */
    private volatile NiceGPUImageFilter mNiceGPUImageFilter;

    private int currentBitmapWidth = 0;
    private int currentBitmapHeight = 0;

    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;


    /**
     * Throws right away without OpenGL ES 2.0. The default filter is built on a worker thread, so
     * until that finishes mNiceGPUImageFilter may still be null.
     */
    public NiceGPUImage(final Context context) {
        if (!supportsOpenGLES2(context)) {
            throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
        }

        mContext = context;
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                // pre create filter, unless one was already set.
                NiceGPUImageFilter filter = new NiceGPUImageFilter();
                // Sharing the lock with setFilter keeps the late default filter from replacing one
                // the caller already set.
                synchronized (NiceGPUImage.this) {
                    if (mNiceGPUImageFilter == null) {
                        mNiceGPUImageFilter = filter;
                    }
                }

            }
        });
        mNiceGPUImageRenderer = new NiceGPUImageRenderer();
    }

    /**
     * Checks if we have OpenGL ES 2.0 set on the activity manager.
     *
     * @param context the application context
     * @return true if OpenGL ES 2.0 is supported.
     */
    private static boolean supportsOpenGLES2(final Context context) {
        final ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager
                .getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in the high 16 bits, so 2.0 is 0x20000.
        return configurationInfo.reqGlEsVersion >= 0x20000;
    }

    /**
     * Ignored while no filter exists, for example before the constructor's worker has run.
     */
    public void adjustFilter(NiceGPUImageFilter niceGPUImageFilter) {
        if (mNiceGPUImageFilter != null) {
            mNiceGPUImageRenderer.adjustFilter(niceGPUImageFilter);
            requestRender();
        }
    }

    /**
     * The queue is cleared before the teardown is scheduled, so the teardown is not dropped with
     * it. requestRender forces the draw that runs it.
     */
    public void destroy() {
        if (mNiceGPUImageFilter != null) {
            mNiceGPUImageFilter.destroy();
        }
        if (mNiceGPUImageRenderer != null) {
            mNiceGPUImageRenderer.clearAllQueue();
            mNiceGPUImageRenderer.runOnDrawEnd(new Runnable() {
                @Override
                public void run() {
                    mNiceGPUImageRenderer.destroy();
                }
            });
            requestRender();
        }
    }

    /**
     * Does nothing, and never calls the listener, until an image with a positive size has been
     * set. The listener is called from the renderer's draw-end step.
     */
    public void getBitmapWithFilter(final ResponseListener<Bitmap> responseListener) {
        if (currentBitmapWidth > 0 && currentBitmapHeight > 0) {
            mNiceGPUImageRenderer.runOnDrawEnd(new Runnable() {
                @Override
                public void run() {
                    responseListener.response(mNiceGPUImageRenderer.getImageBitmap(currentBitmapWidth, currentBitmapHeight));
                }
            });
            requestRender();
        }
    }

    public void setGLSurfaceView(final GLTextureView glSurfaceView) {

        mGLSurfaceView = glSurfaceView;
        glSurfaceView.setRenderer(mNiceGPUImageRenderer);
        mGLSurfaceView.requestRender();
    }


    public void requestRender() {
        if (mGLSurfaceView != null) mGLSurfaceView.requestRender();
    }

    /**
     * Sets the image on which the filter should be applied.
     *
     * @param bitmap the new image
     */
    public void setImage(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        currentBitmapHeight = bitmap.getHeight();
        currentBitmapWidth = bitmap.getWidth();
        mNiceGPUImageRenderer.setImageBitmap(bitmap);
        requestRender();
    }

    /**
     * The holder's info array gives the width at index 0 and the height at index 1. These sizes
     * are later used to read the filtered bitmap back.
     */
    public void setImage(final JniBitmapHolder jniBitmapHolder) {
        mNiceGPUImageRenderer.setImageBitmap(jniBitmapHolder.getByteBuffer());
        int[] bitmapInfo = jniBitmapHolder.getBitmapInfo();
        currentBitmapWidth = bitmapInfo[0];
        currentBitmapHeight = bitmapInfo[1];
        requestRender();
    }

    /**
     * Synchronized with the constructor's worker, so a filter set here is never overwritten by the
     * default one.
     */
    public synchronized void setFilter(final NiceGPUImageFilter filter) {
        mNiceGPUImageFilter = filter;
        mNiceGPUImageRenderer.setFilter(filter);
        requestRender();
    }
    public synchronized void setFilter(final NiceGPUImageFilter filter,Bitmap bitmap) {
        mNiceGPUImageFilter = filter;
        mNiceGPUImageRenderer.setFilter(filter,bitmap,true);
        requestRender();
    }

    public interface ResponseListener<T> {
        void response(T t);
    }
}
