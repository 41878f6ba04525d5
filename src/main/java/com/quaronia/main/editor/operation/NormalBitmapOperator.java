/*
 * Implements the bitmap operations with Android Bitmap, Matrix and Canvas. loadBitmap reads EXIF
 * metadata for JPEGs to choose a power-of-two sample size and a rotation, decodes through a file
 * descriptor, then turns the result with rotateBitmap. borderBitmap scales with scaleBitmap and
 * centres the result on a square filled with a background colour. On OutOfMemoryError the methods
 * run garbage collection and retry, drawing on one counter held by the instance.
 */
package com.quaronia.main.editor.operation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.quaronia.common.utils.ImageUtils;
import com.quaronia.imageprocessor.bitmaps.DalvikBitmapFactory;
import com.quaronia.imageprocessor.imageformat.ImageFormat;
import com.quaronia.imageprocessor.imageformat.ImageFormatChecker;
import com.quaronia.imageprocessor.producers.ImageTransformMetaData;
import com.quaronia.imageprocessor.producers.LocalExifThumbnailProducer;
import com.quaronia.imageprocessor.util.LogUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.utils.DebugUtils;

import java.io.File;

public class NormalBitmapOperator extends AbstractBitmapOperator {

    private static final int MAX_RETRY_COUNT = 200;

    /**
     * Checked before each retry and only ever increased, so the 200-retry cap is a total for this
     * operator's lifetime across all methods.
     */
    private int retryCount = 0; // retry GC 200 times

