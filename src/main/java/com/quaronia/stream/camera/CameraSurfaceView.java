/*
 * Shows the camera preview in a GLSurfaceView, running the camera on its own looper thread and
 * redrawing only when a frame arrives. The UI thread owns the view and MainHandler, a CameraThread
 * owns the camera engine and a CameraHandler that every camera command is sent through as a
 * message, and the GL thread runs CameraRender. Each new preview frame goes from the
 * SurfaceTexture to MainHandler, which calls requestRender. onPause shuts the camera thread down
 * and waits for it; that thread then tells MainHandler, which asks the renderer to free its
 * resources, and onResume builds a fresh thread. Double taps switch cameras and pinch gestures
 * update a zoom factor.
 */
package com.quaronia.stream.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.quaronia.stream.R;
import com.quaronia.nicestory.gesture.NiceGestureDetector;
import com.quaronia.nicestory.gesture.OnGestureListener;
import com.quaronia.nicevideo.nativecode.FFMpegTranscoder;
import com.quaronia.stream.utils.CameraUtil;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.nicevideo.util.Size;

import java.lang.ref.WeakReference;

public class CameraSurfaceView extends GLSurfaceView implements OnGestureListener {

    private static final String TAG = CameraSurfaceView.class.getSimpleName();

    /**
     * Bound to the thread that constructs the view; receives the frame (0), thread-exited (1) and
     * open-error (5) codes from the camera thread.
     */
    private MainHandler mMainHandler;
    private CameraHandler mCameraHandler;
    /**
     * Null between onPause and the next onResume; every command method checks it before sending,
     * so commands issued while paused are dropped.
     */
    public CameraThread mCameraThread;
    /**
     * 图像渲染器
     */
    public CameraRender mCameraRender;
    /**
     * 自定义手势管理
     */
    private com.quaronia.nicestory.gesture.GestureDetector mScaleDragDetector;
    /**
     * 点击手势管理
     */
    private GestureDetector mGestureDetector;

    /**
     * Target aspect ratio for onMeasure; either value at 0 means the view takes the full size it
     * is offered.
     */
    protected int mRatioWidth = 0;
    protected int mRatioHeight = 0;

    /**
     * Product of all pinch scale factors seen so far, kept at 1.0 or above.
     */
    private float zoomRadio = 1.0f;
    private CameraEngine.OpenCameraErrorListener openCameraErrorListener;

    /**
     * Read from the openCameraInit XML attribute, true by default, and passed to each CameraThread
     * when it is created, so setOpenCamera only affects threads built after the call.
     */
    private boolean openCamera = true;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // 读取自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.NiceStreamSurfaceView);
        // 是否自动打开相机
        openCamera = a.getBoolean(R.styleable.NiceStreamSurfaceView_openCameraInit, true);
        // 回收属性
        a.recycle();

