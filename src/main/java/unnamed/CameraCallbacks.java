package unnamed;

import android.view.MotionEvent;

/** The listeners a camera preview (com.quaronia.nice_camera.NiceCameraSurfaceView) reports to. */
public interface CameraCallbacks {

    /** Gets each picture the preview takes. */
    interface TakePictureListener {
        void onPictureTaken(PictureData picData);
    }

    /** Told when a tap starts focusing and when focusing ends. */
    interface FocusCallBackListener {
        void onFocusStart(MotionEvent motionEvent);

        void onFocusFinished(boolean success);
    }

    /** Told when the camera can't be opened. */
    interface OpenCameraErrorListener {
        void onOpenCameraError(Exception e);
    }
}
