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
 * as on a phone. The tests and the start run with it (robolectric.properties).
 */
@Implements(Camera.class)
public class CameraShadow extends ShadowCamera {
    @RealObject
    private Camera camera;

    private Camera.PreviewCallback callback;
    private SurfaceTexture texture;
    private boolean withBuffer;
    private final ArrayDeque<byte[]> buffers = new ArrayDeque<>();
    private Thread frames;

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
        int[] range = {20000, 20000};
        if (p.get("preview-fps-range") != null) p.getPreviewFpsRange(range);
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
