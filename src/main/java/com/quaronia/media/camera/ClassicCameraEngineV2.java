/*
 * Drives one camera through the camera2 API behind the CameraEngine methods. open checks the
 * CAMERA permission and asks CameraManager to open a device asynchronously. stateCallback then
 * stores the device and, about 100 ms later, asks the handler from setHandler to start the
 * preview. configure reads the characteristics of mCameraID to derive the display orientation and
 * choose previewSize, which startCameraPreview uses to size the SurfaceTexture before it creates a
 * capture session with a repeating preview request. Focus and torch calls edit the shared
 * mPreviewRequestBuilder and resubmit it on mSession, so they only take effect once a preview
 * session exists.
 */
package com.quaronia.media.camera;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quaronia.media.CameraSetting;
import com.quaronia.media.camera.exceptions.NoPreviewSizeSupportedException;
import com.quaronia.media.utils.CameraUtil;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.nicevideo.util.Size;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
public class ClassicCameraEngineV2 extends CameraEngine {
    private static final String TAG = ClassicCameraEngineV2.class.getSimpleName();
    /**
     * Set in stateCallback.onOpened and cleared by release, onDisconnected and onError; callers
     * test it for null to tell whether a device is currently open.
     */
    private volatile CameraDevice mCamera;   // 相机对象
    /**
     * Loaded by configure; isFlashSupport and setFocus read it, so before the first configure the
     * flash is reported as unsupported.
     */
    private CameraCharacteristics mCharacteristics; // 相机特征，包含前后置，旋转角度
    private WeakReference<Context> mWeakContext;
    /**
     * Passed to openCamera and to every capture submission, and used to post the deferred preview
     * start; it stays null until setHandler is called.
     */
    private CameraManagerV2.CameraHandler mCameraHandler;
    private CameraManager cameraDeviceManager;
    private int rotation;

