/*
 * Drives an android.hardware.Camera for a recording screen and forwards recording work to an
 * AVRecorderManager. open creates the camera and the manager, and setup applies orientation,
 * sizes, focus, flash, zoom and formats from a RecordCameraDescriptor. The preview, callback and
 * focus methods then act on that camera. Recording, first-frame and picture results go through the
 * manager, whose listener setters do nothing before open. Most calls check for a null camera and
 * print exceptions rather than throw, and release stops the preview, frees the camera and then the
 * manager.
 */
package com.quaronia.nicevideo.camera;

import android.annotation.TargetApi;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.view.MotionEvent;
import android.view.Surface;

import com.quaronia.nicevideo.recorder.AVRecorderManager;
import com.quaronia.nicevideo.recorder.RecorderConfiguration;
import com.quaronia.media.utils.CameraUtil;
import com.quaronia.nicestory.util.LogUtil;
import com.quaronia.nicevideo.util.Size;

import java.util.ArrayList;
import java.util.List;

public class ClassicRecordCameraEngine extends RecordCameraEngine {
    private static final String TAG = ClassicRecordCameraEngine.class.getCanonicalName();

    /**
     * Weight of the touch focus area; Camera.Area weights run from 1 to 1000, so this is the
     * highest.
     */
    private static final int FOCUS_AREA_LENGTH = 1000;

    private RecordCameraDescriptor recordCameraDescriptor;

    /**
     * 上次设置的缩放值
     */
    private int lastZoomValue;

    /**
     * 相机对象
     */
    Camera mCamera;

    /**
     * 录制辅助类
     */
     AVRecorderManager avRecorderManager;

    @Override
    public void open(int cameraId) {
        // Camera.open throws if it cannot connect; nothing here catches it, so mCamera keeps its
        // old value and no manager is created.
        mCamera = Camera.open(cameraId);
        mCameraID = cameraId;
        // A new manager is created on every open; the listener setters below drop their listener
        // if called before this.
        avRecorderManager = new AVRecorderManager();
    }