    @Override
    public Bitmap borderBitmap(Bitmap originBitmap, int newSize, int bgColor) {
        Bitmap bp = null;
        if (originBitmap == null) {
            return null;
        }
        if (newSize <= 0) {
            throw new RuntimeException("invalid params.");
        }
        int top = 0, left = 0;
        Canvas canvas = null;
        try {
            // Portrait images are scaled to height newSize and centred horizontally; others,
            // square included, to width newSize and centred vertically. Example: 300x600 with
            // newSize 400 gives scale 0.667, a 200x400 image and left = 100.
            if (originBitmap.getHeight() > originBitmap.getWidth()) {
                float fbfh = (float) newSize / (float) originBitmap.getHeight();
                // If scaleBitmap returns null, getConfig below throws and the Exception branch
                // returns null.
                originBitmap = scaleBitmap(originBitmap, (int) (originBitmap.getWidth() * fbfh), newSize);
                bp = Bitmap.createBitmap(newSize, newSize, originBitmap.getConfig());
                canvas = new Canvas(bp);
                canvas.drawColor(bgColor);
                // Subtraction binds tighter than the shift, so this is (newSize - width) halved.
                left = newSize - originBitmap.getWidth() >> 1;
            } else {
                float fbfw = (float) newSize / (float) originBitmap.getWidth();
                originBitmap = scaleBitmap(originBitmap, newSize, (int) (originBitmap.getHeight() * fbfw));
                bp = Bitmap.createBitmap(newSize, newSize, originBitmap.getConfig());
                canvas = new Canvas(bp);
                canvas.drawColor(bgColor);
                top = newSize - originBitmap.getHeight() >> 1;
            }
            canvas.drawBitmap(originBitmap, left, top, null);
        } catch (OutOfMemoryError e) {
            // The fallback stretches the source to a newSize square with no background fill.
            while (retryCount < MAX_RETRY_COUNT && null == bp) {
                System.gc();
                System.runFinalization();
                bp = scaleBitmap(originBitmap, newSize, newSize);
                retryCount++;
            }
            LogUtils.d("NormalBitmapOperator borderBitmap OOM");
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return bp;
    }

    @Override
    public Bitmap cropBitmap(Bitmap originBitmap, int leftOffset, int topOffset, int newWidth, int newHeight) {
        return null;
    }

    @Override
    public Bitmap loadBitmap(Uri imageUri, int rotate, int maxLongEdge) {
        Bitmap bitmap = null;
        if (imageUri == null) {
            DebugUtils.log(new Exception("LoadBitmapErrorException****   uri == null"));
            return null;
        }
        try {
            final BitmapFactory.Options options = DalvikBitmapFactory.getDefaultOptions();
            String path = imageUri.getPath();
            // A Uri without a path falls back to its full string for the format check.
            if (TextUtils.isEmpty(path)) {
                path = imageUri.toString();
            }
            int angle = 0;
            int inSampleSize = 1;
            try {
                if (ImageFormat.JPEG == ImageFormatChecker.getImageFormat(path)) {
                    LocalExifThumbnailProducer exifThumbnailProducer = new LocalExifThumbnailProducer();
                    ImageTransformMetaData meta = exifThumbnailProducer.getImageTransformMetaData(imageUri);
                    if (null != meta) {
                        angle = meta.getRotationAngle();
                        // Sample size is 2 raised to log2(longEdge / maxLongEdge) rounded to
                        // nearest. Example: 4000 px with maxLongEdge 1000 gives 4; 1400 px gives
                        // log2 1.4 = 0.49, rounded to 0, so 1 and a result above maxLongEdge.
                        if (maxLongEdge > 0 && (meta.getHeight() > maxLongEdge || meta.getWidth() > maxLongEdge)) {
                            double actualImageSize = Math.max(meta.getHeight(), meta.getWidth());
                            double downSampleRatio = 0.5;
                            int numerator = (int) Math.round(Math.log(maxLongEdge / actualImageSize) / Math.log(downSampleRatio));
                            inSampleSize = (int) Math.pow(2, numerator);
                        }
                    }
                }
                // Non-JPEG images and JPEGs without metadata keep sample size 1 and angle 0.
                options.inSampleSize = inSampleSize;

                ParcelFileDescriptor parcelFileDescriptor = ImageUtils.getParcelFileDescriptor(NiceApplication.getAppContext(), imageUri);
                // A null descriptor leaves bitmap null without an exception, so no retry runs and
                // null is returned.
                if (null != parcelFileDescriptor) {
                    try {
                        bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
                    } finally {
                        parcelFileDescriptor.close();
                    }
                }

                // The rotation applied is the EXIF angle; the unrotated bitmap is recycled after
                // rotateBitmap returns, so a null rotation result makes the call return null.
                if (bitmap != null && angle != 0) {
                    Bitmap bmTemp = bitmap;
                    bitmap = rotateBitmap(bmTemp, angle);
                    bmTemp.recycle();
                }
            } catch (OutOfMemoryError e) {
                LogUtils.d("NormalBitmapOperator loadBitmap OOM");
                // Each retry restarts the whole load; retryCount is raised before the nested call,
                // so nested failures share the budget and total retries stay at most 200.
                while (retryCount < MAX_RETRY_COUNT && null == bitmap) {
                    System.gc();
                    System.runFinalization();
                    retryCount++;
                    bitmap = loadBitmap(imageUri, rotate, maxLongEdge);
                }
                DebugUtils.log(new Exception("NormalBitmapOperator loadBitmap OOM ****  bitmap =" + bitmap));
            } catch (Exception ex) {
                LogUtils.d("JniBitmapHolder set Uri failed. Because uri(" + imageUri.getPath() + ") FileNotFoundException");
                while (retryCount < MAX_RETRY_COUNT && null == bitmap) {
                    System.gc();
                    System.runFinalization();
                    retryCount++;
                    bitmap = loadBitmap(imageUri, rotate, maxLongEdge);
                }
                DebugUtils.log(new Exception("LoadBitmapErrorException  inner***   bitmap = " + bitmap));
            }
        } catch (Exception e) {
            // Reached for exceptions thrown before the inner try, such as from getDefaultOptions
            // or getPath.
            while (retryCount < MAX_RETRY_COUNT && null == bitmap) {
                System.gc();
                System.runFinalization();
                retryCount++;
                bitmap = loadBitmap(imageUri, rotate, maxLongEdge);
            }
            DebugUtils.log(new Exception("LoadBitmapErrorException  outter***   bitmap = " + bitmap));
        }
        return bitmap;
    }

    @Override
    public Bitmap rotateBitmap(Bitmap originBitmap, float degrees) {
        Bitmap bp = null;
        if (originBitmap == null) {
            return null;
        }
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // The output is sized to the rotated bounds, so 90 degrees on a 400x300 bitmap gives
            // 300x400.
            bp = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            while (retryCount < MAX_RETRY_COUNT && null == bp) {
                System.gc();
                System.runFinalization();
                retryCount++;
                bp = rotateBitmap(originBitmap, degrees);
            }
            LogUtils.d("NormalBitmapOperator rotateBitmap OOM");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bp;
    }

    @Override
    public void saveBitmap(Bitmap bitmap, File targetFile, int quality) {

    }

    @Override
    public Bitmap scaleBitmap(Bitmap originBitmap, int newWidth, int newHeight) {
        Bitmap dstBP = null;
        if (originBitmap == null) {
            return null;
        }
        try {
            // Axes scale independently, so aspect ratio is kept only when both factors match;
            // 600x300 to 200x100 gives 1/3 on each axis.
            int bpWidth = originBitmap.getWidth();
            int bpHeight = originBitmap.getHeight();
            // 设置缩放比例
            float scaleWidth = ((float) newWidth / bpWidth);
            float scaleHeight = ((float) newHeight / bpHeight);
            // 建立matrxi
            final Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // 生成resize后的bitmap
            dstBP = Bitmap.createBitmap(originBitmap, 0, 0, bpWidth, bpHeight, matrix, true);
        } catch (OutOfMemoryError e) {
            while (retryCount < MAX_RETRY_COUNT && null == dstBP) {
                System.gc();
                System.runFinalization();
                retryCount++;
                dstBP = scaleBitmap(originBitmap, newWidth, newHeight);
            }
            LogUtils.d("NormalBitmapOperator scaleBitmap OOM");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dstBP;
    }
}
