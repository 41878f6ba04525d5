/*
 * Connects a GLSurfaceView preview to the camera. It builds a CameraDeviceManger for the device
 * side and a NiceCameraRender as the GL renderer, and mostly forwards listener, zoom, torch, focus
 * and lifecycle calls to the device manager. Camera frames arrive in a SurfaceTexture that the
 * renderer hands back through onSurfaceAvailable. Each new frame triggers requestRender, and each
 * drawn frame calls back into the device manager through onDrawFrame. The host's onPause, onResume
 * and onDestroy must be mirrored here so that the camera side and the GL thread stop and restart
 * together.
 */
package com.quaronia.stream.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import com.quaronia.media.CameraSetting;
import com.quaronia.stream.StreamingPreviewCallback;
import com.quaronia.stream.StreamingSessionListener;
import com.quaronia.stream.SurfaceTextureCallback;
import com.quaronia.stream.utils.CameraUtil;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.media.widget.AspectFrameLayout;

import java.lang.ref.WeakReference;

import unnamed.CameraStatusHandler;
import unnamed.PauseCameraTask;

public class CameraManger implements SurfaceTexture.OnFrameAvailableListener, NiceCameraRender.RenderCallBack {
    private static final String TAG = CameraManger.class.getSimpleName();
    private CameraDeviceManger mCameraDeviceManger;
    private WeakReference<Context> mWeakContext;
    private AspectFrameLayout mAspectFrameLayout;
    private GLSurfaceView mGlSurfaceView;

    private CameraSetting mCameraStreamingSetting;

    private SurfaceTexture mSurfaceTexture;
    /**
     * Passed once to CameraDeviceManger at construction; nothing in this class changes it
     * afterwards.
     */
    private boolean openCamera = false;

    public NiceCameraRender mNiceCameraRender;

    public CameraManger(WeakReference<Context> weakReference, AspectFrameLayout aspectFrameLayout, GLSurfaceView glSurfaceView) {
        mWeakContext = weakReference;
        mAspectFrameLayout = aspectFrameLayout;
        mGlSurfaceView = glSurfaceView;
        init();
    }

    private void init() {
        // The device manager must exist before the renderer, which is constructed with it. It
        // receives status events through a CameraStatusHandler bound to this object.
        mCameraDeviceManger = new CameraDeviceManger(mWeakContext, openCamera);
        mCameraDeviceManger.setCameraStatusListener(new CameraStatusHandler(this));

        mNiceCameraRender = new NiceCameraRender(mCameraDeviceManger, this);
        if (CameraUtil.isSupportEs2(mWeakContext.get())) {
            // GLSurfaceView requires the client version to be set before setRenderer. Without ES
            // 2.0 the renderer is still attached and only a warning is logged.
            mGlSurfaceView.setEGLContextClientVersion(2);
        } else {
            LogUtil.warning("the device is not support Es2.0, this maybe occur problems");
        }

        mGlSurfaceView.setRenderer(mNiceCameraRender);
        // Set after setRenderer, as GLSurfaceView requires. In this mode a frame is drawn only
        // when onFrameAvailable requests a render.
        mGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

    }


    public void setSurfaceTextureCallback(SurfaceTextureCallback surfaceTextureCallback) {
        mNiceCameraRender.setSurfaceTextureCallback(surfaceTextureCallback);
    }

    public CameraSetting getCameraStreamingSetting() {
        return mCameraStreamingSetting;
    }

    public void setCameraStreamingSetting(CameraSetting cameraStreamingSetting) {
        mCameraStreamingSetting = cameraStreamingSetting;
    }

    public void setStreamingPreviewCallback(StreamingPreviewCallback previewCallback) {
        mCameraDeviceManger.setStreamingPreviewCallback(previewCallback);
    }

    public void setStreamingSessionListener(StreamingSessionListener streamingSessionListener) {
        mCameraDeviceManger.setStreamingSessionListener(streamingSessionListener);
    }

    public void setOpenCameraListener(CameraEngine.OpenCameraListener openCameraListener) {
        mCameraDeviceManger.setOpenCameraListener(openCameraListener);
    }