    /**
     * Keeps the descriptor even when no camera is open, but then changes nothing. Any exception is
     * printed and skips the remaining steps, so a failure before the final setParameters leaves
     * the parameter changes unapplied.
     */
    @Override
    public void setup(RecordCameraDescriptor cameraDescriptor){
        this.recordCameraDescriptor = cameraDescriptor;

        try {
            if (mCamera != null) {
                Camera.Parameters parameters;
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(mCameraID, info);
                int degrees = 0;
                // Converts the Surface rotation constant into degrees; an unknown value leaves 0.
                switch (cameraDescriptor.getDisplayRotation()) {
                    case Surface.ROTATION_0:
                        degrees = 0;
                        break;
                    case Surface.ROTATION_90:
                        degrees = 90;
                        break;
                    case Surface.ROTATION_180:
                        degrees = 180;
                        break;
                    case Surface.ROTATION_270:
                        degrees = 270;
                        break;
                }
                // 前置摄像头需要做镜像补偿
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    // Example: a front camera mounted at 270 with the display at 90 gives (270 +
                    // 90) % 360 = 0, so the display orientation is (360 - 0) % 360 = 0.
                    degrees = (info.orientation + degrees) % 360;
                    mDisplayOrientation = (360 - degrees) % 360;
                } else {
                    // Example: a back camera mounted at 90 with the display at 0 gives (90 - 0 +
                    // 360) % 360 = 90; the added 360 keeps the result from going negative.
                    mDisplayOrientation = (info.orientation - degrees + 360) % 360;
                }
                mCamera.setDisplayOrientation(mDisplayOrientation);
                // 优化尺寸
                parameters = mCamera.getParameters();
                // Converts the platform sizes into the app's Size type for CameraUtil and the
                // logs.
                List<Size> supportPreviewSizes = new ArrayList<>();
                for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                    Size s = new Size(size.width, size.height);
                    supportPreviewSizes.add(s);
                }
                LogUtil.i(TAG, "Support preview sizes: " + supportPreviewSizes.toString());
                List<Size> supportPictureSizes = new ArrayList<>();
                for (Camera.Size size : parameters.getSupportedPictureSizes()) {
                    Size s = new Size(size.width, size.height);
                    supportPictureSizes.add(s);
                }
                LogUtil.i(TAG, "Support picture sizes: " + supportPictureSizes.toString());
                // The picture size is fitted to 1440x1920 from the supported list. The preview
                // size is set to 640x480 only when the device supports it.
                Size preferedSize = CameraUtil.getOptimalPictureSize(mDisplayOrientation, supportPictureSizes, new Size(1440, 1920));
                Size preferedPictureSize = preferedSize;
                Size preferedVideoPreviewSize = new Size(640,480);
                // If 640x480 is not in the supported list, the preview size stays at the camera's
                // current value.
                for (Size previewSize : supportPreviewSizes) {
                    if (previewSize.getWidth() == preferedVideoPreviewSize.getWidth() && previewSize.getHeight() == preferedVideoPreviewSize.getHeight()) {
                        parameters.setPreviewSize(preferedVideoPreviewSize.getWidth(), preferedVideoPreviewSize.getHeight());
                        break;
                    }
                }
                parameters.setPictureSize(preferedPictureSize.getWidth(), preferedPictureSize.getHeight());
                LogUtil.i(TAG, "Choose optimal size: preview[" + preferedVideoPreviewSize.getWidth() + "," + preferedVideoPreviewSize.getHeight() + "]. picture[" + preferedPictureSize.getWidth() + "," + preferedPictureSize.getHeight() + "]");
                // 调节聚焦：支持时使用连续图片聚焦
                if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
                // 闪光灯模式
                String flashMode = cameraDescriptor.getFlashMode();
                if (flashMode != null) {
                    List<String> modes = parameters.getSupportedFlashModes();
                    // getSupportedFlashModes can return null when the camera has no flash, so the
                    // mode is set only when it is listed.
                    if (modes != null && modes.contains(flashMode))
                        parameters.setFlashMode(flashMode);
                }
                // 缩放，仅普通缩放时直接设置缩放值
                maxZoom = parameters.getMaxZoom();
                // Smooth zoom (type 2) skips this block and leaves the current zoom. Example: a
                // value of 50 with max 30 is set to 30, and -5 is set to 0.
                if (getZoomsupportedType() == 1) {
                    int zoomValue = cameraDescriptor.getZoomValue();
                    if (zoomValue < 0) {
                        zoomValue = 0;
                    } else if (zoomValue > parameters.getMaxZoom()) {
                        zoomValue = parameters.getMaxZoom();
                    }
                    parameters.setZoom(zoomValue);
                }
                if (parameters.getSupportedPictureFormats().contains(ImageFormat.JPEG)) {
                    parameters.setPictureFormat(ImageFormat.JPEG);
                }
                // Highest JPEG quality; preview frames delivered to the callbacks arrive in YV12.
                parameters.setJpegQuality(100);
                parameters.setPreviewFormat(ImageFormat.YV12);
                // All changes above are committed in this one call; if the camera rejects them it
                // throws and the exception is printed below.
                mCamera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        if (mCamera != null) {
            try {
                mCamera.setPreviewTexture(surfaceTexture);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        if (mCamera != null) {
            try {
                mCamera.setPreviewCallback(previewCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startCameraPreview() {
        if (mCamera != null) {
            try {
                mCamera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stopCameraPreview() {
        // Also clears both preview callbacks so no frame reaches them after stopping.
        try {
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.setPreviewCallback(null);
                mCamera.setPreviewCallbackWithBuffer(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // The preview is stopped before the camera is released, and mCamera is nulled so later
        // calls skip the camera. The manager is released only when a camera was open, and an
        // exception from the camera skips it.
        if (mCamera != null) {
            try {
                stopCameraPreview();
                mCamera.release();// 释放资源
                mCamera = null;
                // 同时录制辅助类也要释放
                avRecorderManager.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @return 0 不支持缩放，1 普通缩放，2 平滑缩放
     */
    @Override
    public int getZoomsupportedType() {
        // Smooth zoom is checked first, so a camera supporting both reports 2. Returns 0 with no
        // camera or when reading parameters throws.
        int zoomSupported = 0;
        Camera mCamera= this.mCamera;
        try {
            if (mCamera != null) {
                Camera.Parameters parameters  = mCamera.getParameters();
                if (parameters.isSmoothZoomSupported()) {
                    zoomSupported = 2;
                } else if (parameters.isZoomSupported()) {
                    zoomSupported = 1;
                }
            }
        } catch (Exception e) {
        }
        return zoomSupported;
    }

    @Override
    public void setRecorderStateListener(AVRecorderManager.RecorderStateListener recorderStateListener) {
        if (avRecorderManager != null) {
            avRecorderManager.setRecorderStateListener(recorderStateListener);
        }
    }

    @Override
    public void setSaveStateListener(AVRecorderManager.SaveVideoStateListener saveStateListener) {
        if (avRecorderManager != null) {
            avRecorderManager.setSaveVideoStateListener(saveStateListener);
        }
    }

    @Override
    public void startRecord(int bitrate,boolean isHasAudio) {
        if(avRecorderManager != null){
            try {
                // The frame rate is set on a best-effort basis: if the camera is null or rejects
                // it, the exception is printed and recording still starts.
                Camera.Parameters parameters = mCamera.getParameters();
                //设置录像帧率
                parameters.setPreviewFrameRate(20);
                mCamera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
            avRecorderManager.startRecord(bitrate,isHasAudio);
        }
    }

    @Override
    public void stopRecord() {
        if(avRecorderManager != null){
            avRecorderManager.stopRecord();
        }
    }

    @Override
    public void finishRecord() {
        if(avRecorderManager != null){
            avRecorderManager.finishRecord();
        }
    }

    @Override
    public void saveFirstFrame() {
        if(avRecorderManager != null){
            avRecorderManager.saveFirstFrame();
        }
    }

    @Override
    public void setSaveFirstFrameListener(AVRecorderManager.SaveFirstFrameStateListener saveFirstFrameListener) {
        if(avRecorderManager != null){
            avRecorderManager.setSaveFirstFrameStateListener(saveFirstFrameListener);
        }
    }

    @Override
    public void setTakePictureListener(AVRecorderManager.TakePictureStateListener takePictureListener) {
        if(avRecorderManager != null){
            avRecorderManager.setTakePictureListener(takePictureListener);
        }
    }

    @Override
    public void initRecorder(RecorderConfiguration config) {
        if(avRecorderManager != null){
            try {
                // Catches Throwable, not just Exception, so errors raised while the manager
                // initializes are printed as well.
                avRecorderManager.initWithConfiguration(mCamera,config);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public void startSmoothZoom(int zoomValue) {
        try {
            if (mCamera != null) {
               Camera.Parameters parameters  =  mCamera.getParameters();
                if (mCamera != null) {
                    // Clamps the target to 0..max zoom before starting, e.g. 40 with max 30
                    // becomes 30, and records it in lastZoomValue.
                    if (zoomValue < 0) {
                        zoomValue = 0;
                    } else if (zoomValue > parameters.getMaxZoom()) {
                        zoomValue = parameters.getMaxZoom();
                    }
                    lastZoomValue = zoomValue;
                    mCamera.startSmoothZoom(zoomValue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addCallbackBuffer(byte[] buffer) {
        try {
            if (mCamera != null) {
                mCamera.addCallbackBuffer(buffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recordVideoFrameByteData(byte[] data) {
        // Passes one frame's bytes to the recorder; open must have run first, as the manager is
        // created there.
        avRecorderManager.recordVideoFrameByteData(data);
    }

    @Override
    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback previewCallbackWithBuffer) {
        try {
            if (mCamera != null) {
                mCamera.setPreviewCallbackWithBuffer(previewCallbackWithBuffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setFocus(RecordCameraDescriptor cameraDescriptor, MotionEvent event, Camera.AutoFocusCallback autoFocusCallback) {
        // Uses a long side of 60 for the focus area and the descriptor's surface size to map the
        // touch point.
        focusOnTouch(event,60,cameraDescriptor.getSurfaceWidth(),cameraDescriptor.getSurfaceHeight(),autoFocusCallback);
    }

    /**
     * Handles focus requests due to a touch event.  设置聚焦感应区域
     *
     * @param event
     */
    public void focusOnTouch(MotionEvent event,int longSide,int surfaceWidth, int surfaceHeight,Camera.AutoFocusCallback autoFocusCallback) {
        try {
            if (mCamera != null) {
                // Cancels any running autofocus before changing the focus mode and areas.
                mCamera.cancelAutoFocus();
                // Built by CameraUtil.calculateFocusArea from the touch point, a scale of 1, the
                // long side and the surface size.
                final Rect focusRect = CameraUtil.calculateFocusArea(event.getX(), event.getY(), 1.f, longSide, surfaceWidth, surfaceHeight);
                Camera.Parameters parameters = mCamera.getParameters();
                if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) { // 14或以上才设置focus areas和metering areas
                    // Focus and metering areas are set only when the camera reports support for at
                    // least one of each.
                    if (parameters.getMaxNumFocusAreas() > 0) {
                        List<Camera.Area> mylist = new ArrayList<Camera.Area>();
                        mylist.add(new Camera.Area(focusRect, FOCUS_AREA_LENGTH));
                        parameters.setFocusAreas(mylist);
                    }
                    if (parameters.getMaxNumMeteringAreas() > 0) {
                        List<Camera.Area> mylist = new ArrayList<Camera.Area>();
                        // Maps the touch into the camera's -1000..1000 space with axes swapped and
                        // x negated: y sets the rectangle's horizontal position and the negated x
                        // its vertical one. Example: a 1080x1920 surface touched at (540, 960)
                        // gives x = -1000 + 1000 = 0 and y = 1000 - 1000 = 0, so the rect is
                        // (-100, -100, 100, 100). A zero surface width or height throws and is
                        // caught below.
                        int x = -(int) event.getX() * 2000 / surfaceWidth + 1000,y = (int) event.getY() * 2000 / surfaceHeight - 1000;
                        // Each side is pinned to plus or minus 1000 near an edge, e.g. y = -1000
                        // gives left -1000 and right -900; the metering weight is 800.
                        int left = y < -900 ? -1000 : y - 100;
                        int top = x < -900 ? -1000 : x - 100;
                        int right = y > 900 ? 1000 : y + 100;
                        int bottom = x > 900 ? 1000 : x + 100;
                        Rect rect = new Rect(left, top, right, bottom);
                        mylist.add(new Camera.Area(rect, 800));
                        parameters.setMeteringAreas(mylist);
                    }
                }
                mCamera.setParameters(parameters);
                // Autofocus starts only after the new parameters are committed; the callback
                // receives the result.
                mCamera.autoFocus(autoFocusCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置对焦感应区域，聚焦的范围　[-1000,1000]
     *
     * @param x
     * @param y
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private ArrayList<Camera.Area> getAreas(float x, float y) {
        // Takes x and y already in the -1000..1000 space and builds a 100-wide square around them,
        // sliding it back inside the bounds instead of shrinking it. Example: x = 980 gives
        // 930..1030, moved to 900..1000.
        float[] coords = {x, y};
        float x1 = coords[0], y1 = coords[1];
        Rect focusRect = new Rect();
        focusRect.left = (int) x1 - 50;
        focusRect.right = (int) x1 + 50;
        focusRect.top = (int) y1 - 50;
        focusRect.bottom = (int) y1 + 50;
        if (focusRect.left < -1000) {
            focusRect.left = -1000;
            focusRect.right = focusRect.left + 100;
        } else if (focusRect.right > 1000) {
            focusRect.right = 1000;
            focusRect.left = focusRect.right - 100;
        }
        if (focusRect.top < -1000) {
            focusRect.top = -1000;
            focusRect.bottom = focusRect.top + 100;
        } else if (focusRect.bottom > 1000) {
            focusRect.bottom = 1000;
            focusRect.top = focusRect.bottom - 100;
        }
        ArrayList<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
        focusAreas.add(new Camera.Area(focusRect, 1000));
        return focusAreas;
    }

    @Override
    public void takePicture() {
        if (mCamera != null) {
            Camera.ShutterCallback s = new Camera.ShutterCallback() {
                @Override
                public void onShutter() {
                    // Notifies the manager at the shutter moment, before the JPEG data arrives.
                    avRecorderManager.onStartTakePicture();
                }
            };
            Camera.PictureCallback p = new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] imageJpegData, Camera camera) {
                    try {
                        CameraPicture cameraPicture = new CameraPicture();
                        cameraPicture.setJpegData(imageJpegData);
                        // The rotation comes from the sensor mounting angle, not from the display
                        // rotation used in setup.
                        cameraPicture.setOrientation(getPhotoRotation());
                        if (mCamera != null) {
                            // Read back from the camera, so it reflects the picture size that
                            // setup actually set.
                            int w = mCamera.getParameters().getPictureSize().width;
                            int h = mCamera.getParameters().getPictureSize().height;
                            Size size = new Size(w, h);
                            cameraPicture.setPictureSize(size);
                        }
                        if (avRecorderManager != null) {
                            avRecorderManager.takePicture(cameraPicture);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            try {
                // Raw and postview callbacks are null; only the shutter and JPEG callbacks are
                // used.
                mCamera.takePicture(s, null, null, p);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the sensor's mounting angle in 0..359 for either facing, e.g. 270 stays 270, since
     * both branches yield the same value. Falls back to 90 when no camera is open.
     */
    final int getPhotoRotation() {
        int rotation;
        if (mCamera != null) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(mCameraID, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                rotation = (info.orientation + 0 + 360) % 360;
            } else { // back-facing
                rotation = (info.orientation + 0) % 360;
            }
        } else {
            rotation = 90;
        }

        return rotation;
    }
}
