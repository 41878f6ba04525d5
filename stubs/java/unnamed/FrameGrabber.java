package unnamed;

import android.graphics.Bitmap;

/** Stand-in for the video camera engine's frame grabber: how a grabbed preview frame is handed back. */
public final class FrameGrabber {

    private FrameGrabber() {
    }

    public interface Callback {
        void onFrameCaptured(Bitmap bitmap);
    }
}
