/*
 * Shows a camera preview on a SurfaceView and runs all camera work on a dedicated thread with its
 * own Looper. Public calls on the view post messages through CameraHandler to CameraThread, which
 * opens the camera, starts the preview when surfaceChanged delivers a descriptor, and handles
 * zoom, focus, flash, recording and picture requests. Each preview frame goes through a callback
 * that creates the native image engine on first use, applies pending rotation and filter flags,
 * hands the frame to the recorder and draws it, then re-queues the single preview buffer. Results
 * such as focus outcome and filter mode return through MainHandler on the thread that built the
 * view. The volatile flags rotateModeChanged, filterChanged and filterMode are written from
 * outside and consumed by the frame callback; surfaceDestroyed shuts the thread down and a later
 * onResume starts a new one.
 */
package com.quaronia.nicevideo.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.quaronia.nicevideo.R;
import com.quaronia.nicestory.gesture.NiceGestureDetector;
import com.quaronia.nicestory.gesture.OnGestureListener;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NormalVideoFilter;
import com.quaronia.nicevideo.nativecode.SGPUImageEngine;
import com.quaronia.nicevideo.recorder.AVRecorderManager;
import com.quaronia.nicevideo.recorder.RecorderConfiguration;
import com.quaronia.nicestory.camera.util.GLUtils;
import com.quaronia.nicestory.util.LogUtil;
import com.quaronia.nicestory.util.RecorderUtil;
import com.quaronia.nicevideo.util.Size;

import java.lang.ref.WeakReference;

import unnamed.ErrorReporter;

