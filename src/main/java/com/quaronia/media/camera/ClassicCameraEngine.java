/*
 * Implements CameraEngine on the android.hardware.Camera API, and every hardware call runs inside
 * try/catch. Calls are expected in this order: open picks and opens a device, configure sets
 * orientation, preview size, picture size, focus and format, setPreviewTexture attaches output,
 * then startCameraPreview runs. switchCamera goes through restartPreview, which releases the
 * device, reopens it and replays the saved CameraSetting and SurfaceTexture. The hasOpened flag
 * controls whether configure and addCallbackBuffer touch the device. Most failures are only
 * printed, but open and configure also report them to their listeners.
 */
package com.quaronia.media.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.quaronia.media.CameraSetting;
import com.quaronia.media.camera.exceptions.NoPreviewSizeSupportedException;
import com.quaronia.media.utils.CameraUtil;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.nicevideo.util.Size;

import java.util.ArrayList;
import java.util.List;

public class ClassicCameraEngine extends CameraEngine {
    private static final String TAG = "ClassicCameraEngine";
    /**
     * 20 * 1000 follows the fps-times-1000 scale that Camera.Parameters uses for frame-rate
     * ranges.
     */
    private static final int DEFAULT_FPS = 20 * 1000;
    /**
     * Half the span of the Camera.Area coordinate space, which runs from -1000 to 1000 on both
     * axes.
     */
    private static final int FOCUS_AREA_LENGTH = 1000;
    private Camera mCamera;
    private int frameRate = DEFAULT_FPS;
    /**
     * Set true only when Camera.open returns a camera, and cleared at the start of release before
     * the device is stopped.
     */
    private volatile boolean hasOpened = false;

    /**
     * 获取后摄像头ID
     */
    private int getBackCameraID() {
        // Always DEFAULT_CAMERA_ID, which is the back-facing value.
        return DEFAULT_CAMERA_ID;
    }

    /**
     * 获取前摄像头ID
     */
    private int getFrontCameraID(Context context) {
        // With no Context, or without the front-camera feature, the back camera id is returned, so
        // a switch can reopen the same camera.
        if (context != null) {
            PackageManager pm = context.getPackageManager();

            boolean cameraFront = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
            // 如果手机支持前置摄像头，就切换到前置摄像头
            return cameraFront ? CAMERA_FACING_FRONT : getBackCameraID();
        } else {
            return getBackCameraID();
        }
    }