    public void setPreviewSizeListener(CameraEngine.CameraPreviewSizeListener cameraPreviewSizeListener) {
        mCameraDeviceManger.setPreviewSizeListener(cameraPreviewSizeListener);
    }

    public void setCameraConfigListener(CameraEngine.CameraConfigListener cameraConfigListener) {
        mCameraDeviceManger.setCameraConfigListener(cameraConfigListener);
    }

    /**
     * Hands the setting to the device manager without keeping it here, unlike openCamera, so
     * getCameraStreamingSetting still returns the old value.
     */
    public void prepare(CameraSetting cameraStreamingSetting) {
        mCameraDeviceManger.setCameraStreamingSetting(cameraStreamingSetting);
    }


    public void openCamera(CameraSetting cameraStreamingSetting) {
        mCameraStreamingSetting = cameraStreamingSetting;
        mCameraDeviceManger.setCameraStreamingSetting(mCameraStreamingSetting);
        mCameraDeviceManger.openCamera();
    }


    public void switchCamera() {
        mCameraDeviceManger.switchCamera();
    }

    public void setFocus(int touchX, int touchY, Camera.AutoFocusCallback focusCallback) {
        if (mCameraDeviceManger != null && mGlSurfaceView != null) {
            // The focus area size is fixed at 60. The touch point is passed together with the
            // view's current width and height, and the call is skipped if the device manager or
            // the view is missing.
            mCameraDeviceManger.setFocus(touchX, touchY, 60, mGlSurfaceView.getWidth(), mGlSurfaceView.getHeight(), focusCallback);
        }
    }

    /**
     * Zoom and torch queries fall back to not supported, 0 or false when there is no device
     * manager.
     */
    public boolean isZoomSupported() {
        return mCameraDeviceManger != null ? mCameraDeviceManger.isZoomSupported() : false;
    }

    public int getZoom() {
        return mCameraDeviceManger != null ? mCameraDeviceManger.getZoom() : 0;
    }

    public int getMaxZoom() {
        return mCameraDeviceManger != null ? mCameraDeviceManger.getMaxZoom() : 0;
    }

    public void setZoomValue(int zoom) {
        if (mCameraDeviceManger != null) {
            mCameraDeviceManger.setZoomValue(zoom);
        }
    }

    public boolean turnLightOff() {
        return mCameraDeviceManger != null ? mCameraDeviceManger.turnLightOff() : false;
    }

    public boolean turnLightOn() {
        return mCameraDeviceManger != null ? mCameraDeviceManger.turnLightOn() : false;
    }

    public void onPause() {
        // Pauses the device side first, then queues PauseCameraTask to run on the GL thread, and
        // only then pauses the view's render thread.
        mCameraDeviceManger.onPauseSyn();
        mGlSurfaceView.queueEvent(new PauseCameraTask(this));
        mGlSurfaceView.onPause();
    }


    public void onResume() {
        mCameraDeviceManger.onResume();
        mGlSurfaceView.onResume();
    }

    public void onDestroy() {
        mCameraDeviceManger.destroy();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (mGlSurfaceView != null) {
            // In when-dirty mode this request is what wakes the GL thread, so each camera frame
            // leads to one draw.
            mGlSurfaceView.requestRender();
        }

    }

    @Override
    public void onSurfaceAvailable(SurfaceTexture surfaceTexture) {
        LogUtil.info(TAG + " onSurfaceAvailable");
        mSurfaceTexture = surfaceTexture;
        // Registering this object is what links camera frames to rendering; a null texture leaves
        // rendering with no frame trigger.
        if (mSurfaceTexture != null) {
            mSurfaceTexture.setOnFrameAvailableListener(this);
        }
    }

    @Override
    public void onDrawFrame() {
        if (mCameraDeviceManger != null) {
            mCameraDeviceManger.onDrawFrame();
        }
    }

    public void setBeautyOn(final boolean on) {
        // The toggle is forwarded to the renderer and is ignored if the renderer was never built.
        if(mNiceCameraRender!=null){
            mNiceCameraRender.switchFaceBeauty(on);
        }
    }

}
