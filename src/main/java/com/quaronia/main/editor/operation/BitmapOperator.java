/*
 * Declares the six bitmap operations that BitmapOperations exposes statically; the implementation
 * chosen by BitmapOperatorProvider decides sizes, failure results and retry behaviour.
 */
package com.quaronia.main.editor.operation;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public interface BitmapOperator {

    Bitmap borderBitmap(Bitmap originBitmap, int newSize, int bgColor);

    Bitmap cropBitmap(Bitmap originBitmap, int leftOffset, int topOffset, int newWidth, int newHeight);

    Bitmap loadBitmap(Uri imageUri, int rotate, int maxLongEdge);

    Bitmap rotateBitmap(Bitmap originBitmap, float degrees);

    void saveBitmap(Bitmap bitmap, File file, int quality);

    Bitmap scaleBitmap(Bitmap originBitmap, int newWidth, int newHeight);
}
