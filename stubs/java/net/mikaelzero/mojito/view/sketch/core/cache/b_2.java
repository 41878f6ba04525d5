// Stand-in for the bitmap pool helper of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served), under its obfuscated name cache.b_2.
package net.mikaelzero.mojito.view.sketch.core.cache;

import android.graphics.Bitmap;

public final class b_2 {
    private b_2() {}

    /** Frees a bitmap: into the pool when it fits, else recycled. */
    public static void a(Bitmap bitmap, a pool) {
        if (bitmap == null || bitmap.isRecycled()) return;
        if (pool == null || !pool.put(bitmap)) bitmap.recycle();
    }
}
