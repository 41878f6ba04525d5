package start;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Stands in for the phone's camera (android.hardware.Camera). Robolectric's camera previews without ever producing a
 * frame; a phone's camera, while it previews, produces one frame at its preview rate: into its preview texture (whose
 * frame-available listener is told, as the texture's native side does) and to the preview callback on the looper of
 * the thread that started the preview. Here each frame is a plain grey one of the preview's size and format. With a
 * callback that takes buffers, each frame fills the oldest buffer the app added, and a frame with no buffer is dropped,
 * as on a phone. The phone has a back camera (0) and a front one (1), both mounted as a phone's are (Robolectric's
 * camera knows of none), whose preview and picture sizes and preview formats are a phone's: wide (16:9) sizes and YV12
 * among them, at up to 30 frames a second (Robolectric's offers two small 4:3 sizes, NV21 only, and a frame-rate range
 * that isn't in a phone's thousandths). The tests and the start run with it (robolectric.properties).
 */
@Implements(Camera.class)
public class CameraShadow extends ShadowCamera {
    /** The camera's preview and picture sizes (Phone gives camera2's cameras the same). */
    static final String PREVIEW_SIZES = "1920x1080,1280x720,960x540,640x480,320x240";
    static final String PICTURE_SIZES = "1920x1080,1280x960,1280x720,640x480";

    @RealObject
    private Camera camera;

    private Camera.PreviewCallback callback;
    private SurfaceTexture texture;
    private boolean withBuffer;
    private final ArrayDeque<byte[]> buffers = new ArrayDeque<>();
    private Thread frames;

    @Implementation
    protected static int getNumberOfCameras() {
        return 2;
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo info) {
        info.facing = cameraId == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        info.orientation = cameraId == 0 ? 90 : 270;
        info.canDisableShutterSound = true;
    }

    @Implementation
    protected Camera.Parameters getParameters() {
        Camera.Parameters p = super.getParameters();
        if (!String.valueOf(p.get("preview-size-values")).contains("1280x720")) {
            p.set("preview-size-values", PREVIEW_SIZES);
            p.set("picture-size-values", PICTURE_SIZES);
            p.set("preview-format-values", "yuv420sp,yuv420p");
            p.set("preview-fps-range-values", "(15000,30000),(30000,30000)");
            p.set("preview-fps-range", "15000,30000");
        }
        return p;
    }

    @Implementation
    protected void setPreviewCallback(Camera.PreviewCallback cb) {
        super.setPreviewCallback(cb);
        callback = cb;
        withBuffer = false;
    }

    @Implementation
    protected void setPreviewCallbackWithBuffer(Camera.PreviewCallback cb) {
        super.setPreviewCallbackWithBuffer(cb);
        callback = cb;
        withBuffer = true;
    }

    @Implementation
    protected void addCallbackBuffer(byte[] buffer) {
        if (buffer == null) return;
        synchronized (buffers) {
            buffers.add(buffer);
        }
    }

    @Implementation
    protected void setPreviewTexture(SurfaceTexture surfaceTexture) {
        texture = surfaceTexture;
    }

    @Implementation
    protected void startPreview() {
        super.startPreview();
        stopFrames();
        Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        Camera.Parameters p = getParameters();
        int[] range = new int[2];
        p.getPreviewFpsRange(range);
        long every = 1000L / Math.max(1, range[1] / 1000);
        Camera.Size size = p.getPreviewSize();
        int length = size.width * size.height * Math.max(1, ImageFormat.getBitsPerPixel(p.getPreviewFormat())) / 8;
        frames = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    Thread.sleep(every);
                    handler.post(() -> frame(length));
                }
            } catch (InterruptedException e) {
                // the preview stopped
            }
        }, "camera-preview");
        frames.setDaemon(true);
        frames.start();
    }

    private void frame(int length) {
        if (frames == null) return;
        if (texture != null) {
            ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
                    ReflectionHelpers.ClassParameter.from(WeakReference.class, new WeakReference<>(texture)));
        }
        Camera.PreviewCallback cb = callback;
        if (cb == null) return;
        byte[] data;
        if (withBuffer) {
            synchronized (buffers) {
                data = buffers.poll();
            }
            if (data == null || data.length < length) return;
        } else {
            data = new byte[length];
        }
        Arrays.fill(data, 0, length, (byte) 0x80);
        cb.onPreviewFrame(data, camera);
    }

    @Implementation
    protected void stopPreview() {
        stopFrames();
        super.stopPreview();
    }

    @Implementation
    protected void release() {
        stopFrames();
        super.release();
    }

    private void stopFrames() {
        if (frames != null) {
            frames.interrupt();
            frames = null;
        }
    }
}
