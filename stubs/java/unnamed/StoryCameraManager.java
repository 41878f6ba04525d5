/*
 * openCamera posts onCameraPrepared then onFocusCleared to the UI thread, skipping both if the
 * camera was closed or no callback was set by then; the flash, beauty, lens and zoom setters do
 * nothing, and focusAt always reports success.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.quaronia.media.CameraSetting;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;
import com.quaronia.nicevideo.util.Size;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the story camera engine (camera preview with beauty and lens rendering, clip
 * recording and picture taking, a device the tree has no engine for). It opens at once, shows no
 * preview, and reports its steps to the CameraCallback as the engine does: a shot or a captured frame
 * is a plain grey picture of the encode size, and a clip is timed but no file is written. Zoom is
 * not supported.
 */
public class StoryCameraManager {

    private static final int MIN_RECORD_DURATION_MS = 1000;

    private final Context context;
    private final StoryRecorderConfiguration mediaConfig;
    private CameraCallback callback;
    private CameraSetting cameraSetting;
    private boolean opened;
    private int cameraId;
    private long recordStart;
    private final PictureProcessor processor = new PictureProcessor();

    public StoryCameraManager(Context context, SurfaceView preview, boolean lowBitrate) {
        this.context = context;
        this.mediaConfig = new StoryRecorderConfiguration(lowBitrate);
        java.io.File dir = com.quaronia.utils.StorageUtils.getStorageDir(context, "nice-story-process");
        mediaConfig.setOutputPictureFile(new java.io.File(dir, "story-shot.jpg"));
        mediaConfig.setOutputRTProcessAVFile(new java.io.File(dir, "story-clip.mp4"));
    }

    public void setCameraCallback(CameraCallback callback) {
        this.callback = callback;
    }

    public void setCameraSetting(CameraSetting cameraSetting) {
        this.cameraSetting = cameraSetting;
        this.cameraId = cameraSetting.getReqCameraId();
    }

    public boolean isCameraOpened() {
        return opened;
    }

    public void openCamera() {
        opened = true;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (opened && callback != null) {
                    callback.onCameraPrepared();
                    callback.onFocusCleared();
                }
            }
        });
    }

    public void closeCamera() {
        opened = false;
    }

    public void release() {
        opened = false;
        callback = null;
        processor.release();
    }

    public void switchCamera() {
        cameraId = cameraId == 0 ? 1 : 0;
        if (opened) {
            openCamera();
        }
    }

    public int getCameraId() {
        return cameraId;
    }

    public void setFlashMode(String flashMode) {
    }

    public void setBeautyEnabled(boolean enabled) {
    }

    public void setLensElement(LensElement lensElement) {
    }

    public boolean isZoomSupported() {
        return false;
    }

    public int getMaxZoom() {
        return 0;
    }

    public void setZoom(int zoom) {
    }

    public void focusAt(int x, int y) {
        if (callback != null) {
            callback.onFocusResult(true);
        }
    }

    public StoryRecorderConfiguration getMediaConfig() {
        return mediaConfig;
    }

    public int getMinRecordDuration() {
        return MIN_RECORD_DURATION_MS;
    }

    public void prepareCapture() {
        if (callback != null) {
            callback.onCameraShootStart();
        }
    }

    public void prepareRecording(VideoProcessParams params) {
        if (callback != null) {
            callback.onVideoStarted();
        }
    }

    public void startRecording() {
        recordStart = SystemClock.elapsedRealtime();
    }

    /** Ends the clip and gives its length in milliseconds. */
    public int stopRecording() {
        // A recordStart of zero marks no recording under way, so a second stop in a row gives 0.
        int duration = recordStart == 0 ? 0 : (int) (SystemClock.elapsedRealtime() - recordStart);
        recordStart = 0;
        return duration;
    }

    public void takePicture() {
        Bitmap frame = frame();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        frame.recycle();
        final byte[] jpeg = out.toByteArray();
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPictureTaken(jpeg);
                }
            }
        });
    }

    public void captureBitmap(PictureProcessor.Callback callback) {
        processor.process(frame(), callback);
    }

    private Bitmap frame() {
        // With no setting or no encode size the frame is 720 by 1280; a failed file write is only
        // logged and the bitmap is still returned.
        Size size = cameraSetting == null ? null : cameraSetting.getEncodeSize();
        int width = size == null ? 720 : size.getWidth();
        int height = size == null ? 1280 : size.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        // The shot is written to the picture file, as the engine writes its shots.
        try {
            java.io.FileOutputStream os = new java.io.FileOutputStream(mediaConfig.getOutputPictureFile());
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            } finally {
                os.close();
            }
        } catch (java.io.IOException e) {
            ErrorLogger.log(e);
        }
        return bitmap;
    }
}
