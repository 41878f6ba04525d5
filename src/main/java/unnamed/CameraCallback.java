package unnamed;

/**
 * What the story camera (StoryCameraManager) tells its screen: ready, a shot started, a picture's
 * JPEG bytes, a clip started or stopped, a lens asks for its tip, an error, and focus results.
 */
public interface CameraCallback {
    void onCameraPrepared();

    void onCameraShootStart();

    void onPictureTaken(byte[] data);

    void onVideoStarted();

    void onVideoStopped();

    void onLensTipRequested();

    void onShootError(String error);

    void onFocusResult(boolean success);

    void onFocusCleared();
}
