/*
 * Runs every Android Camera operation on one background HandlerThread. Public methods post
 * messages to CameraHandler, which executes them in posting order against CameraOpManger. The
 * handler thread writes cameraId, previewSize, rotationangle and vBuffer, which callers then read.
 * Setup needs an open, then sendSurfaceAvailable, whose queued order (surface, configure, buffers
 * plus callback, start preview) lets configure size vBuffer before the buffers are queued. destroy
 * stops the thread and drops the op manager, so later messages are ignored.
 */
package com.quaronia.stream.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.quaronia.media.CameraSetting;
import com.quaronia.stream.StreamingPreviewCallback;
import com.quaronia.stream.StreamingSessionListener;
import com.quaronia.stream.utils.CameraUtil;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.nicevideo.util.Size;

import java.lang.ref.WeakReference;

import unnamed.CameraPreviewCallback;
import unnamed.CameraStatusHandler;

public class CameraDeviceManger {

    private static final String TAG = CameraDeviceManger.class.getSimpleName();
    public volatile int prvWidth;
    public volatile int prvHeight;

    public CameraOpManger cameraOpManger;
    private CameraHandler mCameraHandler;
    private HandlerThread mHandlerThread;
    private boolean openCamera = false;

    /**
     * 对摄像头进行操作的一些配置
     */
    private CameraSetting cameraStreamingSetting;
    private WeakReference<Context> mWeakContext;
    /**
     * Volatile because the handler thread writes it on open and switch while other threads read
     * it.
     */
    public volatile int cameraId = 0;
    public int rotationangle = 0;
    public Size previewSize;

    private CameraEngine.CameraPreviewSizeListener mCameraPreviewSizeListener;
    private CameraEngine.CameraConfigListener mCameraConfigListener;

    /**
     * The field initializers at the end of the class run before this body, so the preview callback
     * and internal status handler already hold this manager when init runs.
     */
    public CameraDeviceManger(WeakReference<Context> weakContext) {
        mWeakContext = weakContext;
        init();
    }

    public CameraDeviceManger(WeakReference<Context> weakContext, boolean openCamera) {
        mWeakContext = weakContext;
        this.openCamera = openCamera;
        init();
    }

    private void init() {
        // The context comes from the weak reference, so it is null if the referent was already
        // collected.
        cameraOpManger = new CameraOpManger(mWeakContext.get());

        mHandlerThread = new HandlerThread("CameraHandlerThread");
        mHandlerThread.start();
        mCameraHandler = new CameraHandler(mHandlerThread.getLooper());
        // When the constructor flag is set, camera 0 is opened at once, without listeners or a
        // CameraSetting.
        if (openCamera) {
            mCameraHandler.sendOpenCamera(0);
        }
    }


    public CameraSetting getCameraStreamingSetting() {
        return cameraStreamingSetting;
    }

    public void setCameraStreamingSetting(CameraSetting cameraStreamingSetting) {
        this.cameraStreamingSetting = cameraStreamingSetting;
    }

    /**
     * 打开摄像头
     */
    public void openCamera() {
        // Both a handler and a CameraSetting are required; listeners are re-posted after the open
        // so they reach the op manager in order.
        if (mCameraHandler != null && cameraStreamingSetting != null) {
            mCameraHandler.sendOpenCamera(this.cameraStreamingSetting
                    .getReqCameraId());
            mCameraHandler.sendPreviewSizeListener();
            mCameraHandler.sendCameraConfigListener();
        } else {
            LogUtil.warning(TAG + ": " + "openCamera maybe fail because cameraStreamingSetting is not set or mCameraHandler is null");
        }
    }

    /**
     * 设置摄像头打开各种状态的监听
     */
    public void setCameraStatusListener(CameraOpManger.CameraStatusListner mCameraStatusListner) {
        // The op manager receives the internal CameraStatusHandler, not the argument. The argument
        // is kept in the public field, where that handler, built with this manager, can reach it.
        this.mCameraStatusListner = mCameraStatusListner;
        if (cameraOpManger != null) {
            cameraOpManger.setCameraStatusListner(internalCameraStatusListner);
        }
    }

