package com.quaronia.imageprocessor.imageformat;

import com.facebook.imageformat.DefaultImageFormats;

/**
 * Detects the format of an image file from its header bytes (Fresco's checker does the reading).
 */
public final class ImageFormatChecker {

    private ImageFormatChecker() {
    }

    /**
     * @return the format, or UNKNOWN when the file can't be read or isn't a known image
     */
    public static ImageFormat getImageFormat(String path) {
        com.facebook.imageformat.ImageFormat format =
                com.facebook.imageformat.ImageFormatChecker.getImageFormat(path);
        if (format == DefaultImageFormats.JPEG) {
            return ImageFormat.JPEG;
        } else if (format == DefaultImageFormats.PNG) {
            return ImageFormat.PNG;
        } else if (format == DefaultImageFormats.GIF) {
            return ImageFormat.GIF;
        } else if (format == DefaultImageFormats.BMP) {
            return ImageFormat.BMP;
        } else if (DefaultImageFormats.isWebpFormat(format)) {
            return ImageFormat.WEBP;
        } else if (format == DefaultImageFormats.HEIF) {
            return ImageFormat.HEIF;
        }
        return ImageFormat.UNKNOWN;
    }
}
