package unnamed;

import android.graphics.Bitmap;

/**
 * Stand-in for the story engine's picture processor, which renders the camera frame with the
 * beauty and lens effects: it hands back the frame it is given, unchanged.
 */
public class PictureProcessor {

    public interface Callback {
        void onBitmapReady(Bitmap bitmap);
    }

    public void process(final Bitmap frame, final Callback callback) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onBitmapReady(frame);
            }
        });
    }

    public void release() {
    }
}
