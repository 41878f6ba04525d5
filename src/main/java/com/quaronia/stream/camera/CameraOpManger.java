/*
 * Wraps the shared CameraEngine behind ICameraOperation, adding null checks, front/back switching
 * and a restart sequence. openCamera obtains the engine and opens a camera id; configure,
 * setPreviewTexture and startCameraPreview then act on that engine. The last setting and texture
 * are remembered so that restartPreview can replay them on a freshly opened camera. Most calls
 * made while there is no engine only log a warning and do nothing. Each configure and each
 * successful restart is reported through CameraStatusListner with a camera id and the engine's
 * display orientation.
 */
package com.quaronia.stream.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.quaronia.media.CameraSetting;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.nicevideo.util.Size;

import java.lang.ref.WeakReference;

public class CameraOpManger implements ICameraOperation {

    private static final String TAG = CameraOpManger.class.getSimpleName();
    private CameraEngine cameraEngine;
    private CameraSetting mCameraStreamingSetting;
    /**
     * Weak, so this object does not keep the context alive. Once the context is cleared, opening
     * is refused and the front-camera lookup falls back to the back camera.
     */
    private WeakReference<Context> mContextWeakReference;
    private SurfaceTexture mSurfaceTexture;
    /**
     * Kept here instead of only on the engine, so that it is applied to whatever engine each
     * openCamera call obtains.
     */
    private CameraEngine.OpenCameraListener mOpenCameraListener;

    private CameraStatusListner mCameraStatusListner;

    public CameraOpManger(Context context) {
        mContextWeakReference = new WeakReference<>(context);
    }

    public void setCameraStatusListner(CameraStatusListner cameraStatusListner) {
        mCameraStatusListner = cameraStatusListner;
    }

    @Override
    public void openCamera() {
        openCamera(CameraEngine.DEFAULT_CAMERA_ID);
    }

    @Override
    public void openCamera(int cameraId) {
        // Returns early when the context is gone and leaves cameraEngine as it was.
        if (mContextWeakReference.get() == null) {
            LogUtil.warning("open camera error, weak ref is null");
            return;
        }
        // Any exception from buildInstance, setOpenCameraListener or open is logged and not
        // rethrown, so callers get no error back from this method.
        try {
            cameraEngine = CameraEngine.buildInstance(mContextWeakReference.get(), true);
            cameraEngine.setOpenCameraListener(mOpenCameraListener);

            cameraEngine.open(cameraId);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("CameraOpManger openCamera failed", e);
        }
    }


    @Override
    public void closeCamera() {
        // Releases and forgets the engine, so later calls take their null-engine paths until
        // openCamera runs again.
        if (cameraEngine != null) {
            cameraEngine.release();
            cameraEngine = null;
        }
    }

    @Override
    public void configure(CameraSetting cameraStreamingSetting) {

        if (cameraEngine != null) {
            // The setting is stored only when an engine exists, so a configure call made before
            // openCamera is not replayed by restartPreview.
            mCameraStreamingSetting = cameraStreamingSetting;
            cameraEngine.configure(mCameraStreamingSetting);
            if (mCameraStatusListner != null) {
                // Reported after configure, so the listener receives the id and orientation the
                // engine holds at that point.
                mCameraStatusListner.onSwitchedCamera(getCameraID(), getDisplayRotation());
            }
        }else{
            LogUtil.warning("CameraOpManger configure cameraEngine is null, please check create cameraEngine");
        }
    }

