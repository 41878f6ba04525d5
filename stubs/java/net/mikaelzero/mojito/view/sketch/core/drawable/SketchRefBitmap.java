// Stand-in for the cached bitmap of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served).
package net.mikaelzero.mojito.view.sketch.core.drawable;

import android.graphics.Bitmap;
import net.mikaelzero.mojito.view.sketch.core.cache.BitmapPool;
import net.mikaelzero.mojito.view.sketch.core.decode.ImageAttrs;

public class SketchRefBitmap {
    private final Bitmap bitmap;
    public final String key;
    public final String uri;
    public final ImageAttrs attrs;
    private final BitmapPool pool;

    public SketchRefBitmap(Bitmap bitmap, String key, String uri, ImageAttrs attrs, BitmapPool pool) {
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
    public boolean isRecycled() {
        return bitmap == null || bitmap.isRecycled();
    }

    public int byteCount() {
        return isRecycled() ? 1 : bitmap.getAllocationByteCount();
    }
}
