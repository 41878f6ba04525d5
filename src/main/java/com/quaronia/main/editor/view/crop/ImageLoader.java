/*
 * Decodes an image from a URI into a BitmapHolder in two BitmapFactory passes. The first reads
 * only the bounds, the second decodes with a sample size that roughly fits decodeBound wide by
 * four thirds of it tall, and the result is then rotated by the degree ImageUtils reports.
 * loadBitmap wraps this in a Single composed with RxHelper.singleTransformer. decodeBitmap turns
 * any exception into a null result instead of throwing.
 */
package com.quaronia.main.editor.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.utils.ImageUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.FileDescriptor;

public class ImageLoader {

    /**
     * A bound of 1080 allows 1440 in height, so a 4000x3000 image gives min(round(3.70),
     * round(2.08)) = 2. Images already within both limits, or a bound of 0, give 1.
     */
    private static int computeSampleSize(BitmapFactory.Options options,
                                          int maxDecodeDimension) {
        if (maxDecodeDimension == 0) {
            return 1;
        }

        int maxHeight = (int) (maxDecodeDimension * 4.0 / 3.0);

        int width = options.outWidth;
        int height = options.outHeight;

        if (width > maxDecodeDimension || height > maxHeight) {
            return Math.min(Math.round((float) width / (float) maxDecodeDimension),
                    Math.round((float) height / (float) maxHeight));
        }
        return 1;
    }

    /**
     * When the degree is nonzero, a rotated copy replaces the holder's bitmap, but the recorded
     * width and height keep their pre-rotation values.
     */
    private static BitmapHolder applyOrientation(Context context, BitmapHolder bitmapHolder, Uri imageUri) {
        if (bitmapHolder == null || imageUri == null || bitmapHolder.getBitmap() == null) {
            return bitmapHolder;
        }

        Bitmap bitmap = bitmapHolder.getBitmap();
        Matrix matrix = new Matrix();

        int degree = ImageUtils.getOrientationDegree(context, imageUri);

        if (degree != 0) {
            matrix.postRotate(degree);
            Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmapHolder.setBitmap(bmp);
        }

        return bitmapHolder;
    }

    private static void emitDecoded(Context context, Uri uri, int decodeBound, SingleEmitter<BitmapHolder> emitter) throws Exception {
        emitter.onSuccess(decodeBitmap(context, uri, decodeBound));
    }

    public static Single<BitmapHolder> loadBitmap(final Context context, final Uri imageUri, final int decodeBound) {
        return Single.<BitmapHolder>create(emitter -> {
            emitDecoded(context, imageUri, decodeBound, emitter);
        }).compose(RxHelper.singleTransformer());
    }

    private static BitmapHolder decodeBitmap(Context context, Uri imageUri, int decodeBound) {
        BitmapHolder bitmapHolder = null;
        if (imageUri == null) {
            return null;
        }

        try {
            bitmapHolder = new BitmapHolder();
            BitmapFactory.Options options = new BitmapFactory.Options();

            // With this flag set, the first decode only fills outWidth and outHeight, which
            // computeSampleSize needs before the real decode.
            options.inJustDecodeBounds = true;
            ParcelFileDescriptor pfd = ImageUtils.getParcelFileDescriptor(context, imageUri);
            if (pfd == null) {
                return null;
            }

            Bitmap bmp;
            try {
                FileDescriptor fileDescriptor = pfd.getFileDescriptor();
                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                options.inSampleSize = computeSampleSize(options, decodeBound);
                options.inJustDecodeBounds = false;
                bmp = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            } finally {
                // The descriptor is closed even when a decode throws.
                pfd.close();
            }
            // After the second decode these are the sampled output size, not the file's full size.
            bitmapHolder.setWidth(options.outWidth);
            bitmapHolder.setHeight(options.outHeight);
            bitmapHolder.setBitmap(bmp);
            bitmapHolder = applyOrientation(context, bitmapHolder, imageUri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return bitmapHolder;
    }
}