    @Override
    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        if (cameraEngine != null) {
            mSurfaceTexture = surfaceTexture;
            cameraEngine.setPreviewTexture(mSurfaceTexture);
        }else{
            LogUtil.warning("CameraOpManger setPreviewTexture cameraEngine is null, please check create cameraEngine");
        }

    }

    @Override
    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback previewCallback) {
        if (cameraEngine != null) {
            cameraEngine.setPreviewCallbackWithBuffer(previewCallback);
        }else{
            LogUtil.warning("CameraOpManger setPreviewCallbackWithBuffer cameraEngine is null, please check create cameraEngine");
        }
    }

    @Override
    public void startCameraPreview() {
        if (cameraEngine != null) {
            cameraEngine.startCameraPreview();
        }else{
            LogUtil.warning("CameraOpManger startCameraPreview cameraEngine is null, please check create cameraEngine");
        }
    }

    @Override
    public void stopCameraPreview() {
        if (cameraEngine != null) {
            cameraEngine.stopCameraPreview();
        }else{
            LogUtil.warning("CameraOpManger stopCameraPreview cameraEngine is null, please check create cameraEngine");
        }
    }

    @Override
    public void release() {
        // Unlike closeCamera, this keeps the engine reference after releasing it.
        if (cameraEngine != null) {
            cameraEngine.release();
        }else{
            LogUtil.warning("CameraOpManger release cameraEngine is null, please check create cameraEngine");
        }
    }

    @Override
    public int getZoomsupportedType() {
        return (cameraEngine != null) ? cameraEngine.getZoomsupportedType() : 0;
    }

    @Override
    public boolean switchCamera() {
        // Toggles by facing: on the back camera it reopens the front one, otherwise it reopens the
        // back one. With no front camera, getFrontCameraID returns the back id, so the back camera
        // is simply reopened. The method returns true in every case.
        if (cameraEngine.getCameraID() == getBackCameraID()) {
            restartPreview(getFrontCameraID());
        } else {
            restartPreview(getBackCameraID());
        }
        return true;
    }

    @Override
    public int getCameraID() {
        return (cameraEngine != null) ? cameraEngine.getCameraID() : CameraEngine.DEFAULT_CAMERA_ID;
    }

    @Override
    public void addCallbackBuffer(byte[] bytes) {
        if (cameraEngine != null) {
            cameraEngine.addCallbackBuffer(bytes);
        }else{
            LogUtil.warning("CameraOpManger addCallbackBuffer cameraEngine is null, please check create cameraEngine");
        }
    }

    @Override
    public void restartPreview(int cameraId) {
        // Full reopen sequence: release the old engine, open the new id, reapply the stored
        // setting, notify the listener, and, if a texture was bound earlier, rebind it and start
        // the preview.
        if (cameraEngine != null) {
            cameraEngine.release();
            cameraEngine = null;
        }
        openCamera(cameraId);
        // If no setting was ever stored or no engine was assigned by openCamera, only an error is
        // logged and the preview stays stopped.
        if (mCameraStreamingSetting != null && cameraEngine != null) {
            cameraEngine.configure(mCameraStreamingSetting);

            if (mCameraStatusListner != null) {
                mCameraStatusListner.onSwitchedCamera(cameraId, getDisplayRotation());
            }

            // Without a stored texture the camera is configured but the preview is not started.
            if (mSurfaceTexture != null) {
                cameraEngine.setPreviewTexture(mSurfaceTexture);
                cameraEngine.startCameraPreview();
            }
        } else {
            LogUtil.error(TAG + " restartPreview error");
        }
    }

    @Override
    public void restartPreview() {

        // Reopens the same facing. The id is mapped through the getters, so any camera other than
        // the back id is reopened as getFrontCameraID.
        if(cameraEngine==null){
            return;
        }

        if (cameraEngine.getCameraID() == getBackCameraID()) {
            restartPreview(getBackCameraID());
        } else {
            restartPreview(getFrontCameraID());
        }

    }

    @Override
    public void switchFlashMode(String flashMode) {

    }

    @Override
    public void setCameraConfigListener(CameraEngine.CameraConfigListener cameraConfigListener) {
        // Applied only to the current engine and not stored here; with no engine the call is only
        // logged.
        if (cameraEngine != null) {
            cameraEngine.setCameraConfigListener(cameraConfigListener);
        }else{
            LogUtil.warning("CameraOpManger setCameraConfigListener cameraEngine is null, please check create cameraEngine");
        }
    }

    @Override
    public void setOpenCameraListener(CameraEngine.OpenCameraListener openCameraListener) {
        mOpenCameraListener = openCameraListener;
    }

    @Override
    public void setCameraPreviewSizeListener(CameraEngine.CameraPreviewSizeListener cameraPreviewSizeListener) {
        // Like setCameraConfigListener, this is not stored here and needs an existing engine to
        // take effect.
        if (cameraEngine != null) {
            cameraEngine.setCameraPreviewSizeListener(cameraPreviewSizeListener);
        }else{
            LogUtil.warning("CameraOpManger setCameraPreviewSizeListener cameraEngine is null, please check create cameraEngine");
        }
    }

    @Override
    public Size getPreviewSize() {
        return (cameraEngine != null) ? cameraEngine.getPreviewSize() : null;
    }

    @Override
    public int getDisplayRotation() {
        return (cameraEngine != null) ? cameraEngine.getDisplayOrientation() : 0;
    }

    @Override
    public void setFocus(int touchX, int touchY, int areaSize, int surfaceWidth, int surfaceHeight, Camera.AutoFocusCallback callback) {
        if (cameraEngine != null) {
            cameraEngine.setFoucus(touchX, touchY, areaSize, surfaceWidth, surfaceHeight, callback);
        }
    }

    @Override
    public void setAutoContinuousFocus() {
        if (cameraEngine != null && mCameraStreamingSetting != null) {
            cameraEngine.setAutoContinuousFocus(mCameraStreamingSetting);
        }
    }

    @Override
    public int getZoom() {
        return (cameraEngine != null) ? cameraEngine.getZoom() : 0;
    }

    @Override
    public int getMaxZoom() {
        return (cameraEngine != null) ? cameraEngine.getMaxZoom() : 0;
    }

    @Override
    public void setZoomValue(int zoom) {
        if (cameraEngine != null) {
            cameraEngine.setZoomValue(zoom);
        }
    }

    @Override
    public boolean turnLightOn() {
        return cameraEngine != null ? cameraEngine.turnLightOn() : false;
    }

    @Override
    public boolean turnLightOff() {
        return cameraEngine != null ? cameraEngine.turnLightOff() : false;
    }

    @Override
    public Camera.CameraInfo getTorchInfo(int cameraId) {
        // Fills the platform CameraInfo for the given id directly, whether or not an engine is
        // open.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info;
    }

    /**
     * Uses the platform facing constant as the camera id. With no front-camera feature, or with
     * the context gone, it falls back to the back id.
     */
    private int getFrontCameraID() {
        if (mContextWeakReference.get() != null && mContextWeakReference.get().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            return Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        return getBackCameraID();
    }

    private int getBackCameraID() {
        return Camera.CameraInfo.CAMERA_FACING_BACK;
    }


    /**
     * Notified after configure and after each successful restart, with the camera id and the
     * engine's display orientation.
     */
    public interface CameraStatusListner {
        void onSwitchedCamera(int cameraID, int presentDegress);
    }
}