    private CameraCaptureSession mSession; // 创建会话
    /**
     * Recreated on each startCameraPreview. setFocus, turnLightOn and turnLightOff change it in
     * place, so an AF region or torch mode carries into every later request built from it until
     * the next preview start.
     */
    private CaptureRequest.Builder mPreviewRequestBuilder;  // 创建预览请求构建
    private SurfaceTexture mSurfaceTexture; // 展示预览的纹理
    /**
     * Wraps mSurfaceTexture for the current session; stopCameraPreview releases it, and the
     * session's onClosed releases its own captured reference.
     */
    private Surface surface;

    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }


    public ClassicCameraEngineV2(WeakReference<Context> context) {
        mWeakContext = context;
    }

    /**
     * Returns 0 when the device reports the front camera feature and otherwise falls back to
     * getBackCameraID, as it also does for a null context, so with no context switchCamera reopens
     * the back id.
     */
    private int getFrontCameraID(Context context) {
        if (context == null) {
            return getBackCameraID();
        }
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            return 0;
        } else {
            return getBackCameraID();
        }
    }

    private int getBackCameraID() {
        return 1;
    }


    /**
     * 配置相机参数
     */
    @Override
    public void configure(CameraSetting cameraSetting) {
        try {
            // Stored first so restartPreview can replay it; mCameraID must already have been set
            // by open, because the characteristics are looked up by that id.
            this.cameraSetting = cameraSetting;
            CameraManager manager = (CameraManager) mWeakContext.get().getSystemService(Context.CAMERA_SERVICE);
            mCharacteristics = manager.getCameraCharacteristics(String.valueOf(mCameraID));
            // The switch treats this value as degrees. A value that matches no case leaves
            // displayOrientation at 0.
            rotation = mCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            int displayOrientation = 0;
            switch (rotation) {
                case 0:
                    displayOrientation = 0;
                    break;
                case 90:
                    displayOrientation = 90;
                    break;
                case 180:
                    displayOrientation = 180;
                    break;
                case 270:
                    displayOrientation = 270;
                default:
                    break;
            }
            // A LENS_FACING of 0 turns the orientation by half a turn, so a sensor orientation of
            // 270 gives (270 + 180) % 360 = 90, while any other facing keeps 270.
            if (mCharacteristics.get(CameraCharacteristics.LENS_FACING) == 0) {
                displayOrientation += 180;
                displayOrientation %= 360;
            }
            mDisplayOrientation = displayOrientation;
            StreamConfigurationMap map = mCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            List<Size> sizeList = new ArrayList<>();
            // Converts each SurfaceTexture output size into the app's Size type to give the
            // preview candidates; the JPEG loop below does the same for picture sizes, which are
            // only logged.
            for (int i = 0; i < map.getOutputSizes(SurfaceTexture.class).length; i++) {
                sizeList.add(new com.quaronia.nicevideo.util.Size(map.getOutputSizes(SurfaceTexture.class)[i].getWidth(),
                        map.getOutputSizes(SurfaceTexture.class)[i].getHeight()));
            }
            LogUtil.info("Support preview sizes: " + sizeList.toString());
            List<Size> pictureSize = new ArrayList<>();
            for (int i = 0; i < map.getOutputSizes(ImageFormat.JPEG).length; i++) {
                pictureSize.add(new com.quaronia.nicevideo.util.Size(map.getOutputSizes(ImageFormat.JPEG)[i].getWidth(),
                        map.getOutputSizes(ImageFormat.JPEG)[i].getHeight()));
            }
            LogUtil.info("Support picture sizes: " + pictureSize.toString());
            // A registered listener gets first pick from the list that
            // CameraUtil.getFilterRatioList returns for the configured ratio, after
            // CameraUtil.sort; if it returns null, the automatic choice below runs.
            if (cameraPreviewSizeListener != null) {
                previewSize = cameraPreviewSizeListener.onPreviewSizeSelected(
                        CameraUtil.sort(CameraUtil.getFilterRatioList(sizeList, cameraSetting.getPrvSizeRatio())));
            }
            // Also skipped when previewSize is already non-null, for example when it was kept from
            // an earlier configure and no listener is registered.
            if (previewSize == null) {
                previewSize = CameraUtil.getOptimalPreviewSize(mDisplayOrientation, cameraSetting.getPrvSizeLevel(),
                        cameraSetting.getPrvSizeRatio(), sizeList);
            }
            // When neither source gives a size, this exception is caught below and reported to
            // cameraConfigListener instead of propagating.
            if (previewSize == null) {
                throw new NoPreviewSizeSupportedException(sizeList, cameraSetting.getPrvSizeRatio());
            }

            // Picks the JPEG size with the largest pixel area: 4000x3000 against 1920x1080 gives
            // 12000000 - 2073600 > 0, so signum 1 ranks the first size higher.
            android.util.Size largest = Collections.max(
                    Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)),
                    new Comparator<android.util.Size>() {
                        @Override
                        public int compare(android.util.Size lhs, android.util.Size rhs) {
                            return Long.signum(lhs.getWidth() * lhs.getHeight() - rhs.getHeight() * rhs.getWidth());
                        }
                    });
            int maxImageWidth = largest.getWidth();
            int maxImageHeight = largest.getHeight();
        } catch (Exception e) {
            // Every failure ends here, including a null context from mWeakContext.get() or a
            // missing stream map; without a cameraConfigListener it is not reported, and
            // mDisplayOrientation and previewSize keep whatever was set before the throw.
            if (cameraConfigListener != null) {
                cameraConfigListener.onConfigureFailed(e);
            }
            return;
        }
    }

    /**
     * 相机是否支持闪光灯
     */
    public boolean isFlashSupport() {
        // With no characteristics loaded yet, flash counts as unsupported; turnLightOn and
        // turnLightOff depend on this check.
        if (mCharacteristics == null) {
            return false;
        }
        return mCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
    }

    /**
     * 打开指定摄像头
     *
     * @param cameraId 摄像头 ID，越界时使用第一个摄像头
     */
    @Override
    public void open(int cameraId) {
        try {
            Context context = mWeakContext.get();
            if (context == null) { // context比较必要,不要随便弄为null
                throw new Exception("null context");
            }
            // Both failures are thrown so they share the catch below, which reports them through
            // openCameraListener.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                throw new Exception("has no camera permission");
            } else {
                cameraDeviceManager = (CameraManager) mWeakContext.get().getSystemService(Context.CAMERA_SERVICE);
                String[] cameras = cameraDeviceManager.getCameraIdList();
                if (cameraId < 0 || cameraId >= cameras.length) { // 防止越界
                    // The first id string must parse as an integer; ids {"0", "1"} with cameraId 5
                    // open id 0. A non-numeric id or an empty list throws here and is reported as
                    // an open failure.
                    cameraId = Integer.valueOf(cameras[0]);
                }
                // Returns before the device is open. Success arrives later in
                // stateCallback.onOpened, so mCameraID is recorded now while mCamera stays null
                // until then.
                cameraDeviceManager.openCamera(String.valueOf(cameraId), stateCallback, getHandler());
                mCameraID = cameraId;
                LogUtil.logAll("maomao CameraEngineV2 openCamera");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (openCameraListener != null) {
                openCameraListener.onOpenCameraFailed("open camera CameraAccessException " + e.getMessage());
            }
        }
    }

    @Override
    public void release() {
        // The session and surface are closed before the device, the reverse of the order in which
        // startCameraPreview builds on it.
        stopCameraPreview();
        if (mCamera != null) {
            try {
                mCamera.close();
                mCamera = null;
            } catch (Exception e) {
                release();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startPublish() {

    }

    public void restartPreview(int cameraID) {
        release();
        open(cameraID);
        if (cameraSetting != null) {
            // Re-reads the characteristics for the id that open just stored, so orientation and
            // preview size match the new camera before listeners hear of the switch.
            configure(cameraSetting);
            if (cameraStatusListener != null) {
                cameraStatusListener.onSwitchedCamera(cameraID, getDisplayOrientation());
            }
            if (mSurfaceTexture != null) {
                setPreviewTexture(mSurfaceTexture);
                // mCamera may still be null here because open completes asynchronously;
                // startCameraPreview then returns at once, and the start is left to the message
                // posted from stateCallback.onOpened.
                startCameraPreview();
            }
        } else {
            LogUtil.error(TAG + " restartPreview error");
        }
    }

    @Override
    public void setFocus(int focusX, int focusY, int focusArea, int surfaceWidth, int surfaceHeight,
                         Camera.AutoFocusCallback callback) {
        try {
            // Also needs a running preview: mPreviewRequestBuilder and mSession are only set by
            // startCameraPreview, and a null one throws into the catch, which reports failure to
            // the callback.
            if (mCamera != null) {
                //对焦区域
                Rect activeArray = mCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                // Scales the tap and area from surface pixels onto the sensor active array,
                // multiplying before dividing. A 4000x3000 array, a 1080x1920 surface, a tap at
                // (540, 960) and focusArea 200 give centre (2000, 1500), halves 370 and 156, and
                // the rect (1630, 1344, 2370, 1656). A zero surface size throws
                // ArithmeticException into the catch.
                int centerX = focusX * activeArray.width() / surfaceWidth;
                int centerY = focusY * activeArray.height() / surfaceHeight;
                int halfWidth = focusArea * activeArray.width() / surfaceWidth / 2;
                int halfHeight = focusArea * activeArray.height() / surfaceHeight / 2;
                Rect focusRect = new Rect(Math.max(centerX - halfWidth, 0), Math.max(centerY - halfHeight, 0),
                        Math.min(centerX + halfWidth, activeArray.width() - 1),
                        Math.min(centerY + halfHeight, activeArray.height() - 1));

                MeteringRectangle focusRectangle = new MeteringRectangle(focusRect, MeteringRectangle.METERING_WEIGHT_MAX);

                MeteringRectangle[] meteringRegions = new MeteringRectangle[]{focusRectangle};

                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, meteringRegions);
                //设置自动对焦模式
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_AUTO);
                // The start trigger goes out in a single capture and is then reset to idle, so
                // later requests built from the builder do not repeat it.
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
                mSession.capture(mPreviewRequestBuilder.build(), null, getHandler());
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
                mSession.setRepeatingRequest(mPreviewRequestBuilder.build(), null, getHandler());
                // Success is reported as soon as both requests are submitted, not when focusing
                // completes, and the Camera argument is always null.
                if (callback != null) {
                    callback.onAutoFocus(true, null);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onAutoFocus(false, null);
            }
        }
    }

    @Override
    public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                            Camera.PictureCallback jpeg, Camera.PictureCallback callback) {
        lockFocus();
    }

    @Override
    public void startCameraPreview() {
        try {
            // Needs both a texture from setPreviewTexture and an opened device; without either the
            // call does nothing and has to be repeated later.
            if (mSurfaceTexture == null || mCamera == null) return;
            LogUtil.logAll("maomao CameraEngineV2 startCameraPreview");
            //创建相机预览请求
            mPreviewRequestBuilder = mCamera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            // previewSize comes from configure, so configure must have succeeded for the current
            // camera before this runs.
            mSurfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            surface = new Surface(mSurfaceTexture);
            // Kept separately because the surface field is replaced on the next start, while
            // onClosed must release the surface that belongs to this session.
            final Surface sessionSurface = surface;
            mPreviewRequestBuilder.addTarget(surface);
            mCamera.createCaptureSession(Collections.singletonList(surface),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession session) {
                            try {
                                // A null mCamera means release or a device error happened while
                                // the session was being configured, so no request is started on
                                // it.
                                if (mCamera == null) {
                                    return;
                                }
                                mSession = session;
                                //设置自动对焦
                                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                mSession.setRepeatingRequest(mPreviewRequestBuilder.build(), null, getHandler());
                                LogUtil.logAll("maomao CameraEngineV2 PreviewStarted");
                                // The listener learns that the preview is ready only here, once
                                // frames are being requested, not when the device opens.
                                if (openCameraListener != null) {
                                    openCameraListener.onCameraPreviewReady();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                        }

                        @Override
                        public void onActive(@NonNull CameraCaptureSession session) {
                        }

                        @Override
                        public void onReady(@NonNull CameraCaptureSession session) {
                        }

                        @Override
                        public void onClosed(@NonNull CameraCaptureSession session) {
                            try {
                                // Releases only the surface this session was created with;
                                // stopCameraPreview may already have released it.
                                sessionSurface.release();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    }, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopCameraPreview() {
        // Closing the session later runs its onClosed, which also releases that session's surface;
        // when no preview was ever started, surface is null and the catch below absorbs the
        // failure.
        if (mSession != null) {
            mSession.close();
            mSession = null;
        }
        try {
            surface.release();
            surface = null;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void setFlashMode(String flashValue) {

    }

    @Override
    public void setAutoContinuousFocus(CameraSetting setting) {

    }

    @Override
    public int getZoomSupportedType() {
        return 0;
    }


    @Override
    public boolean switchCamera(Context context) {
        // Any current id other than getBackCameraID switches to the back id. The result is true
        // even if the restart fails, because failures are reported only through the listeners.
        if (getCameraID() == getBackCameraID()) {
            restartPreview(getFrontCameraID(context));
        } else {
            restartPreview(getBackCameraID());
        }
        return true;
    }

    @Override
    public boolean turnLightOn() {
        try {
            // Needs flash support from configure and a running session; a missing builder or
            // session throws into the inner catch, and the method returns false.
            if (mCamera != null && isFlashSupport()) {
                try {
                    mPreviewRequestBuilder.set(CaptureRequest.CONTROL_MODE,
                            CaptureRequest.CONTROL_MODE_AUTO);
                    // Torch mode stays in the builder, so later focus requests keep the light on
                    // until turnLightOff runs or a new preview start rebuilds the builder.
                    mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                    mSession.setRepeatingRequest(mPreviewRequestBuilder.build(), null, getHandler());
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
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
            if (mCamera != null && isFlashSupport()) {
                try {
                    mPreviewRequestBuilder.set(CaptureRequest.CONTROL_MODE,
                            CaptureRequest.CONTROL_MODE_AUTO);
                    // Clears the torch in the shared builder and in the repeating request; a
                    // preview restart also drops it, because startCameraPreview creates a fresh
                    // builder.
                    mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                    mSession.setRepeatingRequest(mPreviewRequestBuilder.build(), null, getHandler());
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback callback) {

    }

    @Override
    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        // Only stored here; nothing is drawn into it until the next startCameraPreview, and
        // onOpened checks it before it posts a start.
        this.mSurfaceTexture = surfaceTexture;
    }

    private void lockFocus() {
    }

    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            mCamera = camera;
            LogUtil.logAll("maomao CameraEngineV2 CameraOpened");
            // The 100 ms wait runs on its own thread so this callback returns at once; the start
            // is posted only if a texture and handler are present, otherwise the preview has to be
            // started after setPreviewTexture.
            new Thread() {
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (mSurfaceTexture != null && getHandler() != null) {
                        getHandler().sendStartPreview();
                        LogUtil.logAll("maomao CameraEngineV2 sendStartPreview");
                    }
                }
            }.start();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            // Clearing mCamera makes startCameraPreview, setFocus and the torch methods skip their
            // work until a new open succeeds.
            camera.close();
            mCamera = null;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            camera.close();
            mCamera = null;
            // Errors that come after a successful open are also reported as open failures, with
            // the camera2 error code appended.
            if (openCameraListener != null) {
                openCameraListener.onOpenCameraFailed("open camera error: " + error);
            }
        }
    };

    private final CameraManager.AvailabilityCallback availabilityCallback = new CameraManager.AvailabilityCallback() {
        @Override
        public void onCameraAvailable(@NonNull String cameraId) {
        }

        @Override
        public void onCameraUnavailable(@NonNull String cameraId) {
        }
    };

    /**
     * Null until setHandler is called, and in that case onOpened never posts the preview start.
     */
    public CameraManagerV2.CameraHandler getHandler() {
        return mCameraHandler;
    }

    public void setHandler(CameraManagerV2.CameraHandler handler) {
        this.mCameraHandler = handler;
    }

}
