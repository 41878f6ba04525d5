/*
 * The camera opens only between onResume and onPause, because the paused flag starts true and
 * openCamera checks it. Preview starts only when an open camera and a ready surface both exist:
 * openCamera starts it if the surface is already there, otherwise surfaceCreated does. Picture
 * size, ratio, square mode and mute are stored in fields, so picture-size changes take effect on
 * the next camera open. The flash mode is applied at once when a camera is open and again on each
 * open. Only one picture can be in progress at a time; the takingPicture flag is cleared by the
 * picture callback, by a failed takePicture call, or by releaseCamera.
 */
package com.quaronia.common.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quaronia.utils.FileUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The in-app camera (android.hardware.Camera): a preview surface that opens the camera in
 * onResume and releases it in onPause, switches between back and front camera, cycles the flash
 * (off, auto, on) and takes a picture. The picture is turned upright by the device orientation
 * (from the accelerometer events passed to onSensorChanged), cropped to a square when asked, saved
 * as a JPEG in the cache and handed to the TakePictureListener as a file uri.
 */
@SuppressWarnings("deprecation")
public class Preview_V2 extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "Preview_V2";
    /**
     * The order of this array sets the cycle used by cycleFlashMode: off, then auto, then on, then
     * back to off.
     */
    private static final String[] FLASH_MODES = {
            Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_ON};

    public interface TakePictureListener {
        void onTakePicture(Uri uri);
    }

    private Camera camera;
    /**
     * The facing constant is passed directly as the id to Camera.open and Camera.getCameraInfo.
     * switchCamera swaps it between the back and front values.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * It starts true so that no camera is opened before the first onResume.
     */
    private boolean paused = true;
    /**
     * It is set by surfaceCreated and cleared by surfaceDestroyed. openCamera reads it to decide
     * whether it can start the preview right away.
     */
    private boolean surfaceReady = false;
    private boolean isSquare = false;
    private boolean mute = false;
    private double ratio = 0;
    private int pictureWidth = 0;
    private int pictureHeight = 0;
    /**
     * The device orientation holds 0, 90, 180 or 270 from the last accelerometer event, and stays
     * 0 until an event arrives. savePicture uses it to turn the picture upright.
     */
    private int deviceOrientation = 0;
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;
    /**
     * It blocks a second takePicture while the camera is still delivering the first picture.
     */
    private boolean takingPicture = false;
    private TakePictureListener takePictureListener;

    public Preview_V2(Context context) {
        super(context);
        init();
    }

    public Preview_V2(Context context, Bundle savedInstanceState) {
        super(context);
        init();
    }

    public Preview_V2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Registering as the holder's callback is what delivers surfaceCreated, surfaceChanged and
     * surfaceDestroyed to this view.
     */
    private void init() {
        getHolder().addCallback(this);
    }

    public void setCameraTakePictureListener(TakePictureListener listener) {
        this.takePictureListener = listener;
    }

    public void setIsSquare(boolean isSquare) {
        this.isSquare = isSquare;
        // requestLayout makes onMeasure run again with the new shape.
        requestLayout();
    }

    /** The preview's height / width ratio (e.g. 4/3); 0 fills the view. */
    public void setRatio(double ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    /** The picture size to ask the camera for (the nearest it supports is used). */
    public void setPictureSize(int width, int height) {
        // These values are read only in openCamera, so a change takes effect the next time the
        // camera is opened.
        this.pictureWidth = width;
        this.pictureHeight = height;
    }

    /** Turns the shutter sound off. */
    public void setMute(boolean mute) {
        // The mute flag is read in takePicture. When it is false, the shutter sound setting is
        // left as it is.
        this.mute = mute;
    }

    public boolean isPaused() {
        return paused;
    }

    public void onResume() {
        // The paused flag must be cleared before openCamera, because openCamera returns early
        // while paused is true.
        paused = false;
        openCamera();
    }

    public void onPause() {
        // Releasing the camera also resets takingPicture, so a picture still in progress when the
        // view pauses does not block later shots.
        paused = true;
        releaseCamera();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec's size is used whatever the spec mode. Square mode takes priority over ratio;
        // for example, a width of 1080 with a ratio of 4/3 gives a height of 1440.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (isSquare) {
            height = width;
        } else if (ratio > 0) {
            height = (int) (width * ratio);
        }
        setMeasuredDimension(width, height);
    }

    /** Follows the device orientation from accelerometer events. */
    public void onSensorChanged(SensorEvent event) {
        // Events from other sensors, or events without a sensor, leave the orientation unchanged.
        if (event == null || event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        // The axis with the stronger gravity decides the orientation. For example, x=9.8 and y=0.5
        // give 270, while x=0.3 and y=-9.6 give 180.
        if (Math.abs(x) > Math.abs(y)) {
            deviceOrientation = x > 0 ? 270 : 90;
        } else {
            deviceOrientation = y > 0 ? 0 : 180;
        }
    }

    public String getCurrentFlashMode() {
        return flashMode;
    }

    /** Moves to the next flash mode the camera supports and returns it. */
    public String cycleFlashMode() {
        // If flashMode is not in FLASH_MODES, the index stays 0 (off), so the cycle moves on to
        // auto.
        int index = 0;
        for (int i = 0; i < FLASH_MODES.length; i++) {
            if (FLASH_MODES[i].equals(flashMode)) {
                index = i;
            }
        }
        // supported stays null when no camera is open or getParameters throws, and then every mode
        // is accepted.
        List<String> supported = null;
        if (camera != null) {
            try {
                supported = camera.getParameters().getSupportedFlashModes();
            } catch (Exception ignored) {
            }
        }
        // The loop tries the following modes in order and takes the first one the camera supports.
        // For example, with the current mode off and a supported list of [off, on], step 1 (auto)
        // is skipped and step 2 picks on. Step 3 comes back to the current mode; if even that is
        // missing from a non-null supported list, flashMode does not change.
        for (int step = 1; step <= FLASH_MODES.length; step++) {
            String next = FLASH_MODES[(index + step) % FLASH_MODES.length];
            if (supported == null || supported.contains(next)) {
                flashMode = next;
                break;
            }
        }
        applyFlashMode();
        return flashMode;
    }

    /** Switches between the back and the front camera. */
    public void switchCamera() {
        // On a device with fewer than two cameras, the camera id is not changed.
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // While paused, the new id is only stored, and the next onResume opens that camera.
        if (!paused) {
            releaseCamera();
            openCamera();
        }
    }

    public void takePicture() {
        // With no open camera, or with a picture still in progress, the call does nothing.
        if (camera == null || takingPicture) {
            return;
        }
        takingPicture = true;
        try {
            if (mute) {
                camera.enableShutterSound(false);
            }
            // Only the JPEG callback is given, so there is no shutter callback and no raw data.
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    // The flag is cleared before saving, so a slow save or a failed save does not
                    // block the next shot.
                    takingPicture = false;
                    Uri uri = savePicture(data);
                    try {
                        // The camera stops its preview after taking a picture, so the preview is
                        // restarted here to keep the view live.
                        cam.startPreview();
                    } catch (Exception e) {
                        Log.e(TAG, "restart preview: " + e);
                    }
                    // The listener is called only when the picture was saved; a failed save is
                    // only logged.
                    if (uri != null && takePictureListener != null) {
                        takePictureListener.onTakePicture(uri);
                    }
                }
            });
        } catch (Exception e) {
            // If takePicture throws, no callback will come, so the flag has to be cleared here.
            takingPicture = false;
            Log.e(TAG, "takePicture: " + e);
        }
    }

    private Uri savePicture(byte[] data) {
        if (data == null) {
            return null;
        }
        FileOutputStream out = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                return null;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            // The camera's mounting angle is combined with the device orientation. For example, a
            // back camera with orientation 90 and a device orientation of 90 gives a rotation of
            // 180. A front camera with orientation 270 and a device orientation of 90 gives
            // (270-90+360)%360 = 180.
            int rotation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (info.orientation - deviceOrientation + 360) % 360
                    : (info.orientation + deviceOrientation) % 360;
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // The front camera's picture is mirrored horizontally after the rotation.
                matrix.postScale(-1, 1);
            }
            int x = 0;
            int y = 0;
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // The square crop is centred on the picture and taken before the matrix is applied.
            // For example, a 4000x3000 picture gives side=3000, x=500 and y=0.
            if (isSquare) {
                int side = Math.min(w, h);
                x = (w - side) / 2;
                y = (h - side) / 2;
                w = side;
                h = side;
            }
            // The crop region and the rotation or mirror are applied in one step; true turns on
            // filtering while the bitmap is transformed.
            Bitmap result = Bitmap.createBitmap(bitmap, x, y, w, h, matrix, true);
            // The file gets a random .jpg name in the "photo" cache folder, so each shot creates a
            // new file.
            File file = new File(StorageUtils.getCacheDir(getContext(), "photo"), FileUtils.getRandomFileName(".jpg"));
            out = new FileOutputStream(file);
            result.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.flush();
            return Uri.fromFile(file);
        } catch (Exception e) {
            Log.e(TAG, "save picture: " + e);
            return null;
        } finally {
            // The stream is closed on both success and failure.
            com.quaronia.utils.CloseUtil.close(out);
        }
    }

    private void openCamera() {
        // These checks keep a single open camera at a time, and none while paused.
        if (camera != null || paused) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters params = camera.getParameters();
            if (pictureWidth > 0 && pictureHeight > 0 && params.getSupportedPictureSizes() != null) {
                Camera.Size best = null;
                // The picture size closest in area to the requested size is chosen; aspect ratio
                // is not compared. For example, a request for 1920x1080 (2073600 pixels) against
                // 1280x720 (a difference of 1152000) and 2048x1536 (a difference of 1072128) picks
                // 2048x1536.
                long target = (long) pictureWidth * pictureHeight;
                for (Camera.Size size : params.getSupportedPictureSizes()) {
                    if (best == null || Math.abs((long) size.width * size.height - target)
                            < Math.abs((long) best.width * best.height - target)) {
                        best = size;
                    }
                }
                if (best != null) {
                    params.setPictureSize(best.width, best.height);
                }
            }
            List<String> focusModes = params.getSupportedFocusModes();
            // Continuous picture focus is used only when the camera lists it; otherwise the focus
            // mode is left as it is.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(params);
            camera.setDisplayOrientation(displayOrientation());
            applyFlashMode();
            // If the surface is not ready yet, surfaceCreated starts the preview later.
            if (surfaceReady) {
                startPreview();
            }
        } catch (Exception e) {
            Log.e(TAG, "open camera " + cameraId + ": " + e);
            // After a failed open, releasing the camera leaves it null, so later calls treat the
            // camera as closed.
            releaseCamera();
        }
    }

    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For the front camera, the orientation is counted the other way to match the mirrored
            // preview. For example, a front camera with orientation 270 gives 90, and a back
            // camera with orientation 90 gives 90.
            return (360 - info.orientation % 360) % 360;
        }
        return info.orientation % 360;
    }

    private void applyFlashMode() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            List<String> supported = params.getSupportedFlashModes();
            // An unsupported mode is not sent to the camera, though flashMode still keeps the
            // value.
            if (supported != null && supported.contains(flashMode)) {
                params.setFlashMode(flashMode);
                camera.setParameters(params);
            }
        } catch (Exception e) {
            Log.e(TAG, "flash: " + e);
        }
    }

    private void startPreview() {
        try {
            // The caller must make sure the camera is open. The preview is drawn on this view's
            // own surface.
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "start preview: " + e);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (Exception ignored) {
            }
            camera.release();
            camera = null;
        }
        // This is cleared even when no camera was open, so the next takePicture is not blocked.
        takingPicture = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview is stopped and started again so that it follows the surface's new size or
        // format.
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (Exception ignored) {
            }
            startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Once the surface is gone, the camera stays open but its preview stops, until
        // surfaceCreated starts it again.
        surfaceReady = false;
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (Exception ignored) {
            }
        }
    }
}
