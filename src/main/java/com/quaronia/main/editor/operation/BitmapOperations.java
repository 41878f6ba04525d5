/*
 * Static entry points for bitmap work: each method forwards its arguments unchanged to the single
 * operator returned by BitmapOperatorProvider and passes its result back. Callers need no
 * instance, and swapping the provider's operator changes the behaviour of every call here.
 */
package com.quaronia.main.editor.operation;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class BitmapOperations {

    public static Bitmap borderBitmap(Bitmap originBitmap, int newSize, int bgColor) {
        return BitmapOperatorProvider.getOperator().borderBitmap(originBitmap, newSize, bgColor);
    }

    public static Bitmap cropBitmap(Bitmap originBitmap, int leftOffset, int topOffset,
                                    int newWidth, int newHeight) {
        return BitmapOperatorProvider.getOperator().cropBitmap(originBitmap, leftOffset,
                topOffset, newWidth, newHeight);
    }

    /**
     * Passes rotate 0 and maxLongEdge 0; with NormalBitmapOperator a maxLongEdge of 0 means the
     * image is decoded without downsampling.
     */
    public static Bitmap loadBitmap(Uri imageUri) {
        return BitmapOperatorProvider.getOperator().loadBitmap(imageUri, 0, 0);
    }

    public static Bitmap loadBitmap(Uri imageUri, int rotate, int maxLongEdge) {
        return BitmapOperatorProvider.getOperator().loadBitmap(imageUri, rotate, maxLongEdge);
    }

    public static Bitmap rotateBitmap(Bitmap originBitmap, float degrees) {
        return BitmapOperatorProvider.getOperator().rotateBitmap(originBitmap, degrees);
    }

    public static void saveBitmap(Bitmap bitmap, File file, int quality) {
        BitmapOperatorProvider.getOperator().saveBitmap(bitmap, file, quality);
    }

    public static Bitmap scaleBitmap(Bitmap originBitmap, int newWidth, int newHeight) {
        return BitmapOperatorProvider.getOperator().scaleBitmap(originBitmap, newWidth, newHeight);
    }
}
