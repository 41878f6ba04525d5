/*
 * Apart from focus, which reports at once, listener calls and frame callbacks are posted to a
 * main-looper Handler, so they run after the triggering method returns. Posted listener calls
 * check at run time that a listener is still set. stopPreview, and so release, drops every pending
 * post, including the preview-ready call and the clip timer. startRecord marks the clip start, and
 * stopRecord turns it into a length and resets it to 0. The automatic end at maxDuration comes
 * only if startDurationTimer is also called and recordStart is still nonzero when the timer fires.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.quaronia.media.CameraSetting;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;
import com.quaronia.nicevideo.util.Size;
import com.quaronia.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Stand-in for the video camera engine of the old record page (camera preview, clip recording and
 * picture taking, a device the tree has no engine for). The preview starts at once and shows
 * nothing; it reports its steps to the CameraListener as the engine does: a picture or a grabbed
 * frame is a plain grey picture of the encode size, and a clip is timed (it ends by itself at the
 * maximum length) but no file is written. Zoom is not supported.
 */
public class CameraController {

    private static final int MIN_VIDEO_DURATION_MS = 3000;

    private final StoryRecorderConfiguration recorderConfiguration = new StoryRecorderConfiguration();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraListener listener;
    private CameraSetting cameraSetting;
    private int cameraId;
    private int maxDuration = 30 * 1000;
    private boolean previewing;
    private long recordStart;

    public CameraController(Context context, SurfaceView surfaceView) {
        File dir = StorageUtils.getStorageDir(context, "nice-video-process");
        recorderConfiguration.setOutputProcessFileDir(dir);
        recorderConfiguration.setOutputPictureFile(new File(dir, "video-shot.jpg"));
        recorderConfiguration.setOutputRTProcessAVFile(new File(dir, "video-clip.mp4"));
    }

    public void setListener(CameraListener listener) {
        this.listener = listener;
    }

    public void setCameraSetting(CameraSetting cameraSetting) {
        this.cameraSetting = cameraSetting;
        this.cameraId = cameraSetting.getReqCameraId();
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMinVideoDuration() {
        return MIN_VIDEO_DURATION_MS;
    }

    public StoryRecorderConfiguration getRecorderConfiguration() {
        return recorderConfiguration;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void startPreview() {
        previewing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (previewing && listener != null) {
                    listener.onPreviewAvailable();
                    listener.onCameraPreviewReady();
                }
            }
        });
    }

    public void stopPreview(boolean turnOffScreen) {
        previewing = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        stopPreview(true);
        listener = null;
    }

    public void switchCamera() {
        cameraId = cameraId == 0 ? 1 : 0;
    }

    public int getCameraId() {
        return cameraId;
    }

    public void setFlashMode(String flashMode) {
    }

    public void setBeautyEnabled(boolean enabled) {
    }

    public boolean isZoomSupported() {
        return false;
    }

    public int getMaxZoom() {
        return 0;
    }

    public void setZoom(int zoom) {
    }

    public void focus(int x, int y) {
        if (listener != null) {
            listener.onFocusResult(true);
        }
    }

    public void takePicture() {
        Bitmap frame = frame();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        frame.recycle();
        final byte[] jpeg = out.toByteArray();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPictureTaken(jpeg);
                    listener.onCameraIdle();
                }
            }
        });
    }

    public void prepareRecord() {
    }

    public void startRecord(VideoProcessParams params) {
        recordStart = SystemClock.elapsedRealtime();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRecordStarted();
                }
            }
        });
    }

    /** A started clip ends by itself at the maximum length. */
    public void startDurationTimer() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recordStart != 0 && listener != null) {
                    listener.onRecordComplete();
                }
            }
        }, maxDuration);
    }

    /** Ends the clip and gives its length in milliseconds. */
    public int stopRecord() {
        int duration = recordStart == 0 ? 0 : (int) (SystemClock.elapsedRealtime() - recordStart);
        recordStart = 0;
        return duration;
    }

    public void captureFrame(final FrameGrabber.Callback callback) {
        final Bitmap frame = frame();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFrameCaptured(frame);
            }
        });
    }

    private Bitmap frame() {
        Size size = cameraSetting == null ? null : cameraSetting.getEncodeSize();
        int width = size == null ? 480 : size.getWidth();
        int height = size == null ? 640 : size.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        return bitmap;
    }
}
