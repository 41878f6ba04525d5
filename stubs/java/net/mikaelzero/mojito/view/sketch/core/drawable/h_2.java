// Stand-in for the cached bitmap of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served), under its obfuscated name drawable.h_2.
package net.mikaelzero.mojito.view.sketch.core.drawable;

import android.graphics.Bitmap;
import net.mikaelzero.mojito.view.sketch.core.cache.BitmapPool;
import net.mikaelzero.mojito.view.sketch.core.decode.g_2;

public class h_2 {
    private final Bitmap bitmap;
    public final String key;
    public final String uri;
    public final g_2 attrs;
    private final BitmapPool pool;

    public h_2(Bitmap bitmap, String key, String uri, g_2 attrs, BitmapPool pool) {
        this.bitmap = bitmap;
        this.key = key;
        this.uri = uri;
        this.attrs = attrs;
        this.pool = pool;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Whether the bitmap was recycled. */
    public boolean h() {
        return bitmap == null || bitmap.isRecycled();
    }

    public int byteCount() {
        return h() ? 1 : bitmap.getAllocationByteCount();
    }
}
