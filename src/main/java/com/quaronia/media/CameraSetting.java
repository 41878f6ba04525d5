/*
 * Holds the camera request as plain mutable fields and applies no validation or derivation of its
 * own. The defaults are camera id 0, MEDIUM level, 16:9 ratio, continuous focus and recording hint
 * off, and rotation 0. The three sizes stay null until their setters run.
 */
package com.quaronia.media;

import com.quaronia.nicevideo.util.Size;

/**
 * What a recorder or a live stream asks of the camera: which camera, the preview size level and
 * ratio (the engine picks the supported preview size from them), the preview, picture and encode
 * sizes, continuous auto focus, the recording hint and the display rotation. Setters chain.
 */
public class CameraSetting {

    public enum PREVIEW_SIZE_LEVEL {
        SMALL,
        MEDIUM,
        LARGE
    }

    public enum PREVIEW_SIZE_RATIO {
        RATIO_4_3,
        RATIO_16_9
    }

    /**
     * The id is stored as given, with no range check against the cameras the device has.
     */
    private int reqCameraId = 0;
    private boolean cafEnabled = false;
    private boolean recordingHint = false;
    private int cameraDisplayOrientation = 0;
    private PREVIEW_SIZE_LEVEL prvSizeLevel = PREVIEW_SIZE_LEVEL.MEDIUM;
    private PREVIEW_SIZE_RATIO prvSizeRatio = PREVIEW_SIZE_RATIO.RATIO_16_9;
    private Size previewSize;
    private Size pictureSize;
    private Size encodeSize;

    public CameraSetting setCameraId(int cameraId) {
        this.reqCameraId = cameraId;
        return this;
    }

    public int getReqCameraId() {
        return reqCameraId;
    }

    /**
     * Returns the same field as getReqCameraId, so the requested id also serves as the facing id.
     */
    public int getCameraFacingId() {
        return reqCameraId;
    }

    public CameraSetting setContinuousFocusModeEnabled(boolean enabled) {
        this.cafEnabled = enabled;
        return this;
    }

    public boolean isCAFEnabled() {
        return cafEnabled;
    }

    public CameraSetting setRecordingHint(boolean recordingHint) {
        this.recordingHint = recordingHint;
        return this;
    }

    public boolean isRecordingHint() {
        return recordingHint;
    }

    /**
     * The display rotation (Surface.ROTATION_*) the preview is shown at.
     */
    public CameraSetting setCameraDisplayOrientation(int orientation) {
        // The value is stored unchanged, so it must already be one of the Surface.ROTATION_*
        // constants.
        this.cameraDisplayOrientation = orientation;
        return this;
    }

    public int getCameraDisplayOrientation() {
        return cameraDisplayOrientation;
    }

    public CameraSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL level) {
        this.prvSizeLevel = level;
        return this;
    }

    public PREVIEW_SIZE_LEVEL getPrvSizeLevel() {
        return prvSizeLevel;
    }

    public CameraSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO ratio) {
        this.prvSizeRatio = ratio;
        return this;
    }

    public PREVIEW_SIZE_RATIO getPrvSizeRatio() {
        return prvSizeRatio;
    }

    /**
     * Builds a new Size from the two ints, while the picture and encode setters store the Size
     * object they are passed.
     */
    public CameraSetting setPreviewSize(int width, int height) {
        this.previewSize = new Size(width, height);
        return this;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    /**
     * Gives 0 while no preview size is set, so callers get a number rather than a null Size; after
     * setPreviewSize(1280, 720) it returns 1280.
     */
    public int getCameraPreviewWidth() {
        return previewSize == null ? 0 : previewSize.getWidth();
    }

    /**
     * Uses the same null-to-0 rule as the width.
     */
    public int getCameraPreviewHeight() {
        return previewSize == null ? 0 : previewSize.getHeight();
    }

    /**
     * Passing null clears the picture size.
     */
    public CameraSetting setPictureSize(Size pictureSize) {
        this.pictureSize = pictureSize;
        return this;
    }

    public Size getPictureSize() {
        return pictureSize;
    }

    /**
     * Passing null clears the encode size; nothing here links it to the preview or picture size.
     */
    public CameraSetting setEncodeSize(Size encodeSize) {
        this.encodeSize = encodeSize;
        return this;
    }

    public Size getEncodeSize() {
        return encodeSize;
    }
}
