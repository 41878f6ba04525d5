// Stand-in for the memory cache of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served): bitmaps by key, least recently used dropped first.
package net.mikaelzero.mojito.view.sketch.core.cache;

import android.util.LruCache;
import net.mikaelzero.mojito.view.sketch.core.drawable.SketchRefBitmap;

public class MemoryCache {
    private final LruCache<String, SketchRefBitmap> cache;

    public MemoryCache(int maxBytes) {
        cache = new LruCache<String, SketchRefBitmap>(Math.max(1, maxBytes)) {
            @Override
            protected int sizeOf(String key, SketchRefBitmap value) {
                return value.byteCount();
            }
        };
    }

    public SketchRefBitmap get(String key) {
        return key == null ? null : cache.get(key);
    }

    /** Puts a bitmap under the key. */
    public void put(String key, SketchRefBitmap value) {
        if (key != null && value != null) cache.put(key, value);
    }

    public SketchRefBitmap remove(String key) {
        return key == null ? null : cache.remove(key);
    }
}
