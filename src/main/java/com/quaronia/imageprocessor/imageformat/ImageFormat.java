package com.quaronia.imageprocessor.imageformat;

/**
 * Encoded image formats that the image processor tells apart.
 */
public enum ImageFormat {
    JPEG,
    PNG,
    GIF,
    BMP,
    WEBP,
    HEIF,
    UNKNOWN
}
