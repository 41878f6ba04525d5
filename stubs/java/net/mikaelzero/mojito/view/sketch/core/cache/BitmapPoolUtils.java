// Stand-in for the bitmap pool helper of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served).
package net.mikaelzero.mojito.view.sketch.core.cache;

import android.graphics.Bitmap;

public final class BitmapPoolUtils {
    private BitmapPoolUtils() {}

    /** Frees a bitmap: into the pool when it fits, else recycled. */
    public static void freeBitmapToPool(Bitmap bitmap, BitmapPool pool) {
        if (bitmap == null || bitmap.isRecycled()) return;
        if (pool == null || !pool.put(bitmap)) bitmap.recycle();
    }
}
