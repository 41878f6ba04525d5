/*
 * Opens and drives one device through the legacy android.hardware.Camera API, behind the
 * CameraEngine contract. open() stores the device and its id; setup() or configure() then read the
 * device's info and parameters, work out orientation, preview size, focus, flash, zoom and frame
 * rate, and apply them all in one setParameters call. The preview methods, focus, zoom and torch
 * calls later change the same mCamera, and each one returns quietly when no camera is open.
 * release() stops the preview, frees the device and clears previewSize, so the next configure()
 * chooses a size again. Exceptions are caught and logged, not rethrown.
 */
package com.quaronia.stream.camera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;

import com.quaronia.media.CameraSetting;
import com.quaronia.stream.utils.CameraUtil;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.nicevideo.util.Size;

import java.util.ArrayList;
import java.util.List;

public class ClassicCameraEngine extends CameraEngine {

    private static final String TAG = ClassicCameraEngine.class.getSimpleName();

    /**
     * The preview fps range of the Camera API counts frames per second times 1000, so this means
     * 20 fps.
     */
    private static final int DEFAULT_FPS = 20 * 1000;

    private int frameRate = DEFAULT_FPS;

    /**
     * Null until open() succeeds and again after release(). Every other method checks it before
     * use.
     */
    private Camera mCamera;

    /**
     * Used as the weight of the tap-to-focus area, which is the top of the Camera.Area weight
     * range (1..1000).
     */
    private static final int FOCUS_AREA_LENGTH = 1000;

    /**
     * If Camera.open throws, mCamera and mCameraID keep their old values and the open listener
     * gets the failure instead.
     */
    @Override
    public void open(int cameraID) {
        try {
            mCamera = Camera.open(cameraID);
            mCameraID = cameraID;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("open camera failed", e);
            if (openCameraListener != null) {
                openCameraListener.onOpenCameraFailed(e);
            }
        }
    }

