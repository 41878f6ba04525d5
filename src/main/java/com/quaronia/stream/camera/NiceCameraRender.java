/*
 * Renders the camera preview on a GLSurfaceView's GL thread through the native SGPUImageEngine. On
 * the first onSurfaceChanged it creates the engine, makes the engine's texture into a
 * SurfaceTexture, and passes it to the render callback and to cameraDeviceManger so the camera can
 * stream into it. Each onDrawFrame runs the queued tasks, latches the newest camera frame, draws
 * it at the preview size, runs the end-of-frame tasks, then notifies the callbacks. notifyPausing
 * tears the texture and engine down and re-arms the setup, so the next surface change rebuilds
 * everything. Beauty and camera-switch changes are queued through runOnDraw, so they touch GL
 * state only on the GL thread.
 */
package com.quaronia.stream.camera;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Build;

import com.quaronia.stream.SurfaceTextureCallback;
import com.quaronia.stream.gles.Texture2dProgram;
import com.quaronia.stream.nativecode.SGPUImageEngine;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.nicevideo.util.Size;

import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.FaceBeautySwitchTask;
import unnamed.FaceBeautyLevelTask;
import unnamed.SwitchCameraTask;

/**
 * 管理录制视频的GLSurfaceView的渲染工作
 */
public class NiceCameraRender implements GLSurfaceView.Renderer {

    private CameraDeviceManger cameraDeviceManger;

    private SurfaceTexture mSurfaceTexture;

    /**
     * True means the next onSurfaceChanged must build the engine and texture. Later size changes
     * are ignored until notifyPausing sets it again.
     */
    private boolean surfaceChanged = true;

    private RenderCallBack mRenderCallBack;

    /**
     * Tasks posted from any thread and run at the start of the next frame. Access is guarded by
     * synchronizing on the queue itself.
     */
    private final Queue<Runnable> mRunOnDraw;

    private final Queue<Runnable> mRunOnDrawEnd;

    // texture from camera
    private int texWidth = 0;

    private int texHeight = 0;

    private int mTextureId = -1;

    public SGPUImageEngine sGpuImageEngine;

    private byte[] data;

    private SurfaceTextureCallback mSurfaceTextureCallback;

    private static final String TAG = NiceCameraRender.class.getSimpleName();

    public NiceCameraRender(CameraDeviceManger cameraDeviceManger) {
        this.cameraDeviceManger = cameraDeviceManger;
        mRunOnDraw = new LinkedList<Runnable>();
        mRunOnDrawEnd = new LinkedList<Runnable>();
    }

    public NiceCameraRender(CameraDeviceManger cameraDeviceManger, RenderCallBack listener) {
        this.cameraDeviceManger = cameraDeviceManger;
        this.mRenderCallBack = listener;
        mRunOnDraw = new LinkedList<Runnable>();
        mRunOnDrawEnd = new LinkedList<Runnable>();
    }

    public void setSurfaceTextureCallback(SurfaceTextureCallback callback) {
        this.mSurfaceTextureCallback = callback;
    }

    public void setRenderCallBack(RenderCallBack mRenderCallBack) {
        this.mRenderCallBack = mRenderCallBack;
    }

    public void setCameraDeviceManger(CameraDeviceManger cameraDeviceManger) {
        this.cameraDeviceManger = cameraDeviceManger;
    }


    public interface RenderCallBack {

        void onSurfaceAvailable(SurfaceTexture mSurfaceTexture);

