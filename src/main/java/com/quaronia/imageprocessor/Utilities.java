/*
 * Static entry point that passes all its arguments unchanged to UtilitiesOperator.loadBitmap.
 */
package com.quaronia.imageprocessor;

import android.graphics.Bitmap;

import com.quaronia.imageprocessor.nativecode.UtilitiesOperator;

public class Utilities {
    public static void loadBitmap(String path, Bitmap bitmap, int size, int quality, int timestamp, int oe) {
        UtilitiesOperator.loadBitmap(path, bitmap, size, quality, timestamp, oe);
    }
}
