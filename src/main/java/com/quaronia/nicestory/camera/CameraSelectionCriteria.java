/*
 * Holds the requirements for picking and setting up a camera: facing, flash modes, surface,
 * preview and picture sizes, formats and focus. Callers fill it through the nested Builder and
 * read it back through getters, and isVideo alone also has a public setter. Fields not given to
 * the builder keep the defaults below, and the three requested sizes stay null until set.
 */
package com.quaronia.nicestory.camera;

import android.graphics.ImageFormat;

import com.quaronia.nicevideo.util.Size;

import java.util.ArrayList;
import java.util.List;

public class CameraSelectionCriteria {
    private Size pictureSize;
    private Size finalPictureSize;
    private Size previewSize;
    /**
     * Defaults to the back camera, with facingExactMatch starting false.
     */
    private Facing facing = Facing.BACK;
    private boolean facingExactMatch = false;
    /**
     * Flash modes accumulate in call order and duplicates are kept; the getter hands out this live
     * list.
     */
    private List<FlashMode> flashModes = new ArrayList<>();
    /**
     * The default surface is 1080 wide by 1920 tall, used until the builder sets another size.
     */
    private Size surfaceSize = new Size(1080, 1920);
    private int surfaceDisplayRotation;
    /**
     * This flag is separate from focusMode: it starts false, while focusMode is set to CONTINUOUS
     * by the constructor and nothing in this class changes it afterwards.
     */
    private boolean continuousFocusMode;
    /**
     * The default formats are ImageFormat.JPEG for pictures and YV12 for previews, and no builder
     * method changes them.
     */
    private int pictureFormat = ImageFormat.JPEG;
    private int previewFormat = ImageFormat.YV12;
    private FocusMode focusMode;
    private boolean isVideo = false;

    public CameraSelectionCriteria() {
        this.focusMode = FocusMode.CONTINUOUS;
    }

    public Facing getFacing() {
        return this.facing;
    }

    public boolean getFacingExactMatch() {
        return this.facingExactMatch;
    }

    public List<FlashMode> getFlashModes() {
        return this.flashModes;
    }

    public Size getSurfaceSize() {
        return this.surfaceSize;
    }

    public int getSurfaceDisplayRotation() {
        return this.surfaceDisplayRotation;
    }

    public Size getPreviewSize() {
        return this.previewSize;
    }

    public Size getPictureSize() {
        return this.pictureSize;
    }

    public boolean isContinuousFocusMode() {
        return this.continuousFocusMode;
    }

    public int getPictureFormat() {
        return this.pictureFormat;
    }

    public int getPreviewFormat() {
        return this.previewFormat;
    }

    public FocusMode getFocusMode() {
        return this.focusMode;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public Size getFinalPictureSize() {
        return finalPictureSize;
    }

    /**
     * The builder writes straight into one criteria object, so build returns that same instance
     * every time and later builder calls still change it.
     */
    public static class Builder {
        private final CameraSelectionCriteria criteria = new CameraSelectionCriteria();

        public Builder() {
        }

        public CameraSelectionCriteria.Builder facing(Facing facing) {
            this.criteria.facing = facing;
            return this;
        }

        public CameraSelectionCriteria.Builder facingExactMatch(boolean exactMatch) {
            this.criteria.facingExactMatch = exactMatch;
            return this;
        }

        /**
         * Appends rather than replaces, so calling flashMode twice with the same mode lists it
         * twice.
         */
        public CameraSelectionCriteria.Builder flashMode(FlashMode mode) {
            this.criteria.flashModes.add(mode);
            return this;
        }

        /**
         * Each size call replaces any earlier size with a new Size made from width then height,
         * with no check on the values.
         */
        public CameraSelectionCriteria.Builder surfaceSize(int width, int height) {
            this.criteria.surfaceSize = new Size(width, height);
            return this;
        }

        public CameraSelectionCriteria.Builder previewSize(int width, int height) {
            this.criteria.previewSize = new Size(width, height);
            return this;
        }

        public CameraSelectionCriteria.Builder pictureSize(int width, int height) {
            this.criteria.pictureSize = new Size(width, height);
            return this;
        }

        public CameraSelectionCriteria.Builder finalPictureSize(int width, int height) {
            this.criteria.finalPictureSize = new Size(width, height);
            return this;
        }

        /**
         * The rotation is stored as given, with no range check, and stays 0 if never set.
         */
        public CameraSelectionCriteria.Builder surfaceDisplayRotation(int rotation) {
            this.criteria.surfaceDisplayRotation = rotation;
            return this;
        }

        public CameraSelectionCriteria.Builder continuousFocusMode(boolean continuous) {
            this.criteria.continuousFocusMode = continuous;
            return this;
        }

        public CameraSelectionCriteria build() {
            return this.criteria;
        }
    }
}
