/*
 * Shows the camera preview on a SurfaceView through a GL engine, with camera control and rendering
 * each on its own looper thread. Public calls post messages: camera work (open, configure, focus,
 * zoom, flash, switch, close) goes to CameraHandler, while RenderHandler owns the SurfaceTexture,
 * the GL engine, frame drawing, encode timestamps and frame capture. The surface callbacks drive
 * the render side. Its surface-changed step creates the SurfaceTexture and passes it to the camera
 * thread, which sets the preview texture, configures the camera and registers preview buffers.
 * Each camera frame raises onFrameAvailable, which queues a draw that also hands the preview
 * buffer back to the camera. Fields such as cameraId, prvWidth, prvHeight, vBuffer and
 * hasFrameBuffer are shared between these threads.
 */
package com.quaronia.media.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quaronia.media.CameraPreviewCallback;
import com.quaronia.media.CameraSetting;
import com.quaronia.media.camera.listener.CameraSessionListener;
import com.quaronia.media.camera.listener.EncodeListener;
import com.quaronia.media.camera.listener.FrameCallback;
import com.quaronia.media.camera.listener.RemoveSurfaceCallback;
import com.quaronia.media.camera.listener.RenderCallBack;
import com.quaronia.media.filter.GPUImageFilter;
import com.quaronia.media.nativecode.StorySGPUImageEngine;
import com.quaronia.media.utils.BitmapUtils;
import com.quaronia.media.utils.CameraUtil;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.nicevideo.util.Size;
import com.quaronia.utils.Worker;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 将相机画面渲染到{@link SurfaceView}的相机管理实现类
 */
