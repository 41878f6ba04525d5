package unnamed;

/**
 * What the old record page's camera (CameraController) tells it: the preview shows and is ready,
 * the camera is idle again, a picture's JPEG bytes, a clip started, failed or reached its end, and
 * focus results.
 */
public interface CameraListener {
    void onPreviewAvailable();

    void onCameraIdle();

    void onCameraPreviewReady();

    void onPictureTaken(byte[] bytes);

    void onRecordStarted();

    void onRecordError(String error);

    void onFocusResult(boolean success);

    void onRecordComplete();
}
