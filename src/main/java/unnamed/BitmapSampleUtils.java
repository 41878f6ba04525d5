package unnamed;

import android.graphics.BitmapFactory;

/** Picks a decode sample size that keeps a picture at least as large as the wanted size. */
public class BitmapSampleUtils {

    /**
     * The largest power of two that keeps both sides at or above reqWidth x reqHeight; 1 when the
     * options hold no size yet (outWidth/outHeight unset).
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
