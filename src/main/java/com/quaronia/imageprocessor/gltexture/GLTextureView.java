package com.quaronia.imageprocessor.gltexture;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * TextureView with its own GL thread, for NiceGPUImage. The GL work is done by the served
 * GPUImage GLTextureView; this takes the GLSurfaceView.Renderer that NiceGPUImageRenderer is,
 * with an OpenGL ES 2 context.
 */
public class GLTextureView extends jp.co.cyberagent.android.gpuimage.GLTextureView {

    public GLTextureView(Context context) {
        super(context);
        setEGLContextClientVersion(2);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
    }

    public void setRenderer(final GLSurfaceView.Renderer renderer) {
        setRenderer(new Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                renderer.onSurfaceCreated(gl, config);
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                renderer.onSurfaceChanged(gl, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                renderer.onDrawFrame(gl);
            }
        });
    }
}
