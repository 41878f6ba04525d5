/*
 * Decodes byte arrays into bitmaps through BitmapFactory. Callers can use the default options,
 * which ask for mutable, dithered ARGB_8888 output, or pass their own.
 */
package com.quaronia.imageprocessor.bitmaps;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class DalvikBitmapFactory {
    /**
     * Decodes the whole array, so data must not be null; decodeByteArray returns null when the
     * bytes cannot be decoded.
     */
    public static Bitmap decodeFromByte(byte[] data) {
        return decodeAsPurgeableBitmap(data, data.length, getDefaultOptions());
    }

    /*
     * Build BitmapFactory.Options with default settings
     */
    public static BitmapFactory.Options getDefaultOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        // Lets the decoded bitmap be changed in place, for example drawn onto through a Canvas.
        options.inMutable = true;
        return options;
    }

    public static Bitmap decodeFromByte(byte[] data, BitmapFactory.Options options) {
        return decodeAsPurgeableBitmap(data, data.length, options);
    }

    @SuppressLint("NewApi")
    private static Bitmap decodeAsPurgeableBitmap(
            byte[] data,
            int length,
            BitmapFactory.Options opts) {

        return BitmapFactory.decodeByteArray(data, 0, length, opts);
    }
}