    /**
     * 设置摄像头回调函数
     */
    public void setStreamingPreviewCallback(StreamingPreviewCallback mStreamingPreviewCallback) {
        this.mStreamingPreviewCallback = mStreamingPreviewCallback;
    }

    /**
     * 未使用
     */
    public void setStreamingSessionListener(StreamingSessionListener mStreamingSessionListener) {
    }

    /**
     * 设置开启摄像头的监听
     */
    public void setOpenCameraListener(CameraEngine.OpenCameraListener openCameraListener) {
        // Runs on the caller's thread, straight on the op manager, not through the handler queue.
        if (cameraOpManger != null) {
            cameraOpManger.setOpenCameraListener(openCameraListener);
        }
    }

    /**
     * 设置预览尺寸的监听
     */
    public void setPreviewSizeListener(CameraEngine.CameraPreviewSizeListener mCameraPreviewSizeListener) {
        // Only stored here; it reaches the op manager the next time openCamera or onResume posts
        // it.
        this.mCameraPreviewSizeListener = mCameraPreviewSizeListener;
    }

    /**
     * 设置摄像头配置的监听
     */
    public void setCameraConfigListener(CameraEngine.CameraConfigListener mCameraConfigListener) {
        this.mCameraConfigListener = mCameraConfigListener;
    }

    /**
     * 当Surface available 取用Surface
     */
    public void sendSurfaceAvailable(SurfaceTexture surfaceTexture) {
        // The four messages run in this order on the handler thread. MSG_CONFIG must come before
        // MSG_SET_PREVIEWCALLBACK because configure is what allocates vBuffer.
        LogUtil.info("CameraDeviceManger sendSurfaceAvailable");
        if (mCameraHandler != null) {
            mCameraHandler.sendMessage(mCameraHandler.obtainMessage(CameraHandler.MSG_SET_SURFACE, surfaceTexture));
            mCameraHandler.sendMessage(mCameraHandler.obtainMessage(CameraHandler.MSG_CONFIG, cameraStreamingSetting));
            mCameraHandler.sendMessage(mCameraHandler.obtainMessage(CameraHandler.MSG_SET_PREVIEWCALLBACK, previewCallback));
            mCameraHandler.sendMessage(mCameraHandler.obtainMessage(CameraHandler.MSG_START_PREVIEW));
        }
    }

    /**
     * 在绘制Frame时调用
     */
    public void onDrawFrame() {
        // Hands vBuffer back to the camera's callback queue on the caller's thread; it is null
        // until a configure has seen a non-null preview size.
        cameraOpManger.addCallbackBuffer(vBuffer);
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        if (mCameraHandler != null) {
            // Switching does not reconfigure, so the re-registered callback reuses the vBuffer
            // sized for the last configured preview.
            mCameraHandler.sendMessage(mCameraHandler.obtainMessage(CameraHandler.MSG_SWITCH));
            mCameraHandler.sendMessage(mCameraHandler.obtainMessage(CameraHandler.MSG_SET_PREVIEWCALLBACK, previewCallback));
        }
    }

    /**
     * 当前的Activity处于onPause
     */
    public void onPause() {
        if (mCameraHandler != null) {
            mCameraHandler.sendMessage(mCameraHandler.obtainMessage(CameraHandler.MSG_CLOSE_CAMERA));
        }
    }

    /**
     * 同步关闭摄像头
     */
    public void onPauseSyn() {
        // Closes at once on the caller's thread, not queued behind pending handler messages as
        // onPause is.
        if (cameraOpManger != null) {
            cameraOpManger.closeCamera();
        }
    }

