// Stand-in for the bitmap pool of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served): keeps freed bitmaps up to a byte limit for reuse.
package net.mikaelzero.mojito.view.sketch.core.cache;

import android.graphics.Bitmap;
import java.util.ArrayDeque;

public class BitmapPool {
    private final int maxBytes;
    private final ArrayDeque<Bitmap> pool = new ArrayDeque<>();
    private int bytes;

    public BitmapPool(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    /** Keeps the bitmap for reuse; false when it does not fit. */
    public synchronized boolean put(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable()) return false;
        int size = bitmap.getAllocationByteCount();
        if (size > maxBytes) return false;
        while (bytes + size > maxBytes && !pool.isEmpty()) {
            Bitmap old = pool.removeFirst();
            bytes -= old.getAllocationByteCount();
            old.recycle();
        }
        pool.addLast(bitmap);
        bytes += size;
        return true;
    }

    /** A pooled bitmap of exactly this size and config, or null. */
    public synchronized Bitmap get(int width, int height, Bitmap.Config config) {
        for (Bitmap b : pool) {
            if (b.getWidth() == width && b.getHeight() == height && b.getConfig() == config) {
                pool.remove(b);
                bytes -= b.getAllocationByteCount();
                b.eraseColor(0);
                return b;
            }
        }
        return null;
    }
}