        void onDrawFrame();
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        LogUtil.info("onSurfaceCreated");
        if(mSurfaceTextureCallback!=null){
            mSurfaceTextureCallback.onSurfaceCreated();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        try {
            if (surfaceChanged) {
                surfaceChanged = false;
                LogUtil.info("onSurfaceChanged(" + width + " x " + height + ")");

                if (sGpuImageEngine == null) {
                    sGpuImageEngine = SGPUImageEngine.getInstance();
                    // The engine is initialised with the current camera id and rotation. A later
                    // camera switch reaches it through SwitchCameraTask on the GL thread.
                    sGpuImageEngine.initContext(cameraDeviceManger.getCameraId(), cameraDeviceManger.getRotationangle(), Texture2dProgram.CameraType.NICE);
                }

                // Four bytes per pixel for the surface size. For example, 1080 x 1920 gives
                // 8,294,400 bytes, which is why OutOfMemoryError is caught below.
                data = new byte[width * height * 4];
                sGpuImageEngine.init(width, height, data);
                mTextureId = sGpuImageEngine.getTextureId();
                mSurfaceTexture = new SurfaceTexture(mTextureId);

                if (mRenderCallBack != null) {
                    mRenderCallBack.onSurfaceAvailable(mSurfaceTexture);
                }
                // Handing over the texture is what lets the camera device start delivering frames
                // into it.
                cameraDeviceManger.sendSurfaceAvailable(mSurfaceTexture);

                if(mSurfaceTextureCallback!=null){
                    mSurfaceTextureCallback.onSurfaceChanged(width,height);
                }
            }
        } catch (Exception e) {

            LogUtil.error(TAG + "onSurfaceChanged exception" + e.getMessage());
        } catch (OutOfMemoryError outOfMemoryError) {

            LogUtil.error(TAG +"onSurfaceChanged OutOfMemoryError");
        }

    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        try {
            runAll(mRunOnDraw);
            // Before onSurfaceChanged has built the texture, only the task queues and callbacks
            // run.
            if (mSurfaceTexture != null) {
                // Latches the newest camera frame into the texture. It must run on the GL thread
                // that owns the texture, which this callback does.
                mSurfaceTexture.updateTexImage();

                if (texWidth == 0) {
                    Size previewSize = cameraDeviceManger.getPreviewSize();
                    if (previewSize != null) {
                        texWidth = previewSize.getWidth();
                        texHeight = previewSize.getHeight();
                    }
                }
                sGpuImageEngine.draw(mTextureId, texWidth, texHeight);
            }
            runAll(mRunOnDrawEnd);
            if (mRenderCallBack != null) {
                mRenderCallBack.onDrawFrame();
            }
            if (mSurfaceTextureCallback != null) {
                mSurfaceTextureCallback.onDrawFrame(mTextureId,texWidth,texHeight);
            }
        } catch (Exception e) {
            LogUtil.error(TAG + ": " + e.getMessage());
        }
    }


    /**
     * Releases the texture and native engine and sets surfaceChanged, so onSurfaceChanged builds a
     * new engine and texture when the surface returns. SurfaceTexture.release exists only from API
     * 14; below that the reference is just dropped.
     */
    public void notifyPausing() {
        LogUtil.error("renderer pausing -- releasing SurfaceTexture");
        if (mSurfaceTexture != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mSurfaceTexture.release();
            }
            mSurfaceTexture = null;
        }
        if (sGpuImageEngine != null) {
            sGpuImageEngine.destroy();
            sGpuImageEngine = null;
        }
        surfaceChanged = true;

        if(mSurfaceTextureCallback!=null){
            mSurfaceTextureCallback.onSurfaceDestroyed();
        }
    }

    /**
     * Drops pending tasks without running them.
     */
    public void clearAllQueue() {
        clearQueue(mRunOnDraw);
        clearQueue(mRunOnDrawEnd);
    }

    private void clearQueue(Queue<Runnable> queue) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.poll();
            }
        }
    }

    /**
     * Runs tasks in posting order while holding the queue lock, so threads posting new tasks wait
     * until the batch finishes.
     */
    private void runAll(Queue<Runnable> queue) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.poll().run();
            }

        }
    }

    /**
     * Runs the given Runnable on the OpenGL thread.
     *
     * @param runnable The runnable to execute.
     */
    protected void runOnDraw(final Runnable runnable) {
        synchronized (mRunOnDraw) {
            mRunOnDraw.add(runnable);
        }
    }

    /**
     * 切换美颜开关的任务
     *
     * @param enabled
     */
    public void switchFaceBeauty(boolean enabled) {
        this.runOnDraw(new FaceBeautySwitchTask(this, enabled));
    }

    /**
     * 调整美颜级别任务
     *
     * @param level
     */
    public void changeFaceBeautyLevel(int level) {
        this.runOnDraw(new FaceBeautyLevelTask(this, level));
    }

    /**
     * 切换摄像头任务
     *  @param cameraId
     * @param rotationangle
     */
    public void switchCamera(int cameraId, int rotationangle) {
        this.runOnDraw(new SwitchCameraTask(this, cameraId, rotationangle));
    }

    protected void runOnDrawEnd(final Runnable runnable) {
        synchronized (mRunOnDrawEnd) {
            mRunOnDrawEnd.add(runnable);
        }
    }

}