    /**
     * Rebuilds the thread only after destroy. destroy also nulls cameraOpManger, so messages
     * posted after that are logged and dropped by handleMessage. It reopens the last cameraId
     * recorded by the handler thread.
     */
    public void onResume() {
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("CameraHandlerThread");
            mHandlerThread.start();
            mCameraHandler = new CameraHandler(mHandlerThread.getLooper());
        }
        mCameraHandler.sendOpenCamera(cameraId);
        mCameraHandler.sendPreviewSizeListener();
        mCameraHandler.sendCameraConfigListener();

    }

    /**
     * The thread is quit first and the queue cleared, so pending opens or configures never run.
     */
    public void destroy() {
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        mCameraHandler.removeCallbacksAndMessages(null);
        mCameraHandler = null;
        cameraOpManger = null;
        CameraEngine.destroy();
    }

    /**
     * 获取当前使用的摄像头ID sendOpenCamera后才可以调用
     *
     * @return cameraId
     */
    public int getCameraId() {
        // Returns the last ID written by the handler thread, so right after a switch or open is
        // posted it may still hold the previous ID.
        return cameraId;
    }

    public int getRotationangle() {
        return rotationangle;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    /**
     * 设置对焦区域
     *
     * @param focusArea    对焦区域
     * @param callback     对焦回调
     */
    public void setFocus(int x, int y, int focusArea, int widthLayout, int heightLayout, Camera.AutoFocusCallback callback) {
        // Each tap removes the pending restore and schedules a new one. For example, taps at 0 s
        // and 2 s make continuous focus resume at 5 s, not 3 s.
        if (mCameraHandler != null) {
            FocusEvent focusEvent = new FocusEvent(x, y, focusArea, widthLayout, heightLayout, callback);
            //取消尚未执行的恢复连续对焦
            if (mCameraHandler.hasMessages(CameraHandler.MSG_SET_AUTOFOCUS)) {
                mCameraHandler.removeMessages(CameraHandler.MSG_SET_AUTOFOCUS);

            }
            mCameraHandler.sendMessage(mCameraHandler.obtainMessage(CameraHandler.MSG_HANDLE_AUTO_FOCUS, focusEvent));
            //3s后恢复连续对焦
            mCameraHandler.sendMessageDelayed(mCameraHandler.obtainMessage(CameraHandler.MSG_SET_AUTOFOCUS), 3000);
        }
    }

    /**
     * 是否支持手动调节,可以在操作camera之前进行判断
     */
    public boolean isZoomSupported() {
        // Any nonzero support type from the op manager counts as supported.
        return cameraOpManger != null && cameraOpManger.getZoomsupportedType() != 0;

    }

    /**
     * 读取当前zoom值，始终返回0
     */
    public int getZoom() {
        if (cameraOpManger != null) {
            cameraOpManger.getZoom();
        }
        return 0;
    }

    /**
     * @return 最大zoom值，cameraOpManger为空时返回0
     */
    public int getMaxZoom() {
        if (cameraOpManger != null) {
            return cameraOpManger.getMaxZoom();
        }
        return 0;
    }

    /**
     * zoom调节
     *
     * @param value zoom值
     */
    public void setZoomValue(int value) {
        if (mCameraHandler != null) {
            mCameraHandler.sendMessage(mCameraHandler.obtainMessage(CameraHandler.MSG_SET_ZOOM, value));
        }
    }

    /**
     * 关闭手电
     */
    public boolean turnLightOff() {
        // The light change is only queued, so the return value is false in every case.
        if (mCameraHandler != null) {
            mCameraHandler.sendMessage(mCameraHandler.obtainMessage(CameraHandler.MSG_TUEN_LIGHT_OFF));
        }
        return false;
    }

    /**
     * 打开手电
     */
    public boolean turnLightOn() {
        // Same as turnLightOff: the request is queued and false is returned in every case.
        if (mCameraHandler != null) {
            mCameraHandler.sendMessage(mCameraHandler.obtainMessage(CameraHandler.MSG_TUEN_LIGHT_ON));
        }
        return false;
    }

    final class CameraHandler extends Handler {

        /**
         * Values run 0 through 16 by chaining each constant off the previous one; they must stay
         * distinct because handleMessage switches on them.
         */
        public static final int MSG_OPEN_CAMERA = 0;
        public static final int MSG_SET_SURFACE = 1;
        public static final int MSG_SWITCH = 2;
        public static final int MSG_START_PREVIEW = 3;
        public static final int MSG_SET_PREVIEWCALLBACK = MSG_START_PREVIEW + 1;
        public static final int MSG_CLOSE_CAMERA = MSG_SET_PREVIEWCALLBACK + 1;
        public static final int MSG_CONFIG = MSG_CLOSE_CAMERA + 1;
        public static final int MSG_SET_OPENCAMERA_LISTENER = MSG_CONFIG + 1;
        public static final int MSG_SET_PREVIEWSIZE_LISTENER = MSG_SET_OPENCAMERA_LISTENER + 1;
        public static final int MSG_HANDLE_AUTO_FOCUS = MSG_SET_PREVIEWSIZE_LISTENER + 1;
        public static final int MSG_SET_AUTOFOCUS = MSG_HANDLE_AUTO_FOCUS + 1;

        public static final int MSG_SET_ZOOM = MSG_SET_AUTOFOCUS + 1;
        public static final int MSG_TUEN_LIGHT_ON = MSG_SET_ZOOM + 1;
        public static final int MSG_TUEN_LIGHT_OFF = MSG_TUEN_LIGHT_ON + 1;

        public static final int MSG_SET_CAMERA_CONFIG_LISTENER = MSG_TUEN_LIGHT_OFF + 1;
        public static final int MSG_GET_TORCH_INFO = MSG_SET_CAMERA_CONFIG_LISTENER + 1;

        public CameraHandler(Looper looper) {
            super(looper);
        }

        /**
         * The camera ID is boxed into msg.obj and handleMessage unboxes it as Integer.
         */
        public final void sendOpenCamera(int whichCamera) {
            sendMessage(obtainMessage(MSG_OPEN_CAMERA, whichCamera));
        }

        public final void sendPreviewSizeListener() {
            sendMessage(obtainMessage(MSG_SET_PREVIEWSIZE_LISTENER, mCameraPreviewSizeListener));
        }

        public final void sendCameraConfigListener() {
            sendMessage(obtainMessage(MSG_SET_CAMERA_CONFIG_LISTENER, mCameraConfigListener));
        }

        @Override
        public final void handleMessage(Message msg) {
            // The outer catch keeps a throwing camera call from ending the looper thread. Later
            // messages still run.
            try {
                LogUtil.info("CameraDeviceManger handleMessage:" + msg.what);
                // After destroy nulls cameraOpManger, every message is logged and skipped here.
                if (cameraOpManger == null) {
                    LogUtil.warning(TAG + ": " + "cameraOpManger is null could not handle message " + msg.what);
                    return;
                }
                switch (msg.what) {
                    case MSG_SET_SURFACE:
                        cameraOpManger.setPreviewTexture((SurfaceTexture) msg.obj);
                        break;
                    case MSG_START_PREVIEW:
                        cameraOpManger.startCameraPreview();
                        break;
                    case MSG_CLOSE_CAMERA:
                        cameraOpManger.closeCamera();
                        break;
                    case MSG_OPEN_CAMERA:
                        // cameraId is recorded before the open call, so it changes even if the
                        // open then fails.
                        cameraId = (Integer) msg.obj;
                        cameraOpManger.openCamera((Integer) msg.obj);
                        break;
                    case MSG_CONFIG:
                        try {
                            cameraOpManger.configure((CameraSetting) msg.obj);
                            previewSize = cameraOpManger.getPreviewSize();
                            // Sized by CameraUtil.getYuvBuffer for the preview size. Later
                            // configures reuse the existing array unless that size changes.
                            if (previewSize != null) {
                                int bufferSize = CameraUtil.getYuvBuffer(previewSize.getWidth(), previewSize.getHeight());
                                if (vBuffer == null || vBuffer.length != bufferSize) {
                                    vBuffer = new byte[bufferSize];
                                }
                            }
                            // Rotation is read after configure, so it reflects the applied
                            // setting; a throw in configure leaves previewSize and rotation at
                            // their previous values.
                            rotationangle = cameraOpManger.getDisplayRotation();
                        } catch (Exception e) {
                            LogUtil.error(TAG + ": " + e.getMessage());
                        }
                        break;
                    case MSG_SET_PREVIEWCALLBACK:
                        try {
                            // The same array is queued twice before the callback is installed, so
                            // the camera starts with two buffer slots that share one array.
                            for (int i = 0; i < 2; i++) {
                                cameraOpManger.addCallbackBuffer(vBuffer);
                            }
                            cameraOpManger.setPreviewCallbackWithBuffer((Camera.PreviewCallback) msg.obj);
                        } catch (Exception e) {
                            LogUtil.error(TAG + ": " + "handleMessage MSG_SET_PREVIEWCALLBACK " + e.getMessage());
                        }
                        break;
                    case MSG_SWITCH:
                        cameraOpManger.switchCamera();
                        // The op manager picks the next camera, so the ID and rotation are read
                        // back from it, not computed here.
                        cameraId = cameraOpManger.getCameraID();
                        rotationangle = cameraOpManger.getDisplayRotation();
                        break;
                    case MSG_SET_OPENCAMERA_LISTENER:
                        cameraOpManger.setOpenCameraListener((CameraEngine.OpenCameraListener) msg.obj);
                        break;
                    case MSG_SET_PREVIEWSIZE_LISTENER:
                        cameraOpManger.setCameraPreviewSizeListener((CameraEngine.CameraPreviewSizeListener) msg.obj);
                        break;
                    case MSG_HANDLE_AUTO_FOCUS:
                        FocusEvent focusEvent = (FocusEvent) msg.obj;
                        cameraOpManger.setFocus(focusEvent.getFocusX(),
                                focusEvent.getFocusY(), focusEvent.getFocusArea(),
                                focusEvent.getSurfaceWidth(), focusEvent.getSurfaceHeight(), focusEvent.getCallback()
                        );
                        break;
                    case MSG_SET_AUTOFOCUS:
                        cameraOpManger.setAutoContinuousFocus();
                        break;
                    case MSG_SET_ZOOM:
                        cameraOpManger.setZoomValue((Integer) msg.obj);
                        break;
                    case MSG_TUEN_LIGHT_ON:
                        cameraOpManger.turnLightOn();
                        break;
                    case MSG_TUEN_LIGHT_OFF:
                        cameraOpManger.turnLightOff();
                        break;
                    case MSG_SET_CAMERA_CONFIG_LISTENER:
                        cameraOpManger.setCameraConfigListener((CameraEngine.CameraConfigListener) msg.obj);
                        break;
                    case MSG_GET_TORCH_INFO:
                        cameraOpManger.getTorchInfo((Integer) msg.obj);
                        break;
                    default:
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.error(TAG + ": " + e.getMessage());
            }
        }
    }

    /**
     * Written on the handler thread during MSG_CONFIG; public so that the preview callback and
     * onDrawFrame can return it to the camera.
     */
    public byte[] vBuffer;

    public StreamingPreviewCallback mStreamingPreviewCallback;

    /**
     * Built with this manager before any constructor body runs; MSG_SET_PREVIEWCALLBACK installs
     * it on the camera.
     */
    private Camera.PreviewCallback previewCallback = new CameraPreviewCallback(this);

    public CameraOpManger.CameraStatusListner mCameraStatusListner;
    private CameraOpManger.CameraStatusListner internalCameraStatusListner = new CameraStatusHandler(this);
}
