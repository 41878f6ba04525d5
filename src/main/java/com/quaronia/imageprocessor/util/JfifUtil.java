package com.quaronia.imageprocessor.util;

import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.InputStream;

/**
 * JPEG helpers: the rotation for an EXIF orientation, and the encoded size of an image.
 */
public final class JfifUtil {

    private JfifUtil() {
    }

    /**
     * @return 0, 90, 180 or 270 for the EXIF orientation values 1, 6, 3 and 8; 0 otherwise
     */
    public static int getAutoRotateAngleFromOrientation(int orientation) {
        return com.facebook.imageutils.JfifUtil.getAutoRotateAngleFromOrientation(orientation);
    }

    /**
     * Reads only the header of the stream. Returns null when the size can't be read.
     */
    public static Rect getDimensions(InputStream inputStream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new Rect(0, 0, options.outWidth, options.outHeight);
    }
}
