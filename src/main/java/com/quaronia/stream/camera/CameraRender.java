/*
 * Implements the GLSurfaceView renderer that passes camera frames through SGPUImageEngine. When
 * the surface changes, it sets up the engine, creates a SurfaceTexture on the engine's texture and
 * sends it to the camera handler. Every draw latches the newest frame and draws it. Work from
 * other threads is queued with runOnDraw or runOnDrawEnd and runs on the GL thread before or after
 * the draw.
 */
package com.quaronia.stream.camera;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Build;

import com.quaronia.stream.gles.Texture2dProgram;
import com.quaronia.stream.nativecode.SGPUImageEngine;
import com.quaronia.media.utils.LogUtil;

import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.FaceBeautyLevelTask;
import unnamed.SwitchFaceBeautyTask;

public class CameraRender implements GLSurfaceView.Renderer {

    public SGPUImageEngine sGpuImageEngine;
    private SurfaceTexture mSurfaceTexture;
    private CameraSurfaceView.CameraHandler mCameraHandler;
    /**
     * Every access in this class locks both queues on themselves, so any thread may enqueue while
     * the GL thread drains them.
     */
    private final Queue<Runnable> mRunOnDraw;
    private final Queue<Runnable> mRunOnDrawEnd;
    private int mTextureId = -1;
    private static final String TAG = CameraRender.class.getSimpleName();

    private byte[] data;

    public CameraRender(CameraSurfaceView.CameraHandler cameraHandler) {
        this.mCameraHandler = cameraHandler;
        mRunOnDraw = new LinkedList<>();
        mRunOnDrawEnd = new LinkedList<>();
    }

    public void setCameraHandler(CameraSurfaceView.CameraHandler cameraHandler) {
        mCameraHandler = cameraHandler;
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        LogUtil.info("onSurfaceCreated");
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        LogUtil.info("onSurfaceChanged(" + width + " x " + height + ")");

        // The engine is created and its context initialised only once; later surface changes only
        // re-init it with the new size.
        if (sGpuImageEngine == null) {
            sGpuImageEngine = SGPUImageEngine.getInstance();
            sGpuImageEngine.initContext(0, Texture2dProgram.CameraType.NICE);
        }

        // A new 1280 × 960 = 1,228,800-byte buffer is allocated on each surface change and passed
        // to init.
        data = new byte[1280 * 960];

        sGpuImageEngine.init(width, height, data);

        mTextureId = sGpuImageEngine.getTextureId();

        //CameraSurfaceView  input surfaceTexture
        if (mSurfaceTexture != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // The previous texture is released before it is replaced. SurfaceTexture.release
            // exists only from API 14, so on older devices the reference is simply dropped.
            mSurfaceTexture.release();
        }
        mSurfaceTexture = new SurfaceTexture(mTextureId);
        // Sends the texture to the camera handler from the GL thread right after creating it.
        mCameraHandler.sendSurfaceAvailable(mSurfaceTexture);

    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        System.currentTimeMillis();
        runAll(mRunOnDraw);

        // 是请求摄像头变换成纹理
        if (mSurfaceTexture != null) {
            // updateTexImage must run on the GL thread that owns the texture and is skipped once
            // notifyPausing has cleared it. The draw that follows uses a fixed 864 by 480 size,
            // not the surface size.
            mSurfaceTexture.updateTexImage();
            // 真正的绘制过程

            sGpuImageEngine.draw(mTextureId, 864, 480);
        }

        runAll(mRunOnDrawEnd);
    }

    /**
     * Notifies the renderer thread that the activity is pausing.
     */
    public void notifyPausing() {
        LogUtil.error("renderer pausing -- releasing SurfaceTexture");
        // Releases the texture and destroys the engine, so the next onSurfaceChanged recreates
        // both from scratch.
        if (mSurfaceTexture != null) {
            LogUtil.info("renderer pausing -- releasing SurfaceTexture");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mSurfaceTexture.release();
            }
            mSurfaceTexture = null;
        }

        if (sGpuImageEngine != null) {
            sGpuImageEngine.destroy();
            sGpuImageEngine = null;
        }
    }

    public void clearAllQueue() {
        clearQueue(mRunOnDraw);
        clearQueue(mRunOnDrawEnd);
    }

    private void clearQueue(Queue<Runnable> queue) {
        synchronized (queue) {
            // Drops pending tasks without running them.
            while (!queue.isEmpty()) {
                queue.poll();
            }
        }
    }

    private void runAll(Queue<Runnable> queue) {
        // The lock is held while the tasks run. Other threads calling runOnDraw block until the
        // pass ends, and a task that enqueues on the same queue is run in the same pass.
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.poll().run();
            }
        }
    }


    protected void runOnDraw(final Runnable runnable) {
        synchronized (mRunOnDraw) {
            mRunOnDraw.add(runnable);
        }
    }


    protected void runOnDrawEnd(final Runnable runnable) {
        synchronized (mRunOnDrawEnd) {
            mRunOnDrawEnd.add(runnable);
        }
    }


    public void switchFaceBeauty(boolean value) {
        // Takes effect on the GL thread at the start of the next drawn frame.
        runOnDraw(new SwitchFaceBeautyTask(this, value));
    }

    public void changeFaceBeautyLevel(int level) {
        runOnDraw(new FaceBeautyLevelTask(this, level));
    }

}
