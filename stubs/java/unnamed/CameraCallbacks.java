package unnamed;

import android.view.MotionEvent;

/**
 * Stand-in for the listeners of the camera library's photo camera view
 * (com.quaronia.nice_camera.NiceCameraSurfaceView): a shot, focus, and the camera opening or failing to.
 */
public final class CameraCallbacks {

    private CameraCallbacks() {
    }

    public interface TakePictureListener {
        void onPictureTaken(PictureData pictureData);
    }

    public interface FocusCallbackListener {
        void onFocusStart(MotionEvent focusCenter);

        void onFocusResult(boolean success);
    }

    /** The same two calls under the names the square camera (glcamera) uses. */
    public interface FocusCallBackListener {
        void onFocusStart(MotionEvent motionEvent);

        void onFocusFinished(boolean success);
    }

    public interface OpenCameraErrorListener {
        void onOpenCameraError(Exception e);
    }

    public interface OpenCameraListener {
        void onOpenCamera();
    }
}