@SuppressWarnings("deprecation")
public class CameraManagerV2 extends AbstractCameraManager implements SurfaceHolder.Callback,
        SurfaceTexture.OnFrameAvailableListener {
    private final static String TAG = CameraManagerV2.class.getSimpleName();

    /**
     * Built in init, set to null by releaseCameraInternal and rebuilt by openCameraInternal, so
     * the camera thread treats null as "closed" and drops every message except open.
     */
    private ClassicCameraEngineV2 cameraEngine;

    /**
     * Runs on mHandlerThread, and onDestroy sets it to null. Public methods check for null so that
     * calls made after destroy do nothing.
     */
    private CameraHandler mCameraHandler;// 与相机交互的handler
    private RenderHandler mRenderHandler;// 与Render线程交互的handler
    private HandlerThread mHandlerThread;//与相机交互的线程
    private HandlerThread mRenderThread;// 与Render线程交互的Thread

    private SurfaceView mSurfaceView;//显示的SurfaceView
    private CameraSessionListener mCameraSessionListener;// 相机会话监听
    private RenderCallBack mRenderCallBack;
    private EncodeListener mEncodeListener;

    private Bitmap mBitmap;
    private CameraPreviewCallback mPreviewCallback;// 预览帧数据回调
    private CameraSetting mCameraSetting;

    /**
     * Created on the render thread when the surface changes and released when it is destroyed.
     * Other threads read it to decide whether a preview texture exists, so it is volatile.
     */
    private volatile SurfaceTexture mSurfaceTexture;// 临时用于处理的Gl SurfaceTexture
    /**
     * Holds the requested or current camera. prepare, openCameraInternal, the switch message and
     * onSwitchedCamera all write it, and onResume reopens whatever value it holds.
     */
    private volatile int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private Size previewSize;// 当前显示的preview尺寸
    /**
     * A value of 0 means the size is unknown. The preview callback then reads the real size from
     * the camera parameters, and onSwitchedCamera writes 0 here to force that lookup again.
     */
    private volatile int prvWidth;
    private volatile int prvHeight;
    /**
     * The one byte array handed to the camera for buffered preview callbacks. It is added on the
     * camera thread when the callback is registered and added again after each rendered frame on
     * the render thread.
     */
    private byte[] vBuffer;
    private int rotationAngle = 0;// 相机角度

    /**
     * Set on the render thread once a capture buffer exists and cleared when it is removed. The
     * frame loop reads it to decide whether to ask the render callback for a capture.
     */
    private volatile boolean hasFrameBuffer = false;
    private int frameWidth;
    private int frameHeight;
    /**
     * Capture target for the engine, sized frameWidth * frameHeight * 4 bytes. It is passed to
     * onFrameDataAvailable after a frame has been captured into it.
     */
    private byte[] data;

    /**
     * Set true when the SurfaceTexture is created and false when it is released. The frame handler
     * only updates and draws while it is true.
     */
    private AtomicBoolean mIsFrameAvailable = new AtomicBoolean(false);
    /**
     * Lets only the first surfaceChanged after a create reach the render thread, so a second size
     * change does not rebuild the engine and texture. surfaceDestroyed clears it.
     */
    private boolean surfaceChanged = false;

    /**
     * 相机状态回调（切换前后回调等）
     */
    private CameraEngine.CameraStatusListener mCameraStatusListener = new CameraEngine.CameraStatusListener() {
        @Override
        public void onSwitchedCamera(int currentCameraID,
                                     int displayOrientation) {
            // Besides the id, the cached preview size and the callback buffer are refreshed here,
            // because the new camera may preview at a different resolution.
            cameraId = currentCameraID;// 更新当前的相机ID

            previewSize = cameraEngine.getPreviewSize();
            if (previewSize != null) {
                // 置0让预览回调重新计算宽高
                prvWidth = 0;
                // 重新分配预览回调缓冲区
                vBuffer = new byte[CameraUtil.getYuvBuffer(previewSize.getWidth(), previewSize.getHeight())];
            }
            // The GL engine is told about the new facing and orientation on the render thread,
            // where it can flip or rotate the texture.
            if (mRenderHandler != null)
                mRenderHandler.sendChangeCamerafacing(currentCameraID, displayOrientation);
        }
    };

    /**
     * 相机预览尺寸选取回调（预览画面尺寸的设定）
     */
    private CameraEngine.CameraPreviewSizeListener mCameraPreviewSizeListener = new CameraEngine.CameraPreviewSizeListener() {

        @Override
        public Size onPreviewSizeSelected(List<Size> previewSizes) {
            LogUtil.error("onPreviewSizeSelected " + previewSizes);
            // Picking the size is left to the session listener. Returning null when none is set
            // leaves the choice to the camera engine.
            if (mCameraSessionListener != null) {
                return mCameraSessionListener.onPreviewSizeSelected(previewSizes);
            }
            return null;
        }
    };

    /**
     * 相机开关相关监听（开启成功、开启失败）
     */
    private CameraEngine.OpenCameraListener mOpenCameraListener = new CameraEngine.OpenCameraListener() {

        @Override
        public void onCameraPreviewReady() {
            LogUtil.error(TAG + ": onCameraPreviewReady ");
            if (mCameraSessionListener != null)
                mCameraSessionListener.onCameraPreviewReady();
        }

        @Override
        public void onOpenCameraFailed(String cause) {
            LogUtil.error(TAG + ": onOpenCameraFailed cause " + cause);
            if (mCameraSessionListener != null)
                mCameraSessionListener.onOpenCameraFailed(cause);
        }
    };

    /**
     * 相机配置监听
     */
    private CameraEngine.CameraConfigListener mCameraConfigListener = new CameraEngine.CameraConfigListener() {
        @Override
        public void onNoYV12PreviewFormat() {
            if (mCameraSessionListener != null) {
                mCameraSessionListener.onNoYV12PreviewFormat();
            }
        }

        @Override
        public void onConfigureFailed(Exception exception) {
            if (mCameraSessionListener != null) {
                mCameraSessionListener.onConfigureFailed(exception);
            }
        }
    };

    private Camera.PreviewCallback internalPreviewCallback = new Camera.PreviewCallback() {

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            try {
                // The size is fetched once and cached, because getParameters is costly to call on
                // every frame. The cache is reset to 0 when the camera switches.
                if (prvWidth == 0) {
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.getPreviewSize();
                    prvWidth = parameters.getPreviewSize().width;
                    prvHeight = parameters.getPreviewSize().height;
                }
                // The cached width, height, camera id and rotation go with each frame so that the
                // consumer can interpret the raw YUV bytes. Any exception is logged and swallowed,
                // so a failing consumer does not stop the preview.
                if (mPreviewCallback != null) {
                    mPreviewCallback.onPreviewFrame(data, prvWidth, prvHeight, cameraId, rotationAngle);
                }
            } catch (Exception e) {
                LogUtil.logAll("onPreviewFramefailed " + e.toString());
            }
        }
    };

    /**
     * 相机交互类
     */
    public class CameraHandler extends Handler {
        /**
         * Message codes are consecutive integers starting at 0, each one derived from the
         * previous, so a code must be added at the end of the chain to keep the existing values
         * unchanged.
         */
        private static final int MSG_OPEN_CAMERA = 0;
        private static final int MSG_SURFACE_AVAILABLE = MSG_OPEN_CAMERA + 1;
        private static final int MSG_SWITCH_CAMERA = MSG_SURFACE_AVAILABLE + 1;
        private static final int MSG_START_PREVIEW = MSG_SWITCH_CAMERA + 1;
        private static final int MSG_STOP_PREVIEW = MSG_START_PREVIEW + 1;
        private static final int MSG_SET_PREVIEWCALLBACK = MSG_STOP_PREVIEW + 1;
        private static final int MSG_CLOSE_CAMERA = MSG_SET_PREVIEWCALLBACK + 1;
        private static final int MSG_CONFIGURE = MSG_CLOSE_CAMERA + 1;
        private static final int MSG_SETTING_OPEN_CAMERA_LISTENER = MSG_CONFIGURE + 1;
        private static final int MSG_SET_PREVIEW_SIZE_LISTENER = MSG_SETTING_OPEN_CAMERA_LISTENER + 1;
        private static final int MSG_SET_FOUCUS = MSG_SET_PREVIEW_SIZE_LISTENER + 1;
        private static final int MSG_AUTO_FOCUS = MSG_SET_FOUCUS + 1;
        private static final int MSG_SET_ZOOM = MSG_AUTO_FOCUS + 1;
        private static final int MSG_LIGHT_ON = MSG_SET_ZOOM + 1;
        private static final int MSG_LIGHT_OFF = MSG_LIGHT_ON + 1;
        private static final int MSG_SET_CAMERA_CONFIG_LISTENER = MSG_LIGHT_OFF + 1;
        private static final int MSG_TORCH_INFO = MSG_SET_CAMERA_CONFIG_LISTENER + 1;
        private static final int MSG_FLASH_MODE = MSG_TORCH_INFO + 1;

        public CameraHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            try {
                LogUtil.info("CameraManager handleMessage:" + msg.what);
                // Every command except open needs an engine. After a close, queued focus, zoom or
                // configure messages are therefore dropped until a new open message recreates the
                // engine.
                if (cameraEngine == null && msg.what != MSG_OPEN_CAMERA) {
                    return;
                }

                switch (msg.what) {
                    case MSG_OPEN_CAMERA:
                        // The camera id arrives boxed in msg.obj from sendOpenCamera, which is why
                        // it is cast back to int.
                        openCameraInternal((int) msg.obj);
                        LogUtil.logAll("maomao MSG_OPEN_CAMERA openCamera");
                        break;

                    case MSG_START_PREVIEW:
                        cameraEngine.startCameraPreview();
                        break;

                    case MSG_SURFACE_AVAILABLE:
                        cameraEngine.setPreviewTexture((SurfaceTexture) msg.obj);
                        break;

                    case MSG_SWITCH_CAMERA:
                        // Once the switch completes, the id and display orientation are read back
                        // from the engine so that the preview callback and the renderer see the
                        // facing that is now active.
                        cameraEngine.switchCamera(mWeakContext.get());
                        cameraId = cameraEngine.getCameraID();
                        rotationAngle = cameraEngine.getDisplayOrientation();
                        break;

                    case MSG_STOP_PREVIEW:
                        cameraEngine.stopCameraPreview();
                        break;

                    case MSG_CLOSE_CAMERA:
                        releaseCameraInternal();
                        break;

                    case MSG_SET_PREVIEWCALLBACK:
                        try {
                            // The same vBuffer is queued twice so the camera has buffer slots to
                            // fill while the render thread hands frames back one at a time.
                            for (int i = 0; i < 2; i++) {
                                cameraEngine.addCallbackBuffer(vBuffer);
                            }
                            // The callback is registered after the buffers are queued. For the
                            // switch case this message runs after the switch, so it picks up a
                            // vBuffer that onSwitchedCamera may have reallocated.
                            cameraEngine
                                    .setPreviewCallbackWithBuffer((Camera.PreviewCallback) msg.obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case MSG_CONFIGURE:
                        try {
                            cameraEngine.configure((CameraSetting) msg.obj);
                            previewSize = cameraEngine.getPreviewSize();//更新当前的previewsize
                            // The buffer is allocated here when missing or too small. A size change
                            // from switching cameras is handled by reallocating in onSwitchedCamera.
                            if (previewSize != null) {
                                int bufferSize = CameraUtil.getYuvBuffer(previewSize.getWidth(), previewSize.getHeight());
                                // The array only grows here. For example, after a larger buffer
                                // was allocated, configuring a smaller size keeps the larger
                                // array, which still fits the smaller frames.
                                if (vBuffer == null || vBuffer.length < bufferSize)
                                    vBuffer = new byte[bufferSize];// 设置回调参数
                            }
                            // The orientation is read after configure because configure may change
                            // it, and it is then forwarded to the render engine together with the
                            // current camera id.
                            rotationAngle = cameraEngine.getDisplayOrientation();
                            if (mRenderHandler != null)
                                mRenderHandler.sendChangeCamerafacing(cameraId, rotationAngle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case MSG_SETTING_OPEN_CAMERA_LISTENER:
                        cameraEngine.setOpenCameraListener((CameraEngine.OpenCameraListener) msg.obj);
                        break;

                    case MSG_SET_PREVIEW_SIZE_LISTENER:
                        cameraEngine.setCameraPreviewSizeListener((CameraEngine.CameraPreviewSizeListener) msg.obj);
                        break;
                    case MSG_SET_FOUCUS:
                        FocusEvent focusEvent = (FocusEvent) msg.obj;
                        cameraEngine.setFocus(focusEvent.getFocusX(), focusEvent.getFocusY(),
                                focusEvent.getFocusArea(), focusEvent.getSurfaceWidth(),
                                focusEvent.getSurfaceHeight(), focusEvent.getCallback());
                        break;
                    case MSG_AUTO_FOCUS:
                        // Continuous focus is restored from mCameraSetting, which is the same
                        // object handed over by prepare.
                        cameraEngine.setAutoContinuousFocus(mCameraSetting);
                        break;
                    case MSG_SET_ZOOM:
                        cameraEngine.setZoomValue(((int) msg.obj));
                        break;
                    case MSG_LIGHT_ON:
                        cameraEngine.turnLightOn();
                        break;
                    case MSG_LIGHT_OFF:
                        cameraEngine.turnLightOff();
                        break;
                    case MSG_SET_CAMERA_CONFIG_LISTENER:
                        cameraEngine.setCameraConfigListener((CameraEngine.CameraConfigListener) msg.obj);
                        break;
                    case MSG_FLASH_MODE:
                        cameraEngine.setFlashMode((String) msg.obj);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.error(TAG + ": " + e.getMessage(), e);
            }

        }

        /**
         * 自动延时连续聚焦
         */
        public void sendAutoFocusDelayed() {
            // Removing the pending message first restarts the 3 second timer on every call. For
            // example, taps at 0 s and 2 s restore continuous focus at 5 s instead of 3 s.
            removeMessages(MSG_AUTO_FOCUS);
            Message msg = obtainMessage(MSG_AUTO_FOCUS);
            sendMessageDelayed(msg, 3000);
        }

        /**
         * 平面纹理准备好资源，可以与相机进行数据传递
         */
        public void sendSurfaceAvailable(SurfaceTexture surface) {
            // The three messages are handled in order on this thread: set the preview texture,
            // then configure using the texture, then queue the buffers and register the callback.
            sendMessage(obtainMessage(MSG_SURFACE_AVAILABLE, surface));
            // 给底层相机设置相机配置类{@link CameraSetting}
            Message msg = obtainMessage(MSG_CONFIGURE, mCameraSetting);
            sendMessage(msg);
            msg = obtainMessage(MSG_SET_PREVIEWCALLBACK, internalPreviewCallback);
            sendMessage(msg);
        }

        /**
         * 切换摄像头
         */
        public void sendSwitchCamera() {
            sendMessage(obtainMessage(MSG_SWITCH_CAMERA));
            // Switching may reallocate vBuffer, so the buffers and callback are registered again
            // after the switch message has run.
            sendMessage(obtainMessage(MSG_SET_PREVIEWCALLBACK, internalPreviewCallback));// 需要把callback设置到底层
        }

        /**
         * 关闭相机
         */
        public void closeCamera() {
            sendMessage(obtainMessage(MSG_CLOSE_CAMERA));
        }

        public void configure() {
            // The setting is read when this call is made, so prepare must already have supplied
            // it.
            Message msg = obtainMessage(MSG_CONFIGURE, mCameraSetting);
            sendMessage(msg);
        }

        /**
         * 打开相机
         */
        public void sendOpenCamera(int cameraId) {
            // The int is boxed into msg.obj and unboxed in handleMessage.
            sendMessage(obtainMessage(MSG_OPEN_CAMERA, cameraId));
        }

        public void sendFlashMode(String flashMode) {
            sendMessage(obtainMessage(MSG_FLASH_MODE, flashMode));
        }

        /**
         * 设置聚焦
         */
        public void sendFoucus(FocusEvent focusEvent) {
            sendMessage(obtainMessage(MSG_SET_FOUCUS, focusEvent));
        }

        public void sendLightOff() {
            sendMessage(obtainMessage(MSG_LIGHT_OFF));
        }

        public void sendLightOn() {
            sendMessage(obtainMessage(MSG_LIGHT_ON));
        }

        public void sendStartPreview() {
            sendMessage(obtainMessage(MSG_START_PREVIEW));
        }

        public void sendStopPreview() {
            sendMessage(obtainMessage(MSG_STOP_PREVIEW));
        }

        public void sendTorchInfo(int cameraId) {
            sendMessage(obtainMessage(MSG_TORCH_INFO, cameraId));
        }

        public void sendZoomValue(int zoomValue) {
            sendMessage(obtainMessage(MSG_SET_ZOOM, zoomValue));
        }

        public void setCameraConfigListener() {
            sendMessage(obtainMessage(MSG_SET_CAMERA_CONFIG_LISTENER, mCameraConfigListener));
        }

        /**
         * 设置尺寸监听
         */
        public void setCameraPreviewSizeListener() {
            sendMessage(obtainMessage(MSG_SET_PREVIEW_SIZE_LISTENER, mCameraPreviewSizeListener));
        }
    }

    /**
     * Surface渲染线程交互类
     */
    private class RenderHandler extends Handler {
        private static final int MSG_SURFACE_CREATED = 0;
        private static final int MSG_SURFACE_CHANGED = 1;
        private static final int MSG_FRAME_AVAILABLE = 2;
        private static final int MSG_SURFACE_DESTROYED = 3;
        private static final int MSG_QUIT = 4;

        /**
         * GL texture created by the engine. The SurfaceTexture is built on it and it is drawn on
         * every frame.
         */
        private int mTextureId;
        private StorySGPUImageEngine sgpuImageEngine;

        //of encode
        private boolean isNeedEncode = false;
        /**
         * Base time for encode timestamps, in System.nanoTime units. A value of 0 means the next
         * encoded frame sets the base and gets timestamp 0.
         */
        private long alignEncodeTime = 0;
        private long encodeTimeStamp = 0;

        /**
         * Set when the render callback asks for a capture before a draw. It is cleared once the
         * captured data has been delivered, so each request yields one capture.
         */
        private boolean frameCaptureReady = false;

        public RenderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SURFACE_CREATED:
                    // The engine singleton is fetched on the render thread, where the GL work also
                    // happens, and is reused if it already exists.
                    if (sgpuImageEngine == null) {
                        sgpuImageEngine = StorySGPUImageEngine.getInstance();
                    }
                    if (mRenderCallBack != null) {
                        mRenderCallBack.onSurfaceCreated();
                    }
                    break;
                case MSG_SURFACE_CHANGED:
                    // A surface change that arrives before the create message has fetched the
                    // engine is ignored.
                    if (sgpuImageEngine == null) {
                        return;
                    }
                    int width = msg.arg1;
                    int height = msg.arg2;

                    // The engine is set up with the camera id and rotation known at this moment.
                    // Later changes reach it through sendChangeCamerafacing.
                    sgpuImageEngine.init(getCameraId(), getRotationAngle(), width, height, mSurfaceView.getHolder().getSurface());
                    LogUtil.logAll("maomao MSG_SURFACE_CHANGED" + "cameraId=" + getCameraId() + "  width = " +width +  "  height = " + height);

                    mTextureId = sgpuImageEngine.getTextureId();
                    mSurfaceTexture = new SurfaceTexture(mTextureId);
                    // The manager itself becomes the frame listener, so each new camera frame goes
                    // through onFrameAvailable and back onto this thread as MSG_FRAME_AVAILABLE.
                    mSurfaceTexture.setOnFrameAvailableListener(CameraManagerV2.this);
                    mIsFrameAvailable.set(true);
                    // Handing the texture to the camera thread is what starts the camera feeding
                    // this texture, so the preview only runs after the first surface change.
                    sendSurfaceAvailable(mSurfaceTexture);

                    if (mRenderCallBack != null) {
                        mRenderCallBack.onSurfaceChanged(width, height);
                    }
                    break;
                case MSG_FRAME_AVAILABLE:
                    if (sgpuImageEngine == null) {
                        return;
                    }
                    try {
                        // compareAndSet(true, true) only tests that the flag is true, so frames
                        // queued after the texture was released are skipped.
                        if (mSurfaceTexture != null && mIsFrameAvailable.compareAndSet(true, true)) {
                            // updateTexImage must run on the thread whose GL context owns the
                            // texture, which is why frames are processed here and not in
                            // onFrameAvailable.
                            mSurfaceTexture.updateTexImage();
                            LogUtil.logAll("maomao MSG_FRAME_AVAILABLE" + " updateTexImage");
                            if (hasFrameBuffer && mRenderCallBack != null) {
                                // The callback is asked before the draw whether it wants this
                                // frame. A true answer arms the engine so that the draw also
                                // captures into the buffer from sendFrameBuffer.
                                if (mRenderCallBack.onFrameDataHandled()) {
                                    sgpuImageEngine.setFrameCaptureReady(true);
                                    frameCaptureReady = true;
                                }
                            }

                            sgpuImageEngine.draw(mTextureId, cameraEngine.getPreviewSize().getWidth(),
                                    cameraEngine.getPreviewSize().getHeight());
                            if (isNeedEncode) {
                                // The first encoded frame with no base time sets the base and is
                                // stamped 0. Later frames get the elapsed nanoseconds, for example
                                // a base of 1,000,000,000 and a current time of 1,033,000,000 give
                                // 33,000,000 ns. A start time from the encode listener is
                                // subtracted the same way, so it must come from the
                                // System.nanoTime clock.
                                if (alignEncodeTime == 0) {
                                    alignEncodeTime = System.nanoTime();
                                    encodeTimeStamp = 0;
                                } else {
                                    encodeTimeStamp = System.nanoTime() - alignEncodeTime;
                                }
                                sgpuImageEngine.updateEncodeSurfacePresentationTime(encodeTimeStamp);
                            }
                            if (mRenderCallBack != null) {
                                mRenderCallBack.onDrawFrame(isNeedEncode, mTextureId, prvWidth, prvHeight, encodeTimeStamp);
                                LogUtil.logAll("maomao MSG_FRAME_AVAILABLE" + " onDrawFrame");
                            }
                            // The capture is delivered only on the frame that was armed, and the
                            // flag is then reset so the next capture needs another true from
                            // onFrameDataHandled.
                            if (hasFrameBuffer && frameCaptureReady) {
                                if (mRenderCallBack != null) {
                                    mRenderCallBack.onFrameDataAvailable(data, frameWidth, frameHeight);
                                }
                                frameCaptureReady = false;
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.error(TAG + ": " + e.getMessage(), e);
                    }
                    // The preview buffer goes back to the camera after every frame message, even
                    // when drawing failed, so that buffered preview callbacks keep arriving.
                    if (cameraEngine != null) {
                        cameraEngine.addCallbackBuffer(vBuffer);
                    }
                    break;
                case MSG_SURFACE_DESTROYED:
                    // Everything is torn down only when a texture exists, so a second destroy with
                    // no surface change between them does nothing. The beauty bitmap is recycled
                    // here and loaded again lazily by getBeautyBitmap.
                    if (mSurfaceTexture != null) {
                        mSurfaceTexture.release();
                        mSurfaceTexture = null;
                        mIsFrameAvailable.set(false);

                        if (sgpuImageEngine != null) {
                            sgpuImageEngine.recycleTextureId();
                            sgpuImageEngine.destroy();
                            sgpuImageEngine = null;
                        }
                        if (mBitmap != null) {
                            mBitmap.recycle();
                            mBitmap = null;
                        }
                    }
                    break;
                case MSG_QUIT:
                    // Pending work is dropped before the looper quits, which ends the thread and
                    // lets the join in onDestroy return.
                    removeCallbacksAndMessages(null);
                    getLooper().quit();
                    break;
                default:
                    break;
            }
        }

        /**
         * 滤镜、贴图变化
         */
        public void sendGPUImageFilter(final GPUImageFilter filter) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (sgpuImageEngine != null) sgpuImageEngine.setGPUImageFilter(filter);
                }
            });
        }

        public void sendGPUImageTexture(final Bitmap bitmap, final int resName) {
            post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The bitmap is recycled right after it is handed to the engine, so the
                        // caller must not use it again. If the engine is missing, the bitmap is
                        // left unrecycled.
                        if (sgpuImageEngine != null) {
                            sgpuImageEngine.setSticker(bitmap, resName);
                            if (bitmap != null && !bitmap.isRecycled())
                                bitmap.recycle();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * The angle is passed through unchanged to the engine's byte-array sticker call.
         */
        public void sendGPUImageTexture(final byte[] data, final int width, final int heigth, final int angle) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (sgpuImageEngine != null) sgpuImageEngine.setSticker(data, width, heigth, angle);
                }
            });
        }

        /**
         * 美颜变化
         */
        public void sendBeauty(final boolean isOpen) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The lookup bitmap is loaded on first use from the assets and reused for
                    // later toggles.
                    if (sgpuImageEngine != null)
                        sgpuImageEngine.switchFaceBeautyByBitmap(getBeautyBitmap(), isOpen);
                }
            });
        }

        public void sendCaptureFrame(final FrameCallback frameCallback) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (sgpuImageEngine != null) {
                        // The buffer holds 4 bytes per pixel, so 1280x720 needs 3,686,400 bytes.
                        // prvWidth stays 0 until a preview frame has been seen, and then the
                        // array is empty.
                        byte[] data = new byte[prvWidth * prvHeight * 4];
                        sgpuImageEngine.getCurrentFrame(data);
                        if (frameCallback != null)
                            frameCallback.onFrameTaken(data, prvWidth, prvHeight);
                    }
                }
            });
        }

        /**
         * 设置美颜的朦胧强度
         */
        public void changeFaceBeautyLevel(final int level) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (sgpuImageEngine != null) sgpuImageEngine.changeFaceBeautyLevel(level);
                }
            });
        }

        public void sendChangeCamerafacing(final int facing, final int orientation) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (sgpuImageEngine != null)
                        sgpuImageEngine.changeCamerafacing(facing, orientation);
                }
            });
        }

        public void clearFrameBuffer() {
            post(new Runnable() {
                @Override
                public void run() {
                    if (sgpuImageEngine != null) {
                        sgpuImageEngine.clearFrameBuffer();
                        // The flag is cleared only when an engine exists to clear the buffer.
                        // Otherwise the frame loop still sees a buffer as present.
                        hasFrameBuffer = false;
                    }
                }
            });
        }

        public void sendFrameBuffer() {
            post(new Runnable() {
                @Override
                public void run() {
                    if (sgpuImageEngine != null) {
                        // The encode size from the setting is used when present. Otherwise the
                        // preview size is used.
                        if (mCameraSetting != null && mCameraSetting.getEncodeSize() != null) {
                            Size size = mCameraSetting.getEncodeSize();
                            frameWidth = size.getWidth();
                            frameHeight = size.getHeight();
                        } else {
                            frameWidth = prvWidth;
                            frameHeight = prvHeight;
                        }
                        data = new byte[frameWidth * 4 * frameHeight];
                        sgpuImageEngine.setFrameBuffer(frameWidth, frameHeight, data);
                        hasFrameBuffer = true;
                    }
                }
            });
        }

        /**
         * 平面纹理有新帧可用
         */
        public void sendFrameAvailable(SurfaceTexture surface) {
            sendMessage(obtainMessage(MSG_FRAME_AVAILABLE, surface));
        }

        /**
         * 平面纹理渲染变化
         */
        public void sendSurfaceChanged(int width, int height) {
            sendMessage(obtainMessage(MSG_SURFACE_CHANGED, width, height));
        }

        /**
         * 平面纹理创建
         */
        public void sendSurfaceCreated() {
            sendMessage(obtainMessage(MSG_SURFACE_CREATED));
        }

        /**
         * 平面纹理销毁
         */
        public void sendSurfaceDestroyed() {
            sendMessage(obtainMessage(MSG_SURFACE_DESTROYED));
        }

        /**
         * 线程释放
         */
        public void sendQuit() {
            sendMessage(obtainMessage(MSG_QUIT));
        }

        private void sendSurfaceAvailable(SurfaceTexture surface) {
            if (mCameraHandler != null) {
                mCameraHandler.sendSurfaceAvailable(surface);
            }
        }

        public void sendAddEncodeSurface(final Surface surface) {
            post(new Runnable() {

                @Override
                public void run() {
                    if (sgpuImageEngine == null) return;
                    // With an encode size the engine scales output to it. Otherwise the camera's
                    // own width and height are used for encoding.
                    if (mCameraSetting != null && mCameraSetting.getEncodeSize() != null) {
                        sgpuImageEngine.setEncodeSurfaceVideoProcess(mCameraSetting.getEncodeSize().getWidth(), mCameraSetting.getEncodeSize().getHeight(), surface);
                    } else {
                        // 摄像头数据的宽高编码
                        sgpuImageEngine.setEncodeSurfaceVideoProcess(surface);
                    }
                    isNeedEncode = true;
                    if (mEncodeListener != null) {
                        // When an encode listener is present, its start time replaces the base, so
                        // that video timestamps line up with the encoder's own clock base.
                        alignEncodeTime = mEncodeListener.getStartEncodeTimeStamp();
                    }
                }
            });
        }

        public void sendUpdateEncodeSurface(final Surface surface) {
            post(new Runnable() {

                @Override
                public void run() {
                    if (sgpuImageEngine == null) return;
                    // The base is reset before the new surface is attached, so the new surface
                    // starts from timestamp 0 unless the encode listener supplies a start time.
                    alignEncodeTime = 0;
                    encodeTimeStamp = 0;

                    if (mCameraSetting != null && mCameraSetting.getEncodeSize() != null) {
                        sgpuImageEngine.setEncodeSurfaceVideoProcess(mCameraSetting.getEncodeSize().getWidth(), mCameraSetting.getEncodeSize().getHeight(), surface);
                    } else {
                        sgpuImageEngine.setEncodeSurfaceVideoProcess(surface);
                    }
                    isNeedEncode = true;
                    if (mEncodeListener != null) {
                        alignEncodeTime = mEncodeListener.getStartEncodeTimeStamp();
                    }
                }
            });
        }

        public void sendStopEncodeSurface() {
            post(new Runnable() {

                @Override
                public void run() {
                    // Stopping when no encode is running leaves the engine alone and only logs.
                    if(isNeedEncode) {
                        isNeedEncode = false;
                        if (sgpuImageEngine != null) sgpuImageEngine.removeEncodeSurface();
                        alignEncodeTime = 0;
                        encodeTimeStamp = 0;
                    }
                    LogUtil.error("视频结束时间 " + System.currentTimeMillis());
                }
            });
        }

        public void sendStopEncodeSurface(final RemoveSurfaceCallback removeSurfaceCallback, final int videoWidth, final int videoHeight, final int videoBitrate) {
            post(new Runnable() {

                @Override
                public void run() {
                    if (isNeedEncode) {
                        isNeedEncode = false;
                        if (sgpuImageEngine != null) sgpuImageEngine.removeEncodeSurface();
                        alignEncodeTime = 0;
                        encodeTimeStamp = 0;
                    }
                    LogUtil.error("视频结束时间 " + System.currentTimeMillis());
                    // The callback runs whether or not an encode was active, on the render thread
                    // after the surface is removed, and it must not be null.
                    removeSurfaceCallback.onRemoveSurface(videoWidth, videoHeight, videoBitrate);
                }
            });
        }

    }

    public CameraManagerV2(Context context) {
        super(context);
    }

    /**
     * Only this constructor starts the threads and registers the surface callback. The
     * single-argument one leaves both handlers and the engine unset.
     */
    public CameraManagerV2(Context context, SurfaceView surfaceView) {
        this(context);
        if (surfaceView == null)
            throw new IllegalArgumentException("surfaceView can't be null");
        mSurfaceView = surfaceView;
        init();
    }

    /**
     * 打开并设置相机 (此方法在{@link CameraHandler}线程中)
     */
    private void openCameraInternal(final int cameraId) {
        // The availability manager is asked via await with this id before the engine opens the
        // camera. releaseCameraInternal posts the matching release.
        CameraAvailabilityManager.getInstance().await(cameraId);
        this.cameraId = cameraId;
        // The engine is rebuilt with all four listeners after a release has set it to null. The
        // engine built in init is reused the first time.
        if (cameraEngine == null) {
            cameraEngine = new ClassicCameraEngineV2(mWeakContext);
            cameraEngine.setHandler(mCameraHandler);
            cameraEngine.setOpenCameraListener(mOpenCameraListener);
            cameraEngine.setCameraPreviewSizeListener(mCameraPreviewSizeListener);
            cameraEngine.setCameraConfigListener(mCameraConfigListener);
            cameraEngine.setCameraStatusListener(mCameraStatusListener);
        }
        cameraEngine.open(cameraId);
    }

    /**
     * 释放相机的所有资源 (此方法在{@link CameraHandler}线程中)
     */
    private void releaseCameraInternal() {
        if (cameraEngine != null) {
            cameraEngine.release();
            cameraEngine = null;
            if (mCameraSessionListener != null)
                mCameraSessionListener.onCameraClosed();
        }
        // The availability release is posted to a worker instead of running on the calling thread.
        // It runs even when no engine was open.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                CameraAvailabilityManager.getInstance().release();
            }
        });
    }

    private void sendSurfaceAvailable(SurfaceTexture surface) {
        LogUtil.info(TAG + " sendSurfaceAvailable");
        if (mCameraHandler != null)
            mCameraHandler.sendSurfaceAvailable(surface);
    }

    @Override
    public void addEncodeSurface(Surface surface) {
        if (mRenderHandler != null)
            mRenderHandler.sendAddEncodeSurface(surface);
    }

    /**
     * 设置帧数据缓冲区
     */
    @Override
    public void addFrameBuffer() {
        if (mRenderHandler != null)
            mRenderHandler.sendFrameBuffer();
    }

    @Override
    public void clearFrameBuffer() {
        // hasFrameBuffer is read here on the caller's thread, but the clearing itself happens on
        // the render thread.
        if (hasFrameBuffer)
            mRenderHandler.clearFrameBuffer();
    }

    public Bitmap getBeautyBitmap() {
        if (mBitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bitmap is cached and reused. It is loaded again only after the render thread has
            // recycled it when the surface was destroyed.
            mBitmap = BitmapUtils.readBitmapFromAsset(mWeakContext.get(), "filters/selfie_lookup.png", options);
        }
        return mBitmap;
    }

    @Override
    public int getCameraId() {
        return cameraId;
    }

    @Override
    public void getCurrentFrame(FrameCallback frameCallback) {
        if (mRenderHandler != null)
            mRenderHandler.sendCaptureFrame(frameCallback);
    }

    @Override
    public int getMaxZoom() {
        // Both zoom getters call the engine directly on the caller's thread and return 0 while no
        // engine exists.
        return cameraEngine != null ? cameraEngine.getMaxZoom() : 0;
    }

    /**
     * 获取预览尺寸
     */
    public Size getPreviewSize() {
        return previewSize;
    }

    @Override
    public int getZoom() {
        return cameraEngine != null ? cameraEngine.getZoom() : 0;
    }

    /**
     * 初始化CameraManager，包括{@link CameraHandler},{@link RenderHandler}等
     */
    @Override
    protected void init() {
        // 构造cameraEngine
        cameraEngine = new ClassicCameraEngineV2(mWeakContext);

        // 构造相机线程和Render线程
        mHandlerThread = new HandlerThread("CameraOpThread");
        // A HandlerThread must be started before getLooper returns a looper, so each thread is
        // started before its handler is built.
        mHandlerThread.start();
        mCameraHandler = new CameraHandler(mHandlerThread.getLooper());

        mRenderThread = new HandlerThread("CameraRenderThread");
        mRenderThread.setPriority(8);
        mRenderThread.start();
        mRenderHandler = new RenderHandler(mRenderThread.getLooper());

        if (cameraEngine != null) {
            cameraEngine.setHandler(mCameraHandler);
            cameraEngine.setOpenCameraListener(mOpenCameraListener);
            cameraEngine.setCameraPreviewSizeListener(mCameraPreviewSizeListener);
            cameraEngine.setCameraConfigListener(mCameraConfigListener);
            cameraEngine.setCameraStatusListener(mCameraStatusListener);
        }
        // The surface callback is registered last, so the surface callbacks always find
        // mRenderHandler already created.
        mSurfaceView.getHolder().addCallback(this);
    }

    @Override
    public boolean isZoomSupported() {
        // A zoom support type of 0 counts as unsupported.
        return cameraEngine != null && cameraEngine.getZoomSupportedType() != 0;
    }

    /**
     * {@link Activity#onDestroy()}
     */
    @Override
    public void onDestroy() {
        // The camera thread's queue is cleared and a close queued last; quitSafely() still runs
        // that close before the thread ends. The render thread instead receives MSG_QUIT behind
        // any pending work (such as surface destruction) and is joined, so this call blocks until
        // that work has run.
        mCameraHandler.removeCallbacksAndMessages(null);
        mCameraHandler.closeCamera();
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }
        // With the handler set to null, later camera calls such as zoom, flash or focus become
        // no-ops until onResume creates a new camera thread.
        mCameraHandler = null;
        if (mRenderHandler != null) {
            mRenderHandler.sendQuit();
        }
        try {
            mRenderThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            mRenderThread = null;
        }
    }

    /**
     * {@link Activity#onPause()}
     */
    @Override
    public void onPause() {
        // Closing is queued on the camera thread, so this returns before the camera is actually
        // released.
        if (mCameraHandler != null)
            mCameraHandler.closeCamera();
    }

    /**
     * 当{@link SurfaceTexture}有可用的一帧图像数据所触发的回调接口。
     *
     * @param surfaceTexture 有新的图像数据来临的SurfaceTexture
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // This can be called on any thread, so the frame is only forwarded to the render thread,
        // which owns the GL context.
        mRenderHandler.sendFrameAvailable(surfaceTexture);
    }

    /**
     * {@link Activity#onResume()}
     */
    @Override
    public void onResume() {
        // After onDestroy has torn down the camera thread, a new one is started here. The render
        // thread is created only in init.
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("CameraHandlerThread");
            mHandlerThread.start();
            mCameraHandler = new CameraHandler(mHandlerThread.getLooper());
        }
        // The messages run in order: open first, then the size and config listeners, then the
        // texture hand-off. On first launch the texture is still null, and the render thread's
        // surface change does the hand-off instead.
        mCameraHandler.sendOpenCamera(cameraId);
        mCameraHandler.setCameraPreviewSizeListener();
        mCameraHandler.setCameraConfigListener();
        if (mSurfaceTexture != null)
            sendSurfaceAvailable(mSurfaceTexture);
    }

    @Override
    public void onPauseSyn() {
        // 销毁相机
        releaseCameraInternal();
    }

    /**
     * 绑定{@link CameraSetting}，并取其中请求的摄像头ID
     */
    @Override
    public void prepare(CameraSetting cameraSetting) {
        this.mCameraSetting = cameraSetting;
        // The requested id takes effect at the next open, because onResume sends whatever cameraId
        // holds.
        cameraId = cameraSetting.getReqCameraId();
    }

    @Override
    public void removeEncodeSurface() {
        if (mRenderHandler != null) {
            mRenderHandler.sendStopEncodeSurface();
        }
    }

    @Override
    public void setBeautyOn(boolean turnOn) {
        if (mRenderHandler != null)
            mRenderHandler.sendBeauty(turnOn);
    }

    @Override
    public void setCameraPreviewCallback(CameraPreviewCallback previewCallback) {
        mPreviewCallback = previewCallback;
    }

    @Override
    public void setCameraSessionListener(CameraSessionListener listener) {
        mCameraSessionListener = listener;
    }

    @Override
    public void setEncodeListener(EncodeListener encodeListener) {
        mEncodeListener = encodeListener;
    }

    @Override
    public void setEncodeSize(Size size) {
        // The encode size is stored in the setting passed to prepare, which must therefore have
        // been called first. Encode surfaces and frame buffers read it on the render thread.
        mCameraSetting.setEncodeSize(size);
    }

    @Override
    public void setFlashMode(String flashMode) {
        if (mCameraHandler != null)
            mCameraHandler.sendFlashMode(flashMode);
    }

    @Override
    public void setFocus(int focusX, int focusY, Camera.AutoFocusCallback callback) {
        // Focus is ignored until a preview texture exists. The focus area size is fixed at 60, and
        // the view's current dimensions let the engine map the tap point.
        if (mCameraHandler != null && mSurfaceTexture != null) {
            FocusEvent focusEvent = new FocusEvent(focusX, focusY, 60,
                    mSurfaceView.getWidth(), mSurfaceView.getHeight(),
                    callback);
            mCameraHandler.sendFoucus(focusEvent);
            // A manual focus is followed by a delayed switch back to continuous focus.
            mCameraHandler.sendAutoFocusDelayed();
        }
    }

    @Override
    public void setGPUImageFilter(GPUImageFilter filter) {
        if (mRenderHandler != null)
            mRenderHandler.sendGPUImageFilter(filter);
    }

    @Override
    public void setGPUImageTexture(final Bitmap bitmap, final int type) {
        if (mRenderHandler != null)
            mRenderHandler.sendGPUImageTexture(bitmap, type);
    }

    @Override
    public void setGPUImageTexture(final byte[] textureData, final int texWidth, final int texHeight, final int texType) {
        if (mRenderHandler != null)
            mRenderHandler.sendGPUImageTexture(textureData, texWidth, texHeight, texType);
    }

    @Override
    public void setRenderCallBack(RenderCallBack renderCalBack) {
        mRenderCallBack = renderCalBack;
    }

    @Override
    public void setZoomValue(int rate) {
        if (mCameraHandler != null)
            mCameraHandler.sendZoomValue(rate);
    }

    /**
     * 启动相机预览（从{@link #stopPreview()}恢复）
     */
    @Override
    public void startPreview() {
        if (mCameraHandler != null)
            mCameraHandler.sendStartPreview();
    }

    /**
     * 停止相机预览
     */
    @Override
    public void stopPreview() {
        if (mCameraHandler != null)
            mCameraHandler.sendStopPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int width, int height) {
        // Only the first change after a create is forwarded, with the size from that callback.
        if (surfaceChanged) return;
        surfaceChanged = true;
        mRenderHandler.sendSurfaceChanged(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        mRenderHandler.sendSurfaceCreated();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Clearing the gate lets the next surface's first change rebuild the engine and texture.
        surfaceChanged = false;
        mRenderHandler.sendSurfaceDestroyed();
    }

    /**
     * 切换相机
     */
    @Override
    public void switchCamera() {
        if (mCameraHandler != null)
            mCameraHandler.sendSwitchCamera();
    }

    /**
     * 拍照
     */
    @Override
    public void takePicture(Camera.ShutterCallback shutterCallback,
                            Camera.PictureCallback rawPictureCallback, Camera.PictureCallback jpegPictureCallback,
                            Camera.PictureCallback postViewPictureCallback) {
        // Unlike other camera commands, this calls the engine directly on the caller's thread
        // instead of going through CameraHandler.
        if (cameraEngine != null)
            cameraEngine.takePicture(shutterCallback, rawPictureCallback, jpegPictureCallback,
                    postViewPictureCallback);
    }

    @Override
    public boolean turnLightOff() {
        // The light command is only queued, so the return value is false whatever the outcome.
        if (mCameraHandler != null)
            mCameraHandler.sendLightOff();
        return false;
    }

    @Override
    public boolean turnLightOn() {
        if (mCameraHandler != null)
            mCameraHandler.sendLightOn();
        return false;
    }

    @Override
    public void updateEncodeSurface(Surface surface) {
        if (mRenderHandler != null)
            mRenderHandler.sendUpdateEncodeSurface(surface);
    }

    @Override
    public int getRotationAngle() {
        return rotationAngle;
    }

    @Override
    public void removeEncodeSurface(RemoveSurfaceCallback removeSurfaceCallback, int videoWidth, int videoHeight, int videoBitrate) {
        // The callback receives the given width, height and bitrate unchanged, after the render
        // thread has removed the encode surface.
        if (mRenderHandler != null) {
            mRenderHandler.sendStopEncodeSurface(removeSurfaceCallback, videoWidth, videoHeight, videoBitrate);
        }
    }
}
