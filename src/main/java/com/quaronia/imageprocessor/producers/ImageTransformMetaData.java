/*
 * Immutable description of an image, built through Builder. Each setter returns the builder for
 * chaining, and build copies the current values, so one builder can make several instances. Values
 * never set keep the builder defaults: an UNKNOWN format and -1 for rotation, width and height.
 */
package com.quaronia.imageprocessor.producers;

import com.quaronia.imageprocessor.imageformat.ImageFormat;

/**
 * Format, rotation angle (from EXIF) and encoded size of an image; -1 where not known.
 */
public class ImageTransformMetaData {

    private final ImageFormat imageFormat;
    private final int rotationAngle;
    private final int width;
    private final int height;

    /**
     * Copies the builder's fields, so later builder changes leave this instance as it is.
     */
    private ImageTransformMetaData(Builder builder) {
        this.imageFormat = builder.imageFormat;
        this.rotationAngle = builder.rotationAngle;
        this.width = builder.width;
        this.height = builder.height;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public ImageFormat getImageFormat() {
        return imageFormat;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private ImageFormat imageFormat = ImageFormat.UNKNOWN;
        /**
         * -1 marks a value that was never set, so a rotation of 0 still means a known, unrotated
         * image.
         */
        private int rotationAngle = -1;
        private int width = -1;
        private int height = -1;

        public Builder setImageFormat(ImageFormat imageFormat) {
            this.imageFormat = imageFormat;
            return this;
        }

        public Builder setRotationAngle(int rotationAngle) {
            this.rotationAngle = rotationAngle;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * No checks are made: negative sizes and any rotation number pass through as given.
         */
        public ImageTransformMetaData build() {
            return new ImageTransformMetaData(this);
        }
    }
}
