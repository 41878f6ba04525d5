/*
 * Decodes the whole input stream into a bitmap, scales it when a positive width and height differ
 * from the decoded size, and compresses it as JPEG into the output stream. The output is flushed,
 * and neither stream is closed here.
 */
package com.quaronia.imageprocessor.nativecode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Re-encodes an image stream as JPEG at the given size and quality (0 to 100).
 */
public final class JpegTranscoder {

    public static final int MIN_QUALITY = 0;
    public static final int MAX_QUALITY = 100;

    private JpegTranscoder() {
    }

    public static void transcodeJpeg(InputStream inputStream, OutputStream outputStream,
                                     int width, int height, int quality) throws IOException {
        // Quality is checked before decoding, so a bad value fails without reading the stream.
        if (quality < MIN_QUALITY || quality > MAX_QUALITY) {
            throw new IllegalArgumentException("quality out of range: " + quality);
        }
        Bitmap source = BitmapFactory.decodeStream(inputStream);
        if (source == null) {
            throw new IOException("the stream holds no decodable image");
        }
        Bitmap output = source;
        // A zero or negative width or height keeps the decoded size; for example, 0 by 600 writes
        // the image unscaled.
        if (width > 0 && height > 0
                && (source.getWidth() != width || source.getHeight() != height)) {
            output = Bitmap.createScaledBitmap(source, width, height, true);
        }
        try {
            if (!output.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)) {
                throw new IOException("jpeg encoding failed");
            }
            outputStream.flush();
        } finally {
            // Both bitmaps are freed even when encoding throws; the scaled one is recycled
            // separately only when it is a distinct bitmap.
            if (output != source) {
                output.recycle();
            }
            source.recycle();
        }
    }
}