public class NiceCameraSurfaceView extends SurfaceView implements
        SurfaceHolder.Callback, OnGestureListener {


    /**
     * Filter modes read by the preview callback when filterChanged is set: 1 and 3 switch the
     * night filter on and off, 2 and 4 the beauty filter; any other value is ignored.
     * needRealEncode also checks modes 1 and 2.
     */
    public static final int FILTER_NIGHT_MODE = 1;
    public static final int FILTER_BEAUTY_MODE = 2;
    public static final int FILTER_NIGHT_MODE_NONE = 3;
    public static final int FILTER_BEAUTY_MODE_NONE = 4;
    /**
     * Texture id used when glGenTextures throws; deleteTextures skips it because it was never
     * generated.
     */
    public static final int DEFALT_TEXTURE_ID = 100;
    static final String TAG = NiceCameraSurfaceView.class.getSimpleName();
    /**
     * Area argument for setNightFilter, always centered on the middle of the surface.
     */
    private static final int DEFAULT_AREA = 400;
    /**
     * Width-to-height ratio enforced by onMeasure; 3:4 by default, and a zero on either side
     * disables the constraint.
     */
    protected int mRatioWidth = 3;
    protected int mRatioHeight = 4;
    RecordCameraEngine.FocusCallBackListener focusCallBackListener;
    /**
     * Created lazily on the camera thread by the first preview frame and destroyed by
     * restartPreview, stopPreview and releaseCamera; isLowLight reads it from other threads and
     * reports false while it is null.
     */
    SGPUImageEngine sgpuImageEngine;
    /**
     * Null between onPause and the next onResume; every forwarding method checks it, so calls in
     * that gap are dropped.
     */
    CameraThread mCameraThread;
    private MainHandler mMainHandler;
    private CameraHandler mCameraHandler;
    /**
     * Preview target handed to the camera; created in init and recreated on the camera thread by
     * setupCamera or restartPreview after releaseCamera has nulled it.
     */
    private SurfaceTexture surfaceTexture;
    private int textureId;
    private com.quaronia.nicestory.gesture.GestureDetector mScaleDragDetector;
    private GestureDetector mGestureDetector;
    /**
     * Read only when sendSurfaceAvailable builds a descriptor, so a change takes effect at the
     * next surfaceChanged.
     */
    private PictureMode pictureMode = PictureMode.SQUARE;
    /**
     * When true, restartPreview turns beauty on for the front camera and off for the back camera.
     */
    private boolean isSupportBeauty = true;
    /**
     * Accumulated pinch ratio, kept at 1 or above; onScale turns it into a zoom value.
     */
    private float zoomRadio = 1.0f;
    private AVRecorderManager.TakePictureStateListener takePictureListener;
    /**
     * Taken from the openCameraInit attribute or setOpenCamera, and read only when a new
     * CameraThread is constructed.
     */
    private boolean openCamera = true;
    /**
     * Last zoom step computed from a slider position; setZoom(Pair) skips a step equal to it. It
     * starts at 0, so for example a first slider value that maps to 0 sends nothing.
     */
    private int lastZoomValue = 0;
    /**
     * Side opened by the next CameraThread; the running thread keeps and updates its own copy.
     */
    private boolean isBackCamera = true;
    private CameraFilterChangeListener cameraFilterChangeListener;

    public NiceCameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NiceCameraSurfaceView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NiceCameraSurfaceView(Context context, AttributeSet attrs,
                                 int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);

    }

    /**
     * With null attributes, obtainStyledAttributes yields defaults, so openCamera stays true.
     */
    public NiceCameraSurfaceView(Context context) {
        this(context, null);
    }

    /**
     * Starts the camera thread and blocks until its handler exists, then allocates the texture and
     * SurfaceTexture and wires touch handling. The camera thread may already be opening the camera
     * while this method continues.
     */
    private void init(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NiceRecordCameraSurfaceView);
        openCamera = typedArray.getBoolean(R.styleable.NiceRecordCameraSurfaceView_openCameraInit, true);
        typedArray.recycle();

        mMainHandler = new MainHandler(this);
        mCameraThread = new CameraThread(this, mMainHandler, openCamera, isBackCamera);
        mCameraThread.start();
        // getHandler returns null until run has created the handler, so the handler is fetched
        // only after this wait.
        mCameraThread.waitUntilReady();
        mCameraHandler = mCameraThread.getHandler();
        // Generated on the calling thread; on failure genTextures falls back to DEFALT_TEXTURE_ID.
        textureId = genTextures();
        surfaceTexture = new SurfaceTexture(textureId);
        getHolder().addCallback(this);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
        // Pinch and drag events from this detector arrive at onScale, onDrag and onFling of this
        // view.
        mScaleDragDetector = NiceGestureDetector.newInstance(context, this);
        // The platform detector is used only for tap recognition; a confirmed single tap triggers
        // focusing.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        mGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                LogUtil.i(TAG, "Setup Focus Zone X="+e.getX() +" Y="+e.getY());
                // Focus is refused only when an engine exists and its id differs from the back id.
                // With no engine yet, the request is still queued, and setFocus on the camera
                // thread then returns because cameraEngine is null.
                if (mCameraThread != null
                        && mCameraThread.cameraEngine != null
                        && mCameraThread.cameraEngine.getCameraID() != mCameraThread.getBackCameraID()) {
                    LogUtil.w(TAG, "当前非后置摄像头，不支持聚焦");
                }else {
                    if (focusCallBackListener != null) {
                        // The listener hears the start before the request is queued; the outcome
                        // arrives later through MainHandler as onFocusCallBack.
                        focusCallBackListener.onFocusStart(e);
                    }
                    setupFocusZone(e);
                }
                return true;
            }

            // Double taps are consumed with no action, and GestureDetector then does not report
            // them as confirmed single taps.
            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent motionEvent) {
                return true;
            }
        });
        setClickable(true);

    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.i(TAG, "surfaceCreated");
        // The first creation is served by the thread started in init together with surfaceChanged;
        // only a creation after surfaceDestroyed goes through onResume, and the flag is cleared so
        // surfaceReCreated fires once per destruction.
        if (surfaceHasDestroyed) {
            onResume();
            surfaceHasDestroyed = false;
            if(cameraFilterChangeListener != null){
                cameraFilterChangeListener.surfaceReCreated();
            }
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Every size or format change posts a new descriptor built from the view's current size,
        // rotation and picture mode, so setupCamera can run several times per thread; its null
        // checks keep the buffers and filter from being reallocated.
        LogUtil.i(TAG, "surfaceChanged");
        if (mCameraThread != null) {
            mCameraThread.getHandler().sendSurfaceAvailable(holder);
        }
    }

    private boolean surfaceHasDestroyed = false;

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.i(TAG, "surfaceDestroyed");
        // The flag is set before onPause so the next surfaceCreated knows to restart the camera
        // thread.
        surfaceHasDestroyed = true;
        onPause();
    }

    @Override
    public void onDrag(float dx, float dy) {

    }

    @Override
    public void onFling(float startX, float startY, float velocityX,
                        float velocityY) {

    }

    /**
     * Drags and flings are ignored; only pinch scaling drives zoom.
     */
    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {

        // The pinch factors are multiplied into zoomRadio, which has a floor of 1 and a ceiling at
        // the camera's maximum zoom. The value passed on is the percentage above 1x. For example,
        // a ratio of 1.5 gives 50 and a ratio of 2.0 gives 100.
        zoomRadio *= scaleFactor;
        if (zoomRadio < 1) {
            zoomRadio = 1;
        }
        // With getMaxZoom of 60, the ratio is capped at 1.6 and the largest value sent is 60; with
        // no engine or a maximum of 0 there is no ceiling. The cast truncates, so a ratio of 1.234
        // sends 23.
        if (mCameraThread != null && mCameraThread.cameraEngine != null
                && mCameraThread.cameraEngine.getMaxZoom() > 0
                && zoomRadio > 1 + mCameraThread.cameraEngine.getMaxZoom() / 100f) {
            zoomRadio = 1 + mCameraThread.cameraEngine.getMaxZoom() / 100f;
        }
        setZoom((int) (100 * (zoomRadio - 1)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Both detectors receive every event, because each call runs before the results are
        // combined; skipping one would break its gesture tracking.
        boolean b1 = false;
        boolean b2 = false;
        if (mScaleDragDetector != null) {
            b1 = mScaleDragDetector.onTouchEvent(event);
        }
        if (mGestureDetector != null) {
            b2 = mGestureDetector.onTouchEvent(event);
        }
        return b1 || b2;
    }

    public PictureMode getPictureMode() {
        return pictureMode;
    }

    /**
     * Affects the preferred picture size only from the next surfaceChanged onward.
     */
    public void setPictureMode(PictureMode pictureMode) {
        this.pictureMode = pictureMode;
    }

    /**
     * 设置对焦区域
     */
    public void setupFocusZone(MotionEvent e) {
        // Runs setFocus on the camera thread.
        if (mCameraThread != null) {
            mCameraThread.getHandler().sendFocusZone(e);
        }
    }


    /**
     * 设置初始化参数： 是否进行摄像头打开，是否打开后置摄像头
     * 要在onResume()前设置
     */
    public void setOpenCamera(boolean openCamera, boolean isBackCamera) {
        // The thread started in init has already used the earlier values, so these matter only for
        // a thread created later by onResume.
        this.openCamera = openCamera;
        this.isBackCamera = isBackCamera;
    }

    /**
     * 激活摄像头
     */
    public void onResume() {
        LogUtil.i(TAG, "onResume");
        getHolder().addCallback(this);
        // Apart from registering the surface callback, this is a no-op while a thread is alive.
        // On a new thread, both flags are raised so the first frame re-applies the rotation and
        // the current filterMode.
        if (mCameraThread == null) {
            mCameraThread = new CameraThread(this, mMainHandler, openCamera, isBackCamera);
            mCameraThread.start();
            mCameraThread.waitUntilReady();
            mCameraHandler = mCameraThread.getHandler();
            if (mCameraThread != null) {
                mCameraThread.getHandler().sendSurfaceAvailable(getHolder());
            }
            rotateModeChanged = true;
            filterChanged = true;
        }

    }


    /**
     * 关闭摄像头
     */
    public void onPause() {
        LogUtil.i(TAG, "onPause");
        // The callback is removed first, so surface events during shutdown do not post to a dying
        // thread.
        getHolder().removeCallback(this);

        if (mCameraThread != null) {
            // The shutdown message is handled after any requests already queued; once the loop
            // ends, the thread releases the camera, the image engine and the texture.
            mCameraThread.getHandler().sendShutdown();
            try {
                // Waits at most 3 seconds; the reference is dropped either way, and every
                // forwarding method becomes a no-op until onResume.
                mCameraThread.join(3000);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
                ErrorReporter.report(ie);
            }
            mCameraThread = null;
        }

    }

    /**
     * Writes the field as well as returning it. Any exception from the GL call or from
     * checkGlError leads to the fallback id.
     */
    private int genTextures() {
        try {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            GLUtils.checkGlError("glGenTextures");
            textureId = textures[0];
        } catch (Exception e) {
            e.printStackTrace();
            textureId = DEFALT_TEXTURE_ID;
        }

        return textureId;
    }

    private void deleteTextures() {
        if (textureId != DEFALT_TEXTURE_ID) {
            int[] textures = new int[1];
            textures[0] = textureId;
            GLES20.glDeleteTextures(1, textures, 0);
        }
    }

    public boolean isSupportBeauty() {
        return isSupportBeauty;
    }

    public void setSupportBeauty(boolean supportBeauty) {
        isSupportBeauty = supportBeauty;
    }

    /**
     * The camera thread drops the listener if no camera engine is open when the message runs.
     */
    public void setRecorderStateListener(AVRecorderManager.RecorderStateListener recorderStateListener) {
        if (mCameraThread != null) {
            mCameraThread.getHandler().sendRecorderStateListener(recorderStateListener);
        }
    }

    public void setSaveStateListener(AVRecorderManager.SaveVideoStateListener saveStateListener) {
        if (mCameraThread != null) {
            mCameraThread.getHandler().sendSaveStateListener(saveStateListener);
        }
    }

    /**
     * On the camera thread the preview callback is detached first, so frames stop being drawn and
     * recorded until setupCamera or initRecorder installs it again.
     */
    public void takePicture() {
        if (mCameraThread != null) {
            mCameraThread.getHandler().sendTakePicture();
        }
    }

    /**
     * Also destroys the image engine; the next delivered frame creates a fresh one.
     */
    public void stopPreview() {
        if (mCameraThread != null) {
            mCameraThread.getHandler().sendStopPreview();
        }
    }

    public void saveFirstFrame() {
        if (mCameraThread != null) {
            mCameraThread.getHandler().sendSaveFirstFrame();
        }
    }

    public void setSaveFirstFrameListener(AVRecorderManager.SaveFirstFrameStateListener listener) {
        if (mCameraThread != null) {
            mCameraThread.getHandler().sendSetSaveFirstFrameListener(listener);
        }
    }

    public void setTakePictureListener(AVRecorderManager.TakePictureStateListener listener) {
        if (mCameraThread != null) {
            mCameraThread.getHandler().sendTakePictureListener(listener);
        }
    }

    /**
     * Runs initRecorder on the camera thread, which also allocates buffers and installs the frame
     * callback; exceptions there are swallowed.
     */
    public void setRecordConfiguration(RecorderConfiguration configuration) {
        if (mCameraThread != null) {
            mCameraThread.getHandler().setRecordConfiguration(configuration);
        }
    }

    /**
     * Recording uses the engine's current display orientation and whether filterMode allows real
     * encoding.
     */
    public void startRecord() {
        if (mCameraThread != null) {
            mCameraThread.getHandler().startRecord();
        }
    }

    public void stopRecord() {
        if (mCameraThread != null) {
            mCameraThread.getHandler().stopRecord();
        }
    }

    /**
     * The camera thread stops the preview before finishing the recording.
     */
    public void finishRecord() {
        if (mCameraThread != null) {
            mCameraThread.getHandler().finishRecord();
        }
    }

    public void switchCamera() {
        if (mCameraThread != null) {
            mCameraThread.getHandler().sendSwitchCamera();
        }
    }

    /**
     * Reopens the camera on the side currently in use and re-applies the default beauty choice.
     */
    public void restartCamera() {
        if (mCameraThread != null) {
            mCameraThread.getHandler().sendRestartCamera();
        }
    }

    /**
     * 切换闪光灯
     */
    public void switchFlashMode(String flashMode) {
        // Stored in the current descriptor so later setup calls keep it; ignored before
        // surfaceChanged has delivered a descriptor.
        if (mCameraThread != null) {
            mCameraThread.getHandler().sendSwitchFlashMode(flashMode);
        }
    }

    public void setFocusCallBackListener(RecordCameraEngine.FocusCallBackListener focusCallBackListener) {

        // Used from the tap handler and from MainHandler, both on the thread that built the view.
        this.focusCallBackListener = focusCallBackListener;

    }

    public void setCameraFilterChangeListener(CameraFilterChangeListener cameraFilterChangeListener) {
        this.cameraFilterChangeListener = cameraFilterChangeListener;
    }


    /**
     * 设置zoom
     */
    public void setZoom(int zoom) {
        // The value is in camera zoom units; the camera thread applies it by smooth zoom or by
        // parameters, depending on getZoomsupportedType.
        if (mCameraThread != null) {
            mCameraThread.getHandler().sendSetZoom(zoom);
        }
    }

    /**
     * 根据进度设置zoom
     *
     * @param eStep 进度
     * @param eTotal 进度的总长度
     */
    public void setZoom(int eStep, int eTotal){
        // Maps a slider position onto the camera's maximum zoom on the camera thread; see
        // setZoom(Pair) there.
        if(mCameraThread != null) {
            mCameraThread.getHandler().sendSetZoom(new Pair<Integer, Integer>(eStep, eTotal));
        }
    }


    /**
     * Set by onResume and restartPreview and cleared by the next preview frame after
     * setRotateMode; volatile because it is written and read on different threads.
     */
    volatile boolean rotateModeChanged = false;
    /**
     * Current filter mode; read by the frame callback, by startRecord through needRealEncode and
     * by restartPreview when reporting to the listener.
     */
    volatile int filterMode = 0;

    public void setFilter(int filterMode) {
        // Takes effect on the next preview frame; a value outside 1 to 4 only clears the flag
        // there.
        filterChanged = true;
        this.filterMode = filterMode;
    }

    public boolean isLowLight() {
        return sgpuImageEngine != null ? sgpuImageEngine.isLowLight() : false;
    }

    volatile boolean filterChanged = false;//滤镜是否改变

    public boolean isUsingBackCamera() {
        // False when there is no thread or no open camera.
        return mCameraThread != null && mCameraThread.isUsingBackCamera();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // keep the mRatioWidth:mRatioHeight aspect ratio inside the available space
        if (mRatioWidth != 0 && mRatioHeight != 0) {
            // For a 1080x1920 spec, 3*1920/4 is 1440, which exceeds 1080, so the size becomes
            // 1080x1440; for 1080x1200 the width 900 fits and the size becomes 900x1200. Integer
            // division truncates.
            if (width < mRatioWidth * height / mRatioHeight) {
                setMeasuredDimension(width, mRatioHeight * width / mRatioWidth);
            } else {
                setMeasuredDimension(mRatioWidth * height / mRatioHeight, height);
            }
        } else {
            setMeasuredDimension(width, height);
        }
    }

    /**
     * Runs on the Looper of the thread that built the view; the weak reference lets the view be
     * collected while messages are pending.
     */
    static class MainHandler extends Handler {
        private static final int MSG_SURFACE_AVAILABLE = 0;
        private static final int MSG_RELEASE_GL = 1;
        private static final int MSG_CAMERA_OPEN_ERROR = 5;
        private static final int MSG_PICTURE_FOCUS = 4;
        private static final int MSG_CAMERA_READY = 6;
        private static final int MSG_FILTER_CHANGE = 7;

        private WeakReference<NiceCameraSurfaceView> mWeakSurfaceView;

        public MainHandler(NiceCameraSurfaceView surfaceView) {
            mWeakSurfaceView = new WeakReference<NiceCameraSurfaceView>(surfaceView);
        }

        /**
         * Posted from onFrameAvailable; the handler accepts it with no action.
         */
        public void sendSurfaceAvailable() {
            sendMessage(obtainMessage(MSG_SURFACE_AVAILABLE));
        }

        public void sendReleaseGl() {
            sendMessage(obtainMessage(MSG_RELEASE_GL));
        }

        public void sendOpenCameraError(Exception e) {
            sendMessage(obtainMessage(MSG_CAMERA_OPEN_ERROR, e));
        }

        public void sendOnAutoFocus(boolean success) {
            // The boolean is boxed into obj and unboxed by handleMessage.
            sendMessage(obtainMessage(MSG_PICTURE_FOCUS, success));
        }

        public void sendCameraReady() {
            sendMessage(obtainMessage(MSG_CAMERA_READY));
        }

        public void sendChangeFilterMode(int filterMode) {
            sendMessage(obtainMessage(MSG_FILTER_CHANGE, filterMode));
        }

        @Override
        public void handleMessage(Message inputMessage) {
            int what = inputMessage.what;
            NiceCameraSurfaceView nicecam = mWeakSurfaceView.get();
            // Messages that arrive after the view is collected are dropped.
            if (nicecam == null) {
                LogUtil.w(TAG, "MainHandler.handleMessage: weak ref is null");
                return;
            }
            switch (what) {
                // Open errors, camera-ready, surface and GL release messages are accepted with no
                // action; an unknown id throws.
                case MSG_CAMERA_OPEN_ERROR:
                    break;
                case MSG_PICTURE_FOCUS: {
                    if (nicecam.focusCallBackListener != null) {
                        // The cast matches the Boolean boxed by sendOnAutoFocus.
                        nicecam.focusCallBackListener.onFocusCallBack((Boolean) inputMessage.obj);
                    }
                    break;
                }
                case MSG_CAMERA_READY: {
                    break;
                }
                case MSG_FILTER_CHANGE: {
                    if (nicecam.cameraFilterChangeListener != null) {
                        // The cast matches the Integer boxed by sendChangeFilterMode.
                        nicecam.cameraFilterChangeListener.filterChanged((Integer)inputMessage.obj);
                    }
                    break;
                }
                case MSG_SURFACE_AVAILABLE:

                    break;
                case MSG_RELEASE_GL:

                    break;
                default:
                    throw new RuntimeException("CameraHandler receive unknown msg " + what);
            }
        }
    }

    /**
     * Thread that handles all work related to the Camera.  Start it with
     * start() and wait for the ready event before calling the other methods
     * (which may be called from a different thread).
     */
    class CameraThread extends Thread implements
            SurfaceTexture.OnFrameAvailableListener {
        /**
         * Shadows the outer TAG so log lines name the thread class.
         */
        final String TAG = CameraThread.class.getSimpleName();
        MainHandler mainHandler;
        /**
         * mStartLock and mReady form the handshake between run and waitUntilReady.
         */
        private Object mStartLock = new Object();
        private boolean mReady = false;
        private boolean openCamera = true;
        private WeakReference<Context> mWeakContext;
        private WeakReference<NiceCameraSurfaceView> mWeakSurfaceView;

        /**
         * Chooses the id opened first and the orientation flag passed to the image engine, 0 for
         * back and 1 for front; switchCamera updates it.
         */
        volatile boolean isBackCamera = true;
        /**
         * Null until an open succeeds and after a failed open. It is written only on this thread
         * but read from the view thread by the tap handler, onScale and isUsingBackCamera.
         */
        RecordCameraEngine cameraEngine;
        /**
         * Holds the descriptor from the latest surfaceChanged; null until the first one arrives,
         * which makes flash, focus and parameter-based zoom no-ops.
         */
        RecordCameraSurfaceDescriptor mRecordCameraSurfaceDescriptor;
        private volatile CameraHandler mHandler;
        /**
         * The single preview buffer, sized by RecorderUtil for 640x480 input; the frame callback
         * re-queues it after every frame.
         */
        byte[] vbuffer;
        /**
         * 640*480*4 bytes, or 1,228,800, handed to the image engine when it is initialised.
         */
        byte[] frameBuffer;

        NiceVideoGPUImageFilter niceVideoGPUImageFilter = null;

        /**
         * The second argument is the MainHandler that receives results.
         */
        public CameraThread(NiceCameraSurfaceView surfaceView, MainHandler surfaceTextureListener, boolean openCamera, boolean isBackCamera) {
            mWeakContext = new WeakReference<Context>(surfaceView.getContext());
            mWeakSurfaceView = new WeakReference<NiceCameraSurfaceView>(surfaceView);
            mainHandler = surfaceTextureListener;
            this.openCamera = openCamera;
            this.isBackCamera = isBackCamera;
            this.setName("NiceCameraThread");
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            mainHandler.sendSurfaceAvailable();
        }

        @Override
        public void run() {
            // prepare must come before the handler is created so the handler binds to this
            // thread's Looper.
            Looper.prepare();
            mHandler = new CameraHandler(this, mWeakSurfaceView);
            // Readiness is signalled before the camera opens, so waitUntilReady does not wait for
            // the open; messages posted meanwhile queue and run after it.
            synchronized (mStartLock) {
                mReady = true;
                mStartLock.notify();    // signal waitUntilReady()
            }
            LogUtil.i(TAG, "init openCamera:" + openCamera);
            if (openCamera) {//初始化时打开摄像头
                openCamera(isBackCamera ? getBackCameraID() : getFrontCameraID());
           }
            // Returns only after shutdown has quit the Looper; cleanup then runs on this thread.
            Looper.loop();

            LogUtil.i(TAG, "camera looper quit begin");
            releaseCamera();
            LogUtil.i(TAG, "camera looper release camera");
            releaseGl();
            LogUtil.i(TAG, "camera looper quit finish");
            synchronized (mStartLock) {
                mReady = false;
            }
        }

        public void waitUntilReady() {

            synchronized (mStartLock) {
                // The loop guards against spurious wakeups; interrupts are swallowed and waiting
                // continues.
                while (!mReady) {
                    try {
                        mStartLock.wait();

                    } catch (InterruptedException ie) { /* not expected */ }
                }
            }
        }

        public CameraHandler getHandler() {
            return mHandler;
        }

        /**
         * Handles MSG_SURFACE_AVAILABLE. With no open engine it only stores the descriptor;
         * otherwise it applies parameters, queues the buffer, installs the frame callback,
         * attaches the texture, starts the preview and notifies the view thread, in that order.
         */
        public void setupCamera(RecordCameraSurfaceDescriptor recordCameraSurfaceDescriptor) {
            this.mRecordCameraSurfaceDescriptor = recordCameraSurfaceDescriptor;
            this.mRecordCameraSurfaceDescriptor.getmSurfaceHolder();
            if (cameraEngine != null) {
                cameraEngine.setup(mRecordCameraSurfaceDescriptor.getCameraDescriptor());
                if (vbuffer == null) {
                    vbuffer = new byte[RecorderUtil.getYuvBuffer(640, 480)];
                }
                if (frameBuffer == null) {
                    frameBuffer = new byte[640 * 480 * 4];
                }
                // One buffer is queued; since the callback re-queues it after each frame, frames
                // are delivered one at a time.
                for (int i = 0; i < 1; i++) {
                    cameraEngine.addCallbackBuffer(vbuffer);
                }
                if (niceVideoGPUImageFilter == null) {
                    niceVideoGPUImageFilter = new NormalVideoFilter(NiceCameraSurfaceView.this.getContext());
                    niceVideoGPUImageFilter.init();
                }
                cameraEngine.setPreviewCallbackWithBuffer(callback);
                // releaseCamera may have nulled it; it is regenerated here on the camera thread.
                if (surfaceTexture == null) {
                    textureId = genTextures();
                    surfaceTexture = new SurfaceTexture(textureId);
                }

                cameraEngine.setPreviewTexture(surfaceTexture);

                cameraEngine.startCameraPreview();
                mainHandler.sendCameraReady();
            }

        }


        private void openCamera() {
            openCamera(getBackCameraID());
        }

        /**
         * Failures are reported to the main handler, and cameraEngine is left null.
         */
        private void openCamera(int cameraId) {
            if (mWeakContext.get() != null) {
                try {
                    // On failure the exception is posted to MainHandler; if the context is gone,
                    // only a warning is logged and cameraEngine keeps its previous value.
                    cameraEngine = RecordCameraEngine.buildInstance(mWeakContext.get(), true);
                    cameraEngine.open(cameraId);
                } catch (Exception e) {
                    e.printStackTrace();
                    cameraEngine = null;
                    mainHandler.sendOpenCameraError(e);
                }
            } else {
                LogUtil.w(TAG, "open camera error, weak ref");
            }
        }

        private void shutdown() {
            // Runs on the camera thread, so myLooper is this thread's; messages still queued
            // behind shutdown are not handled.
            Looper.myLooper().quit();
        }

        private void releaseCamera() {
            if (cameraEngine != null) {
                cameraEngine.release();
            }

            // The image engine is destroyed with the camera so the next frame after a restart
            // rebuilds it.
            if (sgpuImageEngine != null) {
                sgpuImageEngine.destroy();
                sgpuImageEngine = null;
            }
            if (surfaceTexture != null) {
                // The GL texture is deleted before the SurfaceTexture is released, and the field
                // is nulled so setupCamera or restartPreview can recreate both.
                deleteTextures();
                surfaceTexture.release();
                surfaceTexture = null;
            }

        }


        /**
         * Switches between the back and the front camera.
         */
        public void switchCamera() {
            if (cameraEngine == null) {
                return;
            }
            if (cameraEngine.getCameraID() == getBackCameraID()) {//当前是后置摄像头
                // The flag changes before the restart so the new image engine and the beauty
                // default follow the new side. On a device without a front camera,
                // getFrontCameraID returns the back id, so the back camera is reopened with the
                // flag false.
                isBackCamera = false;
                restartPreview(getFrontCameraID());
            } else {//否则就到到后置
                isBackCamera = true;
                restartPreview(getBackCameraID());
            }
        }

        public void restartPreview() {
            if (cameraEngine == null) {
                return;
            }
            if (cameraEngine.getCameraID() == getBackCameraID()) {//当前是后置摄像头
                // Reopens on the same side as the current engine.
                restartPreview(getBackCameraID());
            } else {
                restartPreview(getFrontCameraID());
            }
        }

        public void switchFlashMode(String flashMode) {
            if (cameraEngine == null || mRecordCameraSurfaceDescriptor == null) {
                return;
            }
            // Writing into the shared descriptor keeps the flash mode for later setup calls.
            mRecordCameraSurfaceDescriptor.getCameraDescriptor().setFlashMode(flashMode);
            cameraEngine.setup(mRecordCameraSurfaceDescriptor.getCameraDescriptor());
        }

        public void setZoom(int zoomValue) {
            if (cameraEngine == null) {
                return;
            }
            // Type 2 starts a smooth zoom; type 1 stores the value in the descriptor and
            // re-applies the parameters; any other type does nothing.
            switch (cameraEngine.getZoomsupportedType()) {
                case 2:
                    cameraEngine.startSmoothZoom(zoomValue);
                    break;
                case 1:
                    if (mRecordCameraSurfaceDescriptor == null) {
                        return;
                    }
                    mRecordCameraSurfaceDescriptor.getCameraDescriptor().setZoomValue(zoomValue);
                    cameraEngine.setup(mRecordCameraSurfaceDescriptor.getCameraDescriptor());
                    break;

            }
        }


        /**
         * 根据拖动条百分比直接设置zoom，避免多次计算
         * e.g. 当scaleOfTotal为(25, 100)表示缩放大小为整个camera支持的最大缩放的1/4
         * @param scaleOfTotal 拖动条当前进度和拖动条总长度
         */
        public void setZoom(Pair<Integer, Integer> scaleOfTotal) {
            if (scaleOfTotal == null || cameraEngine == null) {
                return;
            }
            int eStep  = scaleOfTotal.first;
            int eTotal = scaleOfTotal.second;
            if(eStep < 0){
                return;
            }
            if(cameraEngine.getMaxZoom() > 0 && eTotal > 0) {
                // For a maximum zoom of 60 and a slider at (25, 100), 60/100*25 is 15. With a
                // maximum of 0 or a total of 0 or less, the step passes through unchanged and no
                // duplicate check is made.
                eStep = (int) ((double) cameraEngine.getMaxZoom() / eTotal * eStep);     //直接根据拖动条的百分比来设置对应zoom
                if(lastZoomValue == eStep){//同一个进度，不重复设置
                    return;
                }
                lastZoomValue = eStep;
            }
            switch (cameraEngine.getZoomsupportedType()) {
                case 2:
                    cameraEngine.startSmoothZoom(eStep);
                    break;
                case 1:
                    if (mRecordCameraSurfaceDescriptor == null) {
                        return;
                    }
                    mRecordCameraSurfaceDescriptor.getCameraDescriptor().setZoomValue(eStep);
                    cameraEngine.setup(mRecordCameraSurfaceDescriptor.getCameraDescriptor());
                    break;

            }
        }

        /**
         * 设置对焦区域
         */
        public void setFocus(MotionEvent e) {
            if (cameraEngine == null || mRecordCameraSurfaceDescriptor == null) {
                return;
            }
            // The result is forwarded to MainHandler, so the listener receives it on the view
            // thread.
            cameraEngine.setFocus(mRecordCameraSurfaceDescriptor.getCameraDescriptor(), e, new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    mainHandler.sendOnAutoFocus(success);
                }
            });
        }

        /**
         * Per-frame pipeline: create the engine if needed, apply pending flags, record, draw, then
         * return the buffer to the camera.
         */
        private Camera.PreviewCallback callback = new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                try {
                    if (sgpuImageEngine == null) {
                        sgpuImageEngine = SGPUImageEngine.getInstance();
                        // Initialisation needs the descriptor from setupCamera; if it is missing,
                        // the exception is caught below and the frame is skipped.
                        sgpuImageEngine.initDisplayWithOutput(mRecordCameraSurfaceDescriptor.getCameraDescriptor().getSurfaceWidth()
                                , mRecordCameraSurfaceDescriptor.getCameraDescriptor().getSurfaceHeight()
                                , getHolder().getSurface()
                                , isBackCamera ? 0 : 1
                                , niceVideoGPUImageFilter
                                , frameBuffer);
                    }
                    if (sgpuImageEngine != null) {
                        if (rotateModeChanged) {
                            // Applied once per set flag, after a new thread starts or a camera
                            // restart.
                            sgpuImageEngine.setRotateMode(cameraEngine.getDisplayOrientation(), isBackCamera ? 0 : 1);
                            rotateModeChanged = false;
                        }
                        if (filterChanged) {
                            // Night modes center the filter on the surface; a 1080x1440 surface
                            // gives the point 540, 720 with area 400. Unmatched values fall
                            // through, and the flag is still cleared.
                            switch (filterMode) {
                                case FILTER_NIGHT_MODE: {
                                    sgpuImageEngine.setNightFilter(
                                            mRecordCameraSurfaceDescriptor.getCameraDescriptor().getSurfaceWidth() / 2,
                                            mRecordCameraSurfaceDescriptor.getCameraDescriptor().getSurfaceHeight() / 2,
                                            DEFAULT_AREA, true);
                                    break;
                                }
                                case FILTER_NIGHT_MODE_NONE: {
                                    sgpuImageEngine.setNightFilter(
                                            mRecordCameraSurfaceDescriptor.getCameraDescriptor().getSurfaceWidth() / 2,
                                            mRecordCameraSurfaceDescriptor.getCameraDescriptor().getSurfaceHeight() / 2,
                                            DEFAULT_AREA, false);
                                    break;
                                }

                                case FILTER_BEAUTY_MODE: {
                                    sgpuImageEngine.setBeautyFilter(true);
                                    break;
                                }
                                case FILTER_BEAUTY_MODE_NONE: {
                                    sgpuImageEngine.setBeautyFilter(false);
                                    break;
                                }
                            }
                            filterChanged = false;

                        }
                    }

                    // The raw frame goes to the recorder first and is then drawn as 640x480 input.
                    cameraEngine.recordVideoFrameByteData(data);
                    sgpuImageEngine.drawSurface(640, 480, data, true);
                } catch (Exception e) {
                    LogUtil.e(TAG, String.format("consume yuv frame failed. e=%s", e.toString()));
                    e.printStackTrace();
                }
                // The buffer is re-queued whether or not the frame succeeded; without this, the
                // camera would stop delivering frames.
                cameraEngine.addCallbackBuffer(vbuffer);

            }

        };


        /**
         * Releases the camera and image engine, reopens on cameraID and reuses the last
         * descriptor. If the open fails, or no descriptor exists yet, the preview is not
         * restarted.
         */
        public void restartPreview(int cameraID) {
            if (cameraEngine != null) {
                cameraEngine.release();
            }
            if (sgpuImageEngine != null) {
                sgpuImageEngine.destroy();
                sgpuImageEngine = null;
            }
            // Forces the rebuilt image engine to receive the new orientation on its first frame.
            rotateModeChanged = true;
            openCamera(cameraID);
            if (cameraEngine == null) {
                return;
            }
            if (mRecordCameraSurfaceDescriptor != null) {
                if (mRecordCameraSurfaceDescriptor.getCameraDescriptor() != null) {
                    cameraEngine.setup(mRecordCameraSurfaceDescriptor.getCameraDescriptor());
                }
                if (surfaceTexture == null) {
                    textureId = genTextures();
                    surfaceTexture = new SurfaceTexture(textureId);
                }
                cameraEngine.setPreviewTexture(surfaceTexture);
                cameraEngine.startCameraPreview();
                // When beauty is supported, front selects beauty on and back selects it off; the
                // mode is then reported to the listener even if it did not change.
                if (isSupportBeauty) {
                    if(!isBackCamera){//前置摄像头
                        setFilter(FILTER_BEAUTY_MODE);
                    }else {
                        setFilter(FILTER_BEAUTY_MODE_NONE);
                    }
                }


                mainHandler.sendChangeFilterMode(filterMode);
            }

        }



        private void releaseGl() {
        }

        /**
         * Returns the front facing constant when the device reports a front camera, otherwise the
         * back id, including when the context is gone.
         */
        private int getFrontCameraID() {
            if (mWeakContext.get() != null) {
                if (mWeakContext.get().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
                    return Camera.CameraInfo.CAMERA_FACING_FRONT;
                } else {
                    return getBackCameraID();
                }
            } else {
                return getBackCameraID();
            }


        }

        /**
         * Uses the back facing constant as the camera id.
         */
        final int getBackCameraID() {
            return Camera.CameraInfo.CAMERA_FACING_BACK;
        }

        public boolean isUsingBackCamera() {
            if (cameraEngine != null && cameraEngine.getCameraID() == getBackCameraID()) {
                return true;
            } else {
                return false;
            }
        }

        public void startRecord() {
            if (cameraEngine != null) {
                cameraEngine.startRecord(cameraEngine.getDisplayOrientation(), needRealEncode(filterMode));
            }
        }

        public void stopRecord() {
            if (cameraEngine != null) {
                cameraEngine.stopRecord();
            }
        }

        public void finishRecord() {
            if (cameraEngine != null) {
                cameraEngine.stopCameraPreview();
                cameraEngine.finishRecord();

            }
        }

        public void setRecorderStateListener(AVRecorderManager.RecorderStateListener recorderStateListener) {
            if (cameraEngine != null) {
                cameraEngine.setRecorderStateListener(recorderStateListener);
            }
        }

        public void setSaveStateListener(AVRecorderManager.SaveVideoStateListener saveStateListener) {
            if (cameraEngine != null) {
                cameraEngine.setSaveStateListener(saveStateListener);
            }
        }

        public void setSaveFirstFrameListener(AVRecorderManager.SaveFirstFrameStateListener listener) {
            if (cameraEngine != null) {
                cameraEngine.setSaveFirstFrameListener(listener);
            }
        }

        public void setTakePictureListener(AVRecorderManager.TakePictureStateListener listener) {
            if (cameraEngine != null) {
                cameraEngine.setTakePictureListener(listener);
            }
        }

        public void saveFirstFrame() {
            if (cameraEngine != null) {
                cameraEngine.saveFirstFrame();
            }
        }

        public void takePicture() {
            if (cameraEngine != null) {
                // The frame callback is detached before the picture is taken.
                cameraEngine.setPreviewCallbackWithBuffer(null);
                cameraEngine.takePicture();
            }
        }

        public void stopPreview() {
            if (cameraEngine != null) {
                cameraEngine.stopCameraPreview();
            }
            // Clearing the engine makes the next frame, if any, initialise a new one.
            if (sgpuImageEngine != null) {
                sgpuImageEngine.destroy();
                sgpuImageEngine = null;
            }
        }

        public void initRecorder(RecorderConfiguration recordConfig) {
            // Exceptions are swallowed because an exception thrown from handleMessage would end
            // this thread's loop.
            try {
                initRecorder_unsafe(recordConfig);
            } catch (Exception e) {

            }
        }

        /**
         * Needs an open engine; follows the same allocate-if-null rules as setupCamera and
         * installs the frame callback.
         */
        public void initRecorder_unsafe(RecorderConfiguration recordConfig) {
            if (cameraEngine != null) {
                cameraEngine.initRecorder(recordConfig);
                if (vbuffer == null) {
                    vbuffer = new byte[RecorderUtil.getYuvBuffer(640, 480)];
                }
                if (frameBuffer == null) {
                    frameBuffer = new byte[640 * 480 * 4];
                }
                for (int i = 0; i < 2; i++) {
                    cameraEngine.addCallbackBuffer(vbuffer);
                }
                if (niceVideoGPUImageFilter == null) {
                    niceVideoGPUImageFilter = new NormalVideoFilter(NiceCameraSurfaceView.this.getContext());
                    niceVideoGPUImageFilter.init();
                }
                cameraEngine.setPreviewCallbackWithBuffer(callback);
            }
        }

        /**
         * 判断不用打开低光或者美颜时，scale录制是否能够支持
         */
        private boolean needRealEncode(int filterMode) {
            // True only when neither night nor beauty mode is active and RecorderUtil reports
            // support; mode 3 with support gives true, mode 2 gives false.
            if (filterMode != FILTER_NIGHT_MODE && filterMode != FILTER_BEAUTY_MODE
                    && RecorderUtil.isSupportRealEncode(mWeakContext.get())) {
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * Handles camera operation requests from other threads.
     * <p>
     * The object is created on the camera thread, and all handlers run there.  Messages are
     * sent from other threads, using sendMessage().
     */
    public static class CameraHandler extends Handler {
        /**
         * Ids must match the switch in handleMessage, since an unlisted id throws there.
         */
        public static final int MSG_SURFACE_AVAILABLE = 0;
        public static final int MSG_SHUTDOWN = 1;
        public static final int MSG_SWITCH_CAMERA = 2;
        public static final int MSG_SWITCH_FLASH_MODE = 3;
        public static final int MSG_ZOOM = 4;
        public static final int MSG_FOCUS = 5;
        public static final int MSG_RESTART_CAMERA = 6;
        public static final int MSG_START_RECORD = 7;
        public static final int MSG_STOP_RECORD = 8;
        public static final int MSG_FINISH_RECORD = 9;
        public static final int MSG_SET_RECORD_LISTENER = 10;
        public static final int MSG_INIT_RECORDER = 11;
        public static final int MSG_SET_SAVE_LISTENER = 13;
        public static final int MSG_SET_SAVE_FIRST_FRAME_LISTENER = 14;
        public static final int MSG_SAVE_FIRST_FRAME = 15;
        public static final int MSG_ZOOM_WITH_LIMIT = 16;
        private static final int MSG_TAKE_PICTURE = 17;
        private static final int MSG_TAKE_PICTURE_LISTENER = 18;
        private static final int MSG_STOP_PREVIEW = 19;

        /**
         * Weak references let the thread and the view be collected while messages are pending.
         */
        private WeakReference<CameraThread> mWeakCameraThread;
        private WeakReference<NiceCameraSurfaceView> mWeakSurfaceView;

        public CameraHandler(CameraThread cameraThread, WeakReference<NiceCameraSurfaceView> surfaceView) {
            mWeakCameraThread = new WeakReference<CameraThread>(cameraThread);
            mWeakSurfaceView = surfaceView;
        }

        /**
         * Built on the calling thread because it reads the view's size, picture mode and display
         * rotation. SQUARE prefers 1440x1440 and RECTANGLE 1440x1920, and each new descriptor
         * resets the flash to off.
         */
        public void sendSurfaceAvailable(SurfaceHolder holder) {
            RecordCameraDescriptor recordCameraDescriptor = new RecordCameraDescriptor();
            if (mWeakSurfaceView.get().getPictureMode().equals(PictureMode.SQUARE)) {
                recordCameraDescriptor.setPreferPictureSize(new Size(1440, 1440));
            } else if (mWeakSurfaceView.get().getPictureMode().equals(PictureMode.RECTANGLE)) {
                recordCameraDescriptor.setPreferPictureSize(new Size(1440, 1920));
            }


            recordCameraDescriptor.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            recordCameraDescriptor.setSurfaceHeight(mWeakSurfaceView.get().getHeight());
            recordCameraDescriptor.setSurfaceWidth(mWeakSurfaceView.get().getWidth());
            recordCameraDescriptor.setDisplayRotation(((WindowManager) mWeakSurfaceView.get().getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation());
            // Descriptor and holder travel together in one message to setupCamera.
            sendMessage(obtainMessage(MSG_SURFACE_AVAILABLE, new RecordCameraSurfaceDescriptor(recordCameraDescriptor, holder)));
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

        /**
         * 设置对焦区域
         */
        public void sendFocusZone(MotionEvent e) {
            sendMessage(obtainMessage(MSG_FOCUS, e));
        }

        /**
         * 切换闪光灯模式
         */
        public void sendSwitchFlashMode(String flashMode) {
            sendMessage(obtainMessage(MSG_SWITCH_FLASH_MODE, flashMode));

        }

        /**
         * 设置zoom
         */
        public void sendSetZoom(int zoom) {
            // The int is boxed here and unboxed by the cast in handleMessage.
            sendMessage(obtainMessage(MSG_ZOOM, zoom));

        }

        /**
         * 根据拖动条的total和当前所处的position,设置zoom
         * @param scaleOfTotal
         */
        public void sendSetZoom(Pair<Integer, Integer> scaleOfTotal) {
            sendMessage(obtainMessage(MSG_ZOOM_WITH_LIMIT, scaleOfTotal));
        }

        public void sendRecorderStateListener(AVRecorderManager.RecorderStateListener recorderStateListener) {
            sendMessage(obtainMessage(MSG_SET_RECORD_LISTENER, recorderStateListener));
        }

        public void sendSaveStateListener(AVRecorderManager.SaveVideoStateListener saveStateListener) {
            sendMessage(obtainMessage(MSG_SET_SAVE_LISTENER, saveStateListener));
        }

        public void sendSaveFirstFrame() {
            sendMessage(obtainMessage(MSG_SAVE_FIRST_FRAME));
        }

        public void sendTakePicture() {
            sendMessage(obtainMessage(MSG_TAKE_PICTURE));
        }

        public void sendStopPreview() {
            sendMessage(obtainMessage(MSG_STOP_PREVIEW));
        }

        public void sendTakePictureListener(AVRecorderManager.TakePictureStateListener takePictureListener) {
            sendMessage(obtainMessage(MSG_TAKE_PICTURE_LISTENER, takePictureListener));
        }

        public void sendSetSaveFirstFrameListener(AVRecorderManager.SaveFirstFrameStateListener listener) {
            sendMessage(obtainMessage(MSG_SET_SAVE_FIRST_FRAME_LISTENER, listener));
        }

        public void startRecord() {
            sendMessage(obtainMessage(MSG_START_RECORD));
        }

        public void stopRecord() {
            sendMessage(obtainMessage(MSG_STOP_RECORD));
        }

        public void finishRecord() {
            sendMessage(obtainMessage(MSG_FINISH_RECORD));
        }

        public void setRecordConfiguration(RecorderConfiguration recorderConfiguration) {
            sendMessage(obtainMessage(MSG_INIT_RECORDER, recorderConfiguration));
        }

        @Override  // runs on CameraThread
        public void handleMessage(Message inputMessage) {
            int what = inputMessage.what;
            // Messages for a collected thread are dropped with a warning.
            CameraThread cameraThread_thread = mWeakCameraThread.get();
            if (cameraThread_thread == null) {
                LogUtil.w(TAG, "CameraHandler.handleMessage: weak ref is null");
                return;
            }
            switch (what) {
                case MSG_SURFACE_AVAILABLE:
                    cameraThread_thread.setupCamera((RecordCameraSurfaceDescriptor) inputMessage.obj);
                    break;
                case MSG_SWITCH_CAMERA:
                    cameraThread_thread.switchCamera();
                    break;
                case MSG_RESTART_CAMERA:
                    cameraThread_thread.restartPreview();
                    break;
                case MSG_SWITCH_FLASH_MODE:
                    cameraThread_thread.switchFlashMode((String) inputMessage.obj);
                    break;
                case MSG_ZOOM:
                    cameraThread_thread.setZoom((int) inputMessage.obj);
                    break;
                case MSG_ZOOM_WITH_LIMIT:
                    // The unchecked cast matches the Pair sent by sendSetZoom.
                    cameraThread_thread.setZoom((Pair<Integer, Integer>) inputMessage.obj);
                    break;
                case MSG_FOCUS:
                    cameraThread_thread.setFocus((MotionEvent) inputMessage.obj);
                    break;
                case MSG_SET_RECORD_LISTENER:
                    cameraThread_thread.setRecorderStateListener((AVRecorderManager.RecorderStateListener) inputMessage.obj);
                    break;
                case MSG_START_RECORD:
                    cameraThread_thread.startRecord();
                    break;
                case MSG_STOP_RECORD:
                    cameraThread_thread.stopRecord();
                    break;
                case MSG_FINISH_RECORD:
                    cameraThread_thread.finishRecord();
                    break;
                case MSG_INIT_RECORDER:
                    cameraThread_thread.initRecorder((RecorderConfiguration) inputMessage.obj);
                    break;
                case MSG_SET_SAVE_LISTENER:
                    cameraThread_thread.setSaveStateListener((AVRecorderManager.SaveVideoStateListener) inputMessage.obj);
                    break;
                case MSG_SET_SAVE_FIRST_FRAME_LISTENER:
                    cameraThread_thread.setSaveFirstFrameListener((AVRecorderManager.SaveFirstFrameStateListener) inputMessage.obj);
                    break;
                case MSG_SAVE_FIRST_FRAME:
                    cameraThread_thread.saveFirstFrame();
                    break;
                case MSG_TAKE_PICTURE:
                    cameraThread_thread.takePicture();
                    break;
                case MSG_TAKE_PICTURE_LISTENER:
                    cameraThread_thread.setTakePictureListener((AVRecorderManager.TakePictureStateListener) inputMessage.obj);
                    break;
                case MSG_STOP_PREVIEW:
                    cameraThread_thread.stopPreview();
                    break;
                // Quitting in queue order means requests posted before shutdown still run.
                case MSG_SHUTDOWN:
                    cameraThread_thread.shutdown();
                    break;
                default:
                    throw new RuntimeException("CameraHandler receive unknown msg " + what);
            }
        }
    }


    /**
     * Selects the preferred picture size in sendSurfaceAvailable.
     */
    public enum PictureMode {SQUARE, RECTANGLE}


    /**
     * filterChanged is called on the view thread after a camera restart reports its mode;
     * surfaceReCreated is called from surfaceCreated after a destroyed surface returns.
     */
    public interface CameraFilterChangeListener {
        void filterChanged(int filterMode);
        void surfaceReCreated();
    }


}
