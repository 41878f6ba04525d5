/*
 * Puts a GLTextureView inside a FrameLayout and forwards image and filter calls to a NiceGPUImage
 * bound to that view. Each filter change is followed by requestRender so the queued GL work runs;
 * setImage does not request a render. The view keeps the last filter passed in, which gates
 * adjustFilter and is destroyed in destroy. Lifecycle calls reach the texture view through onPause
 * and onResume.
 */
package com.quaronia.imageprocessor;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quaronia.imageprocessor.gltexture.GLTextureView;

public class NiceGPUImageView extends FrameLayout {

    private NiceGPUImage mNiceGPUImage;
    private GLTextureView mGLSurfaceView;
    private NiceGPUImageFilter mNiceGPUImageFilter;

    public NiceGPUImageView(Context context) {
        super(context);
        init();
    }

    /**
     * Shared by both constructors: the texture view is added as a child before NiceGPUImage is
     * bound to it.
     */
    @TargetApi(11)
    private void init() {
        mGLSurfaceView = new GLTextureView(getContext());
        addView(mGLSurfaceView);
        mNiceGPUImage = new NiceGPUImage(getContext());
        mNiceGPUImage.setGLSurfaceView(mGLSurfaceView);
    }

    /**
     * Does nothing until setFilter has been called on this view.
     */
    public void adjustFilter(final NiceGPUImageFilter filter) {
        if (mNiceGPUImageFilter == null) {
            return;
        }
        mNiceGPUImage.adjustFilter(filter);
        requestRender();
    }

    /**
     * Destroys the last filter set on this view before the NiceGPUImage.
     */
    public void destroy() {
        mGLSurfaceView.onResume();
        if (mNiceGPUImageFilter != null) {
            mNiceGPUImageFilter.destroy();
        }
        if (mNiceGPUImage != null) {
            mNiceGPUImage.destroy();
        }
    }

    public void setFilter(NiceGPUImageFilter filter) {
        mNiceGPUImageFilter = filter;
        mNiceGPUImage.setFilter(filter);
        requestRender();
    }

    public void setImage(Bitmap bitmap) {
        mNiceGPUImage.setImage(bitmap);
    }

    /**
     * A null holder, or a missing NiceGPUImage, makes this a no-op.
     */
    public void setImage(JniBitmapHolder jbh) {
        if (mNiceGPUImage != null && jbh != null) {
            mNiceGPUImage.setImage(jbh);
        }
    }

    public NiceGPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setFilter(NiceGPUImageFilter filter, Bitmap bmp) {
        mNiceGPUImageFilter = filter;
        mNiceGPUImage.setFilter(filter, bmp);
        requestRender();
    }

    public void getBitmapWithFilter(NiceGPUImage.ResponseListener<Bitmap> listener) {
        mNiceGPUImage.getBitmapWithFilter(listener);
    }

    public void onPause() {
        mGLSurfaceView.onPause();
    }

    public void onResume() {
        mGLSurfaceView.onResume();
    }

    public void requestRender() {
        mGLSurfaceView.requestRender();
    }
}