        // 设置版本号
        setEGLContextClientVersion(2);
        // The camera handler must exist before the renderer is built, so the thread is started and
        // the constructing thread blocks in waitUntilReady until run() has created it.
        mMainHandler = new MainHandler(this);
        mCameraThread = new CameraThread(this, mMainHandler, openCamera);
        mCameraThread.start();
        mCameraThread.waitUntilReady();
        mCameraHandler = mCameraThread.handler;
        mCameraRender = new CameraRender(mCameraHandler);
        setRenderer(mCameraRender);
        // Frames are drawn only on requestRender, which MainHandler calls for each frame the
        // camera texture reports.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mScaleDragDetector = NiceGestureDetector.newInstance(context, this);
        // A no-op listener is enough because only the double-tap callbacks below are used.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        mGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // onDoubleTapEvent fires for each event inside the second tap; acting on ACTION_UP
                // switches once per double tap, after the finger lifts.
                if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                    switchCamera();
                }
                return false;
            }
        });
        this.setClickable(true);
    }

    @Override
    public void onDrag(float dx, float dy) {
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // Example: at 2.0, a pinch reporting 0.4 gives 0.8, which the floor below resets to 1.0.
        zoomRadio = zoomRadio * scaleFactor;
        if (zoomRadio < 1.0f) {
            zoomRadio = 1.0f;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (mScaleDragDetector != null) {
            // The |= form still evaluates both detectors on every event, so neither misses part of
            // a gesture; the event counts as handled if either consumes it.
            handled |= mScaleDragDetector.onTouchEvent(event);
        }
        if (mGestureDetector != null) {
            handled |= mGestureDetector.onTouchEvent(event);
        }
        return handled;
    }

    public void setOpenCamera(boolean openCamera) {
        this.openCamera = openCamera;
    }

    @Override
    public void onResume() {
        super.onResume();
        // True only after onPause has torn the thread down; on first resume the thread from init
        // is kept. The renderer gets the new handler because the old one belonged to the finished
        // thread's looper.
        if(mCameraThread == null){
            mCameraThread = new CameraThread(this, mMainHandler, openCamera);
            mCameraThread.start();
            mCameraThread.waitUntilReady();
            mCameraHandler = mCameraThread.handler;
            mCameraRender.setCameraHandler(mCameraHandler);
        }
    }

    /**
     * 暂停调用顺序：
     * 1. onPause()
     * 2. mCameraThread.handler.sendShutdown()，相机线程退出并释放相机
     * 3. 相机线程通知MainHandler，调用notifyRenderPausing()
     * 4. mCameraRender.runOnDrawEnd（），释放渲染资源
     */
    @Override
    public void onPause() {
        LogUtil.info("onPause");
        if(mCameraThread != null){
            // Quitting the looper lets run() finish: it releases the camera, finishes the
            // transcoder and posts code 1 to MainHandler. join blocks until that is done, so the
            // camera is released before the GL thread pauses; when this runs on the thread that
            // built the view, code 1 is handled only after this method returns.
            mCameraThread.handler.sendShutdown();
            try {
                mCameraThread.join();
            } catch (InterruptedException ie) {
                throw new RuntimeException("join was interrupted", ie);
            }
            // Marks the view as paused; onResume checks this to decide whether to build a new
            // thread.
            mCameraThread = null;
        }
        super.onPause();
    }

    /**
     * 切换摄相机
     */
    public void switchCamera() {
        if (mCameraThread != null) {
            // Runs later on the camera thread; see MSG_SWITCH_CAMERA for how the target id is
            // chosen.
            mCameraThread.handler.sendSwitchCamera();
        }
    }

    public void restartCamera(){
        if (mCameraThread != null) {
            mCameraThread.handler.sendRestartCamera();
        }
    }

    /**
     * 切换闪光灯模式：关闭，打开、自动
     */
    public void switchFlashMode(String flashMode) {
        if (mCameraThread != null) {
            mCameraThread.handler.sendSwitchFlashMode(flashMode);
        }
    }

    public void switchFaceBeautyFilter(boolean openOrCloseFaceBeauty) {
        if (mCameraRender != null) {
            // Goes straight to the renderer rather than through CameraHandler.
            mCameraRender.switchFaceBeauty(openOrCloseFaceBeauty);
        }
    }

    public void changeFaceBeautyLevel(int progress) {
        if (mCameraRender != null) {
            mCameraRender.changeFaceBeautyLevel(progress);
        }
    }

    public void startPublish() {
        if (mCameraRender != null && mCameraThread != null) {
            // The engine call happens later on the camera thread and is skipped there if no camera
            // engine exists.
            mCameraThread.handler.sendStartPublish();
        }
    }

    public void stopStreaming() {
        if (mCameraThread != null) {
        }
    }

    /**
     * Turns camera-thread notifications into view calls on the looper of the thread that built the
     * view. The weak reference lets the view be collected while messages are still queued;
     * messages arriving after that are dropped with a warning.
     */
    static final class MainHandler extends Handler {
        private WeakReference<CameraSurfaceView> viewRef;

        public MainHandler(CameraSurfaceView view) {
            viewRef = new WeakReference<CameraSurfaceView>(view);
        }

        @Override
        public final void handleMessage(Message msg) {
            int what = msg.what;
            CameraSurfaceView view = viewRef.get();
            if (view == null) {
                LogUtil.warning("MainHandler.handleMessage: weak ref is null");
                return;
            }
            switch (what) {
                case 0:
                    // 新的相机帧可用
                    view.requestRender();
                    break;
                case 1:
                    // 相机线程已退出
                    view.notifyRenderPausing();
                    break;
                case 5:
                    // 打开相机失败
                    if (view.openCameraErrorListener != null) {
                        // obj carries the exception caught in CameraThread.openCamera; without a
                        // listener the failure is only printed there.
                        view.openCameraErrorListener.onCameraOpenError((Exception) msg.obj);
                    }
                    break;
                default:
                    // CameraThread posts only codes 0, 1 and 5 to this handler, so any other code
                    // means a sender used the wrong handler.
                    throw new RuntimeException("CameraHandler receive unknown msg " + what);
            }
        }
    }

    /**
     * Owns the camera engine, transcoder and preview buffer, which are changed from its looper
     * through CameraHandler messages. The lock and ready flag form a start-up handshake with
     * waitUntilReady.
     */
    public class CameraThread extends Thread implements SurfaceTexture.OnFrameAvailableListener {
        /**
         * Written by run() on this thread and read by other threads, hence volatile; valid only
         * after waitUntilReady returns.
         */
        volatile CameraHandler handler;

        private Object lock = new Object();
        private boolean ready = false;
        /**
         * Context 弱引用
         */
        private WeakReference<Context> contextRef;
        /**
         * camera 控制引擎
         */
        CameraEngine cameraEngine;

        private boolean openCameraOnStart = true;

        private MainHandler mainHandler;
        private WeakReference<CameraSurfaceView> viewRef;
        /**
         * 相机参数控制器
         */
        StreamCameraSurfaceDescriptor surfaceDescriptor;

        private FFMpegTranscoder transcoder = null;

        byte[] yuvBuffer = null;

        private boolean cameraOpened = false;

        public CameraThread(CameraSurfaceView view, MainHandler mainHandler, boolean openCamera) {
            this.contextRef = new WeakReference<Context>(view.getContext());
            this.viewRef = new WeakReference<CameraSurfaceView>(view);
            this.mainHandler = mainHandler;
            this.openCameraOnStart = openCamera;
            this.setName("NiceCameraThread");
            // Field initializers have already run, so both checks see null and each new thread
            // gets its own transcoder and a buffer sized by CameraUtil for a 480x640 frame.
            if (transcoder == null) {
                transcoder = new FFMpegTranscoder();
            }

            if (yuvBuffer == null) {
                yuvBuffer = new byte[CameraUtil.getYuvBuffer(480, 640)];
            }

        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // May be called off the UI thread; posting code 0 moves the redraw request onto
            // MainHandler's thread.
            mainHandler.sendMessage(mainHandler.obtainMessage(0));
        }

        @Override
        public void run() {
            // The looper must exist before the handler, which binds to this thread's looper.
            Looper.prepare();
            handler = new CameraHandler(this, viewRef);
            // ready is set before the camera opens, so the view constructor is not held up by a
            // slow open; messages sent meanwhile wait in the queue and run after openCamera
            // returns, because the loop starts only afterwards.
            synchronized (lock) {
                ready = true;
                lock.notify();    // signal waitUntilReady()
            }
            if (openCameraOnStart) {
                openCamera(0);
            }
            // Blocks until MSG_SHUTDOWN quits the looper; everything below is teardown.
            Looper.loop();
            LogUtil.info("camera looper quit begin");
            if (cameraEngine != null) {
                cameraEngine.release();
            }
            if (transcoder != null) {
                transcoder.finish();
                transcoder = null;
            }
            LogUtil.info("camera looper release camera");
            // 发送通知MainHandler处理
            mainHandler.sendMessage(mainHandler.obtainMessage(1));
            LogUtil.info("camera looper quit finish");
            synchronized (lock) {
                ready = false;
            }
        }

        /**
         * 等待直到准备就绪
         * <p/>
         * 阻塞到相机线程的 Handler 创建完成。
         */
        public final void waitUntilReady() {
            synchronized (lock) {
                // The while loop re-checks ready after every wake-up; an interrupt is ignored and
                // the wait resumes.
                while (!ready) {
                    try {
                        lock.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }

        /**
         * 打开相机
         */
        private void openCamera(int cameraId) {
            // Failure leaves cameraOpened false and reports the exception to MainHandler as code 5
            // instead of throwing, so the looper keeps running.
            if (contextRef.get() != null) {
                try {
                    cameraEngine = CameraEngine.buildInstance(contextRef.get(), true);
                    cameraEngine.open(cameraId);
                    cameraOpened = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    mainHandler.sendMessage(mainHandler.obtainMessage(5, e));
                }
            } else {
                LogUtil.warning("open camera error, weak ref");
            }
        }

        /**
         * 关闭相机并重新打开
         */
        public final void reopenCamera(int cameraID) {
            // Runs on the camera thread. If opening fails the old engine stays released and no
            // preview starts; the stored descriptor is reapplied only if MSG_SURFACE_AVAILABLE has
            // already arrived.
            if (cameraEngine != null) {
                //先关闭原来打开的
                cameraEngine.release();
            }
            cameraOpened = false;
            // 开启对应摄像头
            openCamera(cameraID);
            if (cameraOpened && surfaceDescriptor != null) {
                if (surfaceDescriptor.getCameraDescriptor() != null) {
                    cameraEngine.setup(surfaceDescriptor.getCameraDescriptor());
                }
                if (surfaceDescriptor.getSurfaceTexture() != null) {
                    cameraEngine.setPreviewTexture(surfaceDescriptor.getSurfaceTexture());
                    cameraEngine.startCameraPreview();
                }
            }
        }

        /**
         * 判断是否有前置摄像头
         */
        int hasFrontCamera() {
            // Returns 1 when the device reports a front camera and 0 otherwise; callers pass the
            // result directly as a camera id, so without a front camera camera 0 is reopened.
            if (contextRef.get() != null && contextRef.get().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
                return 1;
            }
            return 0;
        }

        /**
         * Static accessors that read the given thread's fields; getBackCameraId returns 0 for any
         * thread.
         */
        public static int getBackCameraId(CameraThread engine) {
            return 0;
        }

        public static CameraEngine getCameraEngine(CameraThread engine) {
            return engine.cameraEngine;
        }

        public static byte[] getYuvBuffer(CameraThread engine) {
            return engine.yuvBuffer;
        }


    }

    /**
     * Created inside CameraThread.run, so handleMessage runs on the camera thread while the send
     * methods can be called from any thread. It holds the thread weakly; once that is gone,
     * messages are logged and dropped.
     */
    public static class CameraHandler extends Handler {
        public static final int MSG_SURFACE_AVAILABLE = 0;
        public static final int MSG_SHUTDOWN = 1;
        public static final int MSG_SWITCH_CAMERA = 2;
        public static final int MSG_SWITCH_FLASH_MODE = 3;
        public static final int MSG_RESTART_CAMERA = 4;
        public static final int MSG_START_PUBLISH = 5;

        private WeakReference<CameraThread> mWeakCameraThread;
        private WeakReference<CameraSurfaceView> mWeakSurfaceView;         //用于获取view宽高

        public CameraHandler(CameraThread cameraEngineThread, WeakReference<CameraSurfaceView> WeakSurfaceView) {
            mWeakCameraThread = new WeakReference<CameraThread>(cameraEngineThread);
            mWeakSurfaceView = WeakSurfaceView;
        }

        /**
         * Returns -1 when the thread has been collected; otherwise asks the engine directly from
         * the calling thread.
         */
        public int getCameraId() {
            final CameraThread cameraThread = mWeakCameraThread.get();
            if (cameraThread == null) {
                LogUtil.warning("CameraHandler.handleMessage: weak ref is null");
                return -1;
            }
            return cameraThread.cameraEngine.getCameraID();
        }

        /**
         * Reads the view's size, display rotation and context on the calling thread, so the view
         * must still be alive; the descriptor asks for a picture size equal to the view size and
         * auto flash, then travels with the texture to the camera thread.
         */
        public void sendSurfaceAvailable(SurfaceTexture surfaceTexture) {
            CameraDescriptor descriptor = new CameraDescriptor();
            descriptor.setPreferPictureSize(new Size(mWeakSurfaceView.get().getWidth(), mWeakSurfaceView.get().getHeight()));
            descriptor.setFlashMode("auto");      //默认自动闪光模式
            descriptor.setSurfaceHeight(mWeakSurfaceView.get().getHeight());
            descriptor.setSurfaceWidth(mWeakSurfaceView.get().getWidth());
            descriptor.setDisplayRotation(((WindowManager) mWeakSurfaceView.get().getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation());

            sendMessage(obtainMessage(MSG_SURFACE_AVAILABLE, new StreamCameraSurfaceDescriptor(descriptor, surfaceTexture)));
        }

        public void sendShutdown() {
            sendMessage(obtainMessage(MSG_SHUTDOWN));
        }

        public void sendSwitchCamera() {
            sendMessage(obtainMessage(MSG_SWITCH_CAMERA));
        }

        public void sendRestartCamera() {
            sendMessage(obtainMessage(MSG_RESTART_CAMERA));
        }

        public void sendSwitchFlashMode(String flashMode) {
            sendMessage(obtainMessage(MSG_SWITCH_FLASH_MODE, flashMode));
        }

        public void sendStartPublish() {
            sendMessage(obtainMessage(MSG_START_PUBLISH));
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            final CameraThread cameraEngineThread = mWeakCameraThread.get();
            if (cameraEngineThread == null) {
                LogUtil.warning("CameraHandler.handleMessage: weak ref is null");
                return;
            }
            switch (what) {
                case MSG_SURFACE_AVAILABLE:
                    // Kept on the thread so later reopen and flash-mode messages can reapply it.
                    cameraEngineThread.surfaceDescriptor = (StreamCameraSurfaceDescriptor) msg.obj;
                    SurfaceTexture surfaceTexture = cameraEngineThread.surfaceDescriptor.getSurfaceTexture();
                    // Frame callbacks go to the thread, which forwards each one to MainHandler as
                    // code 0.
                    surfaceTexture.setOnFrameAvailableListener(cameraEngineThread);
                    // With no engine yet, only the descriptor and listener are stored.
                    if (cameraEngineThread.cameraEngine != null) {
                        cameraEngineThread.cameraEngine.setup(cameraEngineThread.surfaceDescriptor.getCameraDescriptor());
                        cameraEngineThread.cameraEngine.setPreviewTexture(surfaceTexture);
                        cameraEngineThread.cameraEngine.addCallbackBuffer(cameraEngineThread.yuvBuffer);
                        // In callback-buffer mode the camera delivers a frame only while a buffer
                        // is queued, so handing each one back keeps frames flowing through the
                        // single yuvBuffer.
                        cameraEngineThread.cameraEngine.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
                            @Override
                            public void onPreviewFrame(final byte[] data, Camera camera) {
                                // 归还缓冲区以便接收下一帧
                                camera.addCallbackBuffer(data);
                            }
                        });
                        cameraEngineThread.cameraEngine.startCameraPreview();
                    }
                    break;
                case MSG_SHUTDOWN:
                    //可以在这里停止线程
                    Looper.myLooper().quit();
                    break;
                case MSG_SWITCH_CAMERA:
                    if (cameraEngineThread.cameraEngine != null) {
                        //如果此时开启的是后置摄像头那么切换到前置，否则切换到后置
                        if (cameraEngineThread.cameraEngine.getCameraID() == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            cameraEngineThread.reopenCamera(cameraEngineThread.hasFrontCamera());
                        } else {
                            cameraEngineThread.reopenCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
                        }
                    }
                    break;
                case MSG_SWITCH_FLASH_MODE:
                    String mode = (String) msg.obj;
                    if (cameraEngineThread.cameraEngine != null) {
                        // The mode is stored in the descriptor first so a later reopen keeps it;
                        // before a surface has arrived the request is dropped.
                        if (cameraEngineThread.surfaceDescriptor != null) {
                            cameraEngineThread.surfaceDescriptor.getCameraDescriptor().setFlashMode(mode);
                            cameraEngineThread.cameraEngine.setup(cameraEngineThread.surfaceDescriptor.getCameraDescriptor());
                        }
                    }
                    break;
                case MSG_RESTART_CAMERA:
                    if (cameraEngineThread.cameraEngine != null) {
                        //重启当前使用的摄像头，如果想切换摄像头，请复用MSG_SWITCH_CAMERA
                        if (cameraEngineThread.cameraEngine.getCameraID() == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            cameraEngineThread.reopenCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
                        } else {
                            cameraEngineThread.reopenCamera(cameraEngineThread.hasFrontCamera());
                        }
                    }
                    break;
                case MSG_START_PUBLISH:
                    if (cameraEngineThread.cameraEngine != null) {
                        cameraEngineThread.cameraEngine.startPublish();
                    }
                    break;
                default:
                    // Only codes 0 to 5 are defined above, so anything else is a sender error.
                    throw new RuntimeException("CameraHandler receive unknown msg " + what);
            }
        }
    }

    public void setOpenCameraErrorListener(CameraEngine.OpenCameraErrorListener openCameraErrorListener) {
        this.openCameraErrorListener = openCameraErrorListener;
    }

    /**
     * Called by MainHandler once the camera thread has exited. The runnable is handed to the
     * renderer to run at the end of a draw on the GL thread, where its resources live, and
     * requestRender triggers that draw because the view draws only on demand.
     */
    public void notifyRenderPausing() {
        LogUtil.error("notifyRenderPausing");
        mCameraRender.runOnDrawEnd(new Runnable() {
            @Override
            public void run() {
                mCameraRender.notifyPausing(); //to release texture etc...
            }
        });
        requestRender();
    }

    /**
     * 设置宽高比
     *
     * @param width
     * @param height
     */
    public void setAspectRatio(int width, int height) {
        // Zero is allowed and turns the ratio off in onMeasure; only negatives are rejected.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();
    }

    /**
     * 当前是否是后置
     * @return
     */
    public boolean isUsingBackCamera() {
        // False while paused, before a camera engine exists, or when any other camera id is
        // active.
        if (this.mCameraThread != null) {
            return mCameraThread.cameraEngine != null
                    && mCameraThread.cameraEngine.getCameraID() == Camera.CameraInfo.CAMERA_FACING_BACK;
        }else {
            return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Fits the ratio inside the offered box using integer math. Example: 1080x1920 with ratio
        // 3:4 gives 1920*3/4 = 1440; 1080 is smaller, so the view measures 1080 by 1080*4/3 =
        // 1440.
        if (mRatioWidth == 0 || mRatioHeight == 0) {
            setMeasuredDimension(width, height);
        } else {
            if (width < height * mRatioWidth / mRatioHeight) {
                setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
            } else {
                setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);
            }
        }
    }

}