    /**
     * Applies the options of a CameraDescriptor in one pass. It only takes effect when open() has
     * already set mCamera; otherwise it does nothing.
     */
    @Override
    public void setup(CameraDescriptor cameraDescriptor) {
        try {
            if (mCamera != null) {
                int rotationAngle = 0;
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(mCameraID, info);

                int displayRotation = cameraDescriptor.getDisplayRotation();
                // Maps the Surface rotation index (0..3) to degrees. Any other value leaves 0.
                switch (displayRotation) {
                    case 0:
                        rotationAngle = 0;
                        break;
                    case 1:
                        rotationAngle = 90;
                        break;
                    case 2:
                        rotationAngle = 180;
                        break;
                    case 3:
                        rotationAngle = 270;
                        break;
                }

                // Front cameras are mirrored, so their angle is negated. Example: front sensor at
                // 270 with display rotation 90 gives (360 - 360 % 360) % 360 = 0. A back sensor at
                // 90 with rotation 0 gives (90 - 0 + 360) % 360 = 90.
                int displayOrientation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                        ? (360 - (rotationAngle + info.orientation) % 360) % 360 : (info.orientation - rotationAngle + 360) % 360;
                mCamera.setDisplayOrientation(displayOrientation);

                Camera.Parameters parameters = mCamera.getParameters();

                List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
                List<Size> all_previewSizes = new ArrayList<>();
                for (Camera.Size size : sizeList) {
                    all_previewSizes.add(new Size(size.width, size.height));
                }
                LogUtil.info("Support preview sizes: " + all_previewSizes.toString());
                sizeList = parameters.getSupportedPictureSizes();
                List<Size> all_pictureSizes = new ArrayList<>();
                for (Camera.Size size : sizeList) {
                    all_pictureSizes.add(new Size(size.width, size.height));
                }
                LogUtil.info("Support picture sizes: " + all_pictureSizes.toString());
                // The orientation is passed along so the helper can compare sizes with the
                // display's rotation in mind.
                Size picSize = CameraUtil.getOptimalPictureSize(displayOrientation, all_pictureSizes, cameraDescriptor.getPreferPictureSize());

                CameraUtil.getOptimalPreviewSize(displayOrientation, cameraDescriptor.getSurfaceWidth(), cameraDescriptor.getSurfaceHeight(), all_previewSizes);
                Size size = new Size(640, 480);
                parameters.setPreviewSize(size.getWidth(), size.getHeight());
                parameters.setPictureSize(picSize.getWidth(), picSize.getHeight());
                LogUtil.info("Choose optimal size: preview[" + size.getWidth() + "," + size.getHeight() + "]." + " picture[" + picSize.getWidth() + "," + picSize.getHeight() + "]");

                // Continuous-picture focus is used only when the device lists it; otherwise the
                // default focus mode stays.
                if (parameters.getSupportedFocusModes().contains(
                        Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }

                String flashMode = cameraDescriptor.getFlashMode();
                if (flashMode != null) {
                    List<String> supportedFlashModes = parameters
                            .getSupportedFlashModes();
                    // getSupportedFlashModes can be null on devices without a flash. In that case,
                    // or when the mode is not listed, the requested flash mode is dropped.
                    if (supportedFlashModes != null
                            && supportedFlashModes.contains(flashMode)) {
                        parameters.setFlashMode(flashMode);
                    }
                }

                int zoomsupportedType = getZoomsupportedType();
                // Zoom is set here only for type 1 (zoom without smooth zoom). For smooth-zoom
                // devices (type 2) the descriptor's zoom value is not applied. Out-of-range values
                // are clamped, so -5 becomes 0 and 200 on a device with max 99 becomes 99.
                if (zoomsupportedType == 1) {
                    int zoomValue = cameraDescriptor.getZoomValue();
                    if (zoomValue < 0) {
                        zoomValue = 0;
                    } else if (zoomValue > parameters.getMaxZoom()) {
                        zoomValue = parameters.getMaxZoom();
                    }
                    parameters.setZoom(zoomValue);
                }

                int[] frame_rate = CameraUtil.determineMaximumSupportedFramerate(parameters);

                //设置相机预览帧率
                if (frame_rate != null) {
                    // The fixed 20000..20000 range is set only when the range returned by the
                    // helper covers 20000. Otherwise the device's current range is kept.
                    if (frame_rate[0] <= frameRate && frame_rate[1] >= frameRate) {
                        parameters.setPreviewFpsRange(frameRate, frameRate);
                    }
                }

                parameters.setRecordingHint(true);
                // Reads back the range that is actually in effect, for the log.
                frame_rate = new int[2];
                parameters.getPreviewFpsRange(frame_rate);
                System.out.println("qqqqqq getPreviewFpsRange : " + frame_rate[0] + "," + frame_rate[1]);
                LogUtil.info("getPreviewFpsRange :" + frame_rate[0] + "," + frame_rate[1]);

                parameters.setPreviewFormat(ImageFormat.YV12);
                mCamera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.warning("setup exception", e);
        }
    }

    /**
     * Like setup(), but driven by CameraSetting. It stores the computed display orientation in
     * mDisplayOrientation and lets listeners choose the preview size or report problems.
     */
    @Override
    public void configure(CameraSetting setting) {
        try {
            if (mCamera != null) {
                int rotationAngle = 0;
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(mCameraID, info);
                // There is no case 0: rotationAngle is already 0, so index 0 and unknown values
                // both mean no rotation.
                switch (setting.getCameraDisplayOrientation()) {
                    case 1:
                        rotationAngle = 90;
                        break;
                    case 2:
                        rotationAngle = 180;
                        break;
                    case 3:
                        rotationAngle = 270;
                        break;
                }
                mDisplayOrientation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                        ? (360 - (rotationAngle + info.orientation) % 360) % 360 : (info.orientation - rotationAngle + 360) % 360;
                mCamera.setDisplayOrientation(mDisplayOrientation);

                Camera.Parameters parameters = mCamera.getParameters();

                List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
                List<Size> all_previewSizes = new ArrayList<>();
                for (Camera.Size size : sizeList) {
                    all_previewSizes.add(new Size(size.width, size.height));
                }
                LogUtil.info("Support preview sizes: " + all_previewSizes.toString());

                sizeList = parameters.getSupportedPictureSizes();
                List<Size> all_pictureSizes = new ArrayList<>();
                for (Camera.Size size : sizeList) {
                    all_pictureSizes.add(new Size(size.width, size.height));
                }
                LogUtil.info("Support picture sizes: " + all_pictureSizes.toString());
                // When a size listener is set, it picks from the supported sizes that match the
                // requested ratio, after they are sorted by CameraUtil.sort. A null choice falls
                // through to the automatic choice below.
                if (cameraPreviewSizeListener != null) {
                    List<Size> previewSizes = CameraUtil.getFilterRatiolist(all_previewSizes, setting.getPrvSizeRatio());
                    previewSizes = CameraUtil.sort(previewSizes);
                    previewSize = cameraPreviewSizeListener.onPreviewSizeSelected(previewSizes);
                }
                // A previewSize left from an earlier call on this camera is kept when no listener
                // chose one; release() clears it.
                if (previewSize == null) {
                    previewSize = CameraUtil.getOptimalPreviewSize(mDisplayOrientation, setting.getPrvSizeLevel(), setting.getPrvSizeRatio(), all_previewSizes);
                }

                // No size was found and a listener exists: the listener is told, and the method
                // returns before any parameter, including orientation-independent ones, is
                // applied.
                if (previewSize == null && cameraPreviewSizeListener != null) {
                    cameraPreviewSizeListener.onNoSupportPreviewSize();
                    return;
                }

                parameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
                LogUtil.info("Choose optimal size: preview[" + previewSize.getWidth() + "," + previewSize.getHeight() + "].");

                if (setting.isCAFEnabled() && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }

                // 100 is the highest JPEG quality the Camera API accepts.
                parameters.setJpegQuality(100);

                if (setting.isRecordingHint())
                    parameters.setRecordingHint(true);

                List<Integer> supportedPreviewFormats = parameters.getSupportedPreviewFormats();
                // Without YV12 support, the listener is told, but the other parameters are still
                // applied with the device's default preview format.
                if (supportedPreviewFormats.contains(ImageFormat.YV12)) {
                    parameters.setPreviewFormat(ImageFormat.YV12);
                } else {
                    if (cameraConfigListener != null) {
                        cameraConfigListener.onNoYV12PreviewFormat();
                    }
                }

                mCamera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.warning("configure exception", e);
            if (cameraConfigListener != null) {
                cameraConfigListener.onConfigureFailed(e);
            }
        }
    }

    /**
     * The texture must be set before startCameraPreview() so that frames have somewhere to go.
     * Failures are only printed.
     */
    @Override
    public void setPreviewTexture(SurfaceTexture texture) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewTexture(texture);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPreviewCallback(Camera.PreviewCallback cb) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewCallback(cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback cb) {
        try {
            if (mCamera != null) {
                mCamera.setPreviewCallbackWithBuffer(cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onCameraPreviewReady fires only when startPreview returned without throwing.
     */
    @Override
    public void startCameraPreview() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.startPreview();
            if (openCameraListener != null) {
                openCameraListener.onCameraPreviewReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both callback kinds are cleared after stopping, so no frame callback outlives the preview.
     */
    @Override
    public void stopCameraPreview() {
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

    /**
     * stopCameraPreview() runs first, so the callbacks are detached before the device is released.
     * A throw part-way leaves mCamera and previewSize unchanged.
     */
    @Override
    public void release() {
        if (mCamera != null) {
            try {
                stopCameraPreview();
                mCamera.release();
                mCamera = null;
                previewSize = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 2 when smooth zoom is supported, 1 when only plain zoom is supported, and 0 when
     * there is no camera, no zoom, or the parameters could not be read.
     */
    @Override
    public int getZoomsupportedType() {
        int supportedType = 0;
        Camera mcamera = mCamera;
        if (mcamera == null) {
            return supportedType;
        }
        try {
            if (mCamera != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                if (parameters.isSmoothZoomSupported()) {
                    supportedType = 2;
                } else if (parameters.isZoomSupported()) {
                    supportedType = 1;
                }
            }
        } catch (Exception e) {

        }

        return supportedType;
    }

    @Override
    public void startPublish() {
        LogUtil.info("startPublish");
    }

    /**
     * Cancels any autofocus in progress, points focus and metering at the touched point, then
     * starts a new autofocus run whose result goes to callback.
     */
    @Override
    public void setFoucus(int x, int y, int focusArea, int surfaceWidth, int surfaceHeight, Camera.AutoFocusCallback callback) {
        try {
            if (mCamera != null) {
                mCamera.cancelAutoFocus();
                Rect focusRect = CameraUtil.calculateFocusArea(x, y, 1.0f, focusArea, surfaceWidth, surfaceHeight);
                Camera.Parameters parameters = mCamera.getParameters();
                if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
                // Focus and metering areas exist only from API 14. Below that, only the focus mode
                // is changed before autoFocus.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    if (parameters.getMaxNumFocusAreas() > 0) {
                        List<Camera.Area> focusAreas = new ArrayList<>();
                        focusAreas.add(new Camera.Area(focusRect,
                                FOCUS_AREA_LENGTH));
                        parameters.setFocusAreas(focusAreas);
                    }

                    // Example: a tap at the centre of the surface gives meteringX = meteringY = 0
                    // and a 200-wide square (-100,-100,100,100). A tap at (0,0) gives meteringX =
                    // 1000 and meteringY = -1000, so the rect is (-1000, 900, -900, 1000). Near an
                    // edge, the side that would leave the range is pinned to ±1000.
                    if (parameters.getMaxNumMeteringAreas() > 0) {
                        // map the touch point into the camera's rotated -1000..1000 area space
                        int meteringX = -x * 2000 / surfaceWidth + 1000;
                        int meteringY = y * 2000 / surfaceHeight - 1000;
                        int left = meteringY < -900 ? -1000 : meteringY - 100;
                        int top = meteringX < -900 ? -1000 : meteringX - 100;
                        int right = meteringY > 900 ? 1000 : meteringY + 100;
                        int bottom = meteringX > 900 ? 1000 : meteringX + 100;
                        Rect meteringRect = new Rect(left, top, right, bottom);

                        List<Camera.Area> meteringAreas = new ArrayList<>();
                        // The metering area gets weight 800, below the focus area's 1000.
                        meteringAreas.add(new Camera.Area(meteringRect,
                                800));

                        parameters.setMeteringAreas(meteringAreas);
                    }
                }
                mCamera.setParameters(parameters);
                mCamera.autoFocus(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to continuous-video focus only when the setting asks for it and the device supports
     * it. In every other case the parameters are left untouched.
     */
    @Override
    public void setAutoContinuousFocus(CameraSetting setting) {
        try {
            if (mCamera != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                if (setting != null && setting.isCAFEnabled() && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    mCamera.setParameters(parameters);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands a buffer back to the camera for the next frame delivered through
     * setPreviewCallbackWithBuffer. With no queued buffers, those frames are dropped.
     */
    @Override
    public void addCallbackBuffer(byte[] cb) {
        try {
            if (mCamera != null) {
                mCamera.addCallbackBuffer(cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to the base class value when no camera is open or the parameters cannot be read.
     */
    @Override
    public int getZoom() {
        try {
            if (mCamera != null) {
                return mCamera.getParameters().getZoom();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getZoom();
    }

    @Override
    public int getMaxZoom() {
        try {
            if (mCamera != null) {
                return mCamera.getParameters().getMaxZoom();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getMaxZoom();
    }


    /**
     * Type 1 clamps the value and applies it at once through the parameters. Type 2 starts an
     * animated smooth zoom to the clamped value. Type 0 ignores the request.
     */
    @Override
    public void setZoomValue(int zoomValue) {
        try {
            if (mCamera != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                int zoomType = getZoomsupportedType();
                switch (zoomType) {
                    case 1:
                        if (zoomValue < 0) {
                            zoomValue = 0;
                        } else if (zoomValue > parameters.getMaxZoom()) {
                            zoomValue = parameters.getMaxZoom();
                        }
                        parameters.setZoom(zoomValue);
                        mCamera.setParameters(parameters);
                        break;
                    case 2:
                        mCamera.startSmoothZoom(Math.max(0, Math.min(zoomValue, parameters.getMaxZoom())));
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when torch mode is listed and was applied. It returns false with no
     * camera, no flash, or on any exception.
     */
    @Override
    public boolean turnLightOn() {
        try {
            if (mCamera != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                List<String> supportedFlashModes = parameters.getSupportedFlashModes();
                if (supportedFlashModes != null && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    mCamera.setParameters(parameters);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Mirrors turnLightOn with FLASH_MODE_OFF, under the same rule for true and false.
     */
    @Override
    public boolean turnLightOff() {
        try {
            if (mCamera != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                List<String> supportedFlashModes = parameters.getSupportedFlashModes();
                if (supportedFlashModes != null && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    mCamera.setParameters(parameters);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
