package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * Holds one picture as a Bitmap: decoded from JPEG bytes and turned upright, then cropped;
 * BitmapSaver writes it out. {@link #recycle} frees it before the next decode.
 */
public class BitmapEditor {

    /** Told whether a decode gave a picture. */
    public interface DecodeCallback {
        void onDecoded();

        void onError(Exception e);
    }

    private Bitmap bitmap;

    /** Decodes data with options, rotates it by orientation degrees, and tells callback. */
    public void decode(byte[] data, int orientation, BitmapFactory.Options options, DecodeCallback callback) {
        try {
            Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (decoded == null) {
                throw new IllegalArgumentException("not a picture");
            }
            if (orientation % 360 != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);
                Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                if (rotated != decoded) {
                    decoded.recycle();
                }
                decoded = rotated;
            }
            bitmap = decoded;
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        callback.onDecoded();
    }

    /** Keeps the part from (x, y), width x height, within the picture's bounds. */
    public void crop(int x, int y, int width, int height) {
        if (bitmap == null) {
            return;
        }
        int w = Math.min(width, bitmap.getWidth() - x);
        int h = Math.min(height, bitmap.getHeight() - y);
        if (w <= 0 || h <= 0 || (x == 0 && y == 0 && w == bitmap.getWidth() && h == bitmap.getHeight())) {
            return;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, w, h);
        bitmap.recycle();
        bitmap = cropped;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