    @Override
    public void addCallbackBuffer(byte[] buffer) {
        try {
            // Buffers are queued only while a camera is open; a failed add is printed and the
            // buffer is dropped.
            if (mCamera != null && hasOpened) {

                mCamera.addCallbackBuffer(buffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void configure(CameraSetting cameraSetting) {
        try {
            // Does nothing unless a camera is open; the setting is saved first so restartPreview
            // can apply it again after reopening.
            if (mCamera != null && hasOpened) {
                this.cameraSetting = cameraSetting;
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(mCameraID, info);
                int degree = 0;
                // Maps a rotation index from 0 to 3 to degrees; any other value counts as 0.
                switch (cameraSetting.getCameraDisplayOrientation()) {
                    case 0:
                        degree = 0;
                        break;
                    case 1:
                        degree = 90;
                        break;
                    case 2:
                        degree = 180;
                        break;
                    case 3:
                        degree = 270;
                        break;
                    default:
                        degree = 0;
                }
                int result;
                //前置摄像头
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    result = (info.orientation + degree) % 360;
                    result = (360 - result) % 360;  // compensate the mirror
                } else {
                    result = (info.orientation - degree + 360) % 360;
                }

                LogUtil.error("displayOrientation == " + result);

                // Stored before parameters are applied, so getDisplayOrientation reflects it even
                // if a later step throws.
                mDisplayOrientation = result;
                mCamera.setDisplayOrientation(result);
                Camera.Parameters parameters = mCamera.getParameters();

                // Converted to the library Size type because CameraUtil and the size listener work
                // with it.
                List<Size> supportPreviewSizes = new ArrayList<>();
                for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                    supportPreviewSizes.add(new Size(size.width, size.height));
                }
                LogUtil.info("Support preview sizes: " + supportPreviewSizes.toString());

                List<Size> supportPictureSizes = new ArrayList<>();
                for (Camera.Size size : parameters.getSupportedPictureSizes()) {
                    supportPictureSizes.add(new Size(size.width, size.height));
                }
                LogUtil.info("Support picture sizes: " + supportPictureSizes.toString());

                // The listener sees only sizes matching the requested ratio, already sorted.
                // previewSize is reset first, so with no listener a size is chosen for this
                // camera's supported sizes.
                previewSize = null;
                if (cameraPreviewSizeListener != null) {
                    previewSize = cameraPreviewSizeListener.onPreviewSizeSelected(CameraUtil.sort(CameraUtil.getFilterRatioList(supportPreviewSizes, cameraSetting.getPrvSizeRatio())));
                }
                // Fallback chosen by CameraUtil from the orientation, size level, ratio and full
                // supported list.
                if (this.previewSize == null) {
                    previewSize = CameraUtil.getOptimalPreviewSize(result, cameraSetting.getPrvSizeLevel(), cameraSetting.getPrvSizeRatio(), supportPreviewSizes);
                }
                // The exception is caught below and sent to onConfigureFailed, so none of the
                // parameters below are applied; the display orientation set above stays in place.
                if(this.previewSize == null) {
                    throw new NoPreviewSizeSupportedException(supportPreviewSizes, cameraSetting.getPrvSizeRatio());
                }

                parameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
                Size pictureSize = cameraSetting.getPictureSize();
                // Picture size is changed only when the setting asks for one; if no match is
                // found, the device default stays.
                if (null != pictureSize) {
                    Size optimalPictureSize = CameraUtil.getOptimalPictureSize(0, supportPictureSizes, pictureSize);
                    if (null != optimalPictureSize) {
                        parameters.setPictureSize(optimalPictureSize.getWidth(), optimalPictureSize.getHeight());
                    } else {
                        LogUtil.warning("set picture size failed");
                    }
                }

                LogUtil.info("Choose optimal size: preview[" + previewSize.getWidth() + "," + previewSize.getHeight() + "].");

                // Continuous video focus is set only when the setting enables it and the device
                // lists that mode.
                if (cameraSetting.isCAFEnabled() && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
                parameters.setJpegQuality(100);
                if (cameraSetting.isRecordingHint()) {
                    parameters.setRecordingHint(true);
                }
                // Without YV12 the device's current preview format is kept, and the listener is
                // told so it can deal with the other format.
                if (parameters.getSupportedPreviewFormats().contains(ImageFormat.YV12)) {
                    parameters.setPreviewFormat(ImageFormat.YV12);
                } else {
                    if (cameraConfigListener != null) {
                        cameraConfigListener.onNoYV12PreviewFormat();
                    }
                }
                // Every parameter change above takes effect only with this call.
                mCamera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("configure exception", e);
            // Failures while reading or applying parameters reach the listener; before the catch,
            // the saved cameraSetting and orientation may already have changed.
            if (cameraConfigListener != null) {
                cameraConfigListener.onConfigureFailed(e);
            }
        }
    }

    @Override
    public int getMaxZoom() {
        try {
            // Without a camera, or if reading parameters throws, this falls back to the base value
            // 0.
            if (mCamera != null) {
                int maxZoom = mCamera.getParameters().getMaxZoom();

                return maxZoom;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.getMaxZoom();
    }

    @Override
    public int getZoom() {
        try {
            if (mCamera != null) {
                int zoom = mCamera.getParameters().getZoom();

                return zoom;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.getZoom();
    }

    @Override
    public int getZoomSupportedType() {
        if (mCamera != null) {
            try {
                Camera.Parameters params = mCamera.getParameters();
                // 如果支持更加丝滑的变焦方式，那就采用这种，否则就只能采用跳跃的变焦方式
                if (params.isSmoothZoomSupported()) {
                    return SMOOTH_ZOOM_SUPPORTED;
                } else if (params.isZoomSupported()) {
                    return ZOOM_SUPPORTED;
                }
            } catch (Exception e) {
            }
        }
        return NO_ZOOM_SUPPORTED;
    }

    @Override
    public void open(int cameraId) {
        try {
            // An out-of-range id falls back to the back camera; for example, with 2 cameras, ids
            // -1 and 5 both open camera 0.
            if (cameraId < 0 || cameraId >= Camera.getNumberOfCameras()) {
                cameraId = getBackCameraID();
            }
            // Cleared before opening so that if Camera.open throws, the engine holds no camera
            // reference.
            mCamera = null;
            mCamera = Camera.open(cameraId);
            mCameraID = cameraId;
            // mCameraID and hasOpened change only after Camera.open returns.
            hasOpened = mCamera != null;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("open camera failed", e);
            LogUtil.logAll("open camera failed");
            if (openCameraListener != null) {
                // The failure message carries the error text, requested id, camera count and each
                // camera's facing and orientation; if getCameraInfo fails for one camera, its
                // fields are reported at their default values.
                StringBuilder sb = new StringBuilder();
                sb.append("message : " + e.getMessage()
                        + "  and  cameraID = " + cameraId
                        + " and cameraNum = " + Camera.getNumberOfCameras());
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    try {
                        Camera.getCameraInfo(i, info);
                    } catch (Exception ignored) {
                    }
                    sb.append(" facing = " + info.facing + " orientation = " + info.orientation);
                }
                openCameraListener.onOpenCameraFailed(sb.toString());
            }
        }
    }

    /**
     * Wraps open in a second catch; the listener passed to setOpenCameraListener is the one
     * already set.
     */
    public void openCamera(int cameraID) {
        try {
            setOpenCameraListener(openCameraListener);
            open(cameraID);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("CameraOpManger openCamera failed", e);
        }
    }

    @Override
    public void release() {
        if (mCamera != null) {
            try {
                // The new Exception is only logged, so the log records the stack of whoever asked
                // for the release.
                LogUtil.error("release camera", new Exception("release camera"));
                // Cleared before stopping so that configure and addCallbackBuffer no longer use
                // the device during and after teardown.
                hasOpened = false;
                // Stops the preview and removes the buffer callback before the device is released.
                stopCameraPreview();
                mCamera.release();
                mCamera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Release, reopen, reconfigure, notify, then reattach and start preview, in that order.
     * Without a saved cameraSetting, only the reopen happens and an error is logged. The preview
     * restarts only if a texture was attached earlier.
     */
    public void restartPreview(int cameraID) {
        release();
        openCamera(cameraID);

        if (cameraSetting != null) {
            configure(cameraSetting);

            if (cameraStatusListener != null) {
                // Reports the requested id together with the orientation that configure just
                // computed.
                cameraStatusListener.onSwitchedCamera(cameraID, getDisplayOrientation());
            }

            if (mSurfaceTexture != null) {
                setPreviewTexture(mSurfaceTexture);
                startCameraPreview();
            }
        } else {
            LogUtil.error(TAG + " restartPreview error");
        }
    }

    @Override
    public void setAutoContinuousFocus(CameraSetting cameraSetting) {
        try {
            if (mCamera != null) {
                Camera.Parameters params = mCamera.getParameters();
                // Changed only when the setting is present and enables continuous focus, and only
                // if the device supports the mode; otherwise the current focus mode stays.
                if (cameraSetting != null && cameraSetting.isCAFEnabled()) {
                    if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                        mCamera.setParameters(params);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setFlashMode(String flashMode) {
        try {
            if (mCamera != null) {
                // 获取内部参数设置类
                Camera.Parameters params = mCamera.getParameters();

                // 获取设备支持的闪光灯event
                List<String> supportedFlashModes = params.getSupportedFlashModes();
                // 判断设备是否支持入参想要的模式，如果支持在设置
                if (supportedFlashModes != null && supportedFlashModes.contains(flashMode)) {
                    params.setFlashMode(flashMode);
                    mCamera.setParameters(params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean turnLightOn() {
        try {
            if (mCamera != null) {
                // 获取内部参数设置类
                Camera.Parameters params = mCamera.getParameters();

                // 获取设备支持的闪光灯状态
                List<String> supportedFlashModes = params.getSupportedFlashModes();
                // 判断设备是否支持闪光灯常亮
                if (supportedFlashModes != null && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    // 设置闪光灯为常亮状态
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    mCamera.setParameters(params);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean turnLightOff() {
        try {
            if (mCamera != null) {
                // 获取内部参数设置类
                Camera.Parameters params = mCamera.getParameters();

                // 获取设备支持的闪光灯状态
                List<String> supportedFlashModes = params.getSupportedFlashModes();
                // 判断设备是否支持关闭闪光灯
                if (supportedFlashModes != null && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    // 设置闪光灯为关闭状态
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    mCamera.setParameters(params);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setFocus(int x, int y, int focusSize, int vw, int vh, Camera.AutoFocusCallback listener) {
        try {
            if (mCamera != null) {
                // Cancels any autofocus in progress before the areas are changed.
                mCamera.cancelAutoFocus();
                Rect focusArea = CameraUtil.calculateFocusArea(x, y, 1f, focusSize, vw, vh);
                Camera.Parameters params = mCamera.getParameters();
                List<String> supportedFocusModes = params.getSupportedFocusModes();
                // Switches to auto focus mode when supported, so that the autoFocus call below
                // uses the new area.
                if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
                if (params.getMaxNumFocusAreas() > 0) {
                    List<Camera.Area> areas = new ArrayList<Camera.Area>();
                    // Focus areas are set only when the device supports at least one; 1000 is the
                    // highest Camera.Area weight.
                    areas.add(new Camera.Area(focusArea, 1000));
                    params.setFocusAreas(areas);
                }

                if (params.getMaxNumMeteringAreas() > 0) {
                    List<Camera.Area> areas = new ArrayList<Camera.Area>();
                    // The metering rectangle swaps axes: the tap's x sets top and bottom, and its
                    // y sets left and right, each mapped into -1000..1000. Example with a
                    // 1080x1920 view tapped at (540, 960): tempx2 = -1000 + 1000 = 0 and temPy2 =
                    // 1000 - 1000 = 0, giving a rectangle from -100 to 100 on both axes. A zero vw
                    // or vh throws ArithmeticException, which the catch below absorbs.
                    int tempx2 = -x * 2000 / vw + FOCUS_AREA_LENGTH;
                    int temPy2 = y * 2000 / vh - FOCUS_AREA_LENGTH;
                    // Near the edges the side is pinned to the boundary: if y = vh, temPy2 = 1000
                    // > 900, so right = 1000 while left = 900.
                    int left2 = temPy2 < -900 ? -FOCUS_AREA_LENGTH : temPy2 - 100;
                    int top2 = tempx2 < -900 ? -FOCUS_AREA_LENGTH : tempx2 - 100;
                    int right2 = temPy2 > 900 ? FOCUS_AREA_LENGTH : temPy2 + 100;
                    int bottom2 = tempx2 > 900 ? FOCUS_AREA_LENGTH : tempx2 + 100;
                    Rect meteringRect = new Rect(left2, top2, right2, bottom2);
                    areas.add(new Camera.Area(meteringRect, 800));
                    params.setMeteringAreas(areas);
                }
                // Focus mode, focus areas and metering areas are all applied in one call, and only
                // then does autofocus start and report to the listener.
                mCamera.setParameters(params);
                mCamera.autoFocus(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback callback) {
        try {
            if (mCamera != null) {
                mCamera.setPreviewCallbackWithBuffer(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        // The texture is stored only when a camera exists, so calling this before open attaches
        // nothing and saves nothing for restartPreview.
        if (mCamera != null) {
            try {

                mSurfaceTexture = surfaceTexture;
                mCamera.setPreviewTexture(surfaceTexture);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void setZoomValue(int progress) {
        try {
            if (mCamera != null) {
                Camera.Parameters params = mCamera.getParameters();
                int zoomSupported = getZoomSupportedType();
                switch (zoomSupported) {
                    // Smooth and discrete zoom are both clamped to 0..max; example: max 30 and
                    // progress 45 sets 30.
                    case SMOOTH_ZOOM_SUPPORTED:
                        mCamera.startSmoothZoom(Math.max(0, Math.min(progress, params.getMaxZoom())));
                        break;
                    case CameraEngine.ZOOM_SUPPORTED:
                        int realProgress = 0;
                        // Stepwise zoom clamps the same way as smooth zoom but applies the value
                        // through the parameters.
                        if (progress < 0) {
                            realProgress = 0;
                        } else if (progress > params.getMaxZoom()) {
                            realProgress = params.getMaxZoom();
                        } else {
                            realProgress = progress;
                        }
                        params.setZoom(realProgress);
                        mCamera.setParameters(params);
                        break;
                    // With no zoom support, the request is ignored.
                    default:

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startCameraPreview() {
        if (mCamera != null) {
            try {
                mCamera.startPreview();
                // The listener hears of a ready preview only if startPreview did not throw.
                if (openCameraListener != null) {
                    openCameraListener.onCameraPreviewReady();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void stopCameraPreview() {
        try {
            if (mCamera != null) {
                mCamera.stopPreview();
                // Removes the buffer callback so that no more frames are delivered after the stop.
                mCamera.setPreviewCallbackWithBuffer(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean switchCamera(Context context) {
        // From the back camera it switches to the front one, or reopens the back one if no front
        // camera exists. Any other current id goes to the back camera.
        if (getCameraID() == getBackCameraID()) {
            restartPreview(getFrontCameraID(context));
        } else {
            restartPreview(getBackCameraID());
        }
        // Always true, even when the reopen or reconfiguration failed.
        return true;
    }

    @Override
    public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
        if (mCamera != null) {
            // Unlike the other device calls here, this one is not inside try/catch, so exceptions
            // from Camera.takePicture reach the caller.
            mCamera.takePicture(shutter, raw, postview, jpeg);
        }

    }

    @Override
    public void startPublish() {
        // Only logs the call.
        LogUtil.info("startPublish");
    }

}
