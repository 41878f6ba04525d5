// Stand-in for the memory cache of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served): bitmaps by key, least recently used dropped first.
package net.mikaelzero.mojito.view.sketch.core.cache;

import android.util.LruCache;
import net.mikaelzero.mojito.view.sketch.core.drawable.h_2;

public class MemoryCache {
    private final LruCache<String, h_2> cache;

    public MemoryCache(int maxBytes) {
        cache = new LruCache<String, h_2>(Math.max(1, maxBytes)) {
            @Override
            protected int sizeOf(String key, h_2 value) {
                return value.byteCount();
            }
        };
    }

    public h_2 get(String key) {
        return key == null ? null : cache.get(key);
    }

    /** Puts a bitmap under the key. */
    public void put(String key, h_2 value) {
        if (key != null && value != null) cache.put(key, value);
    }

    public h_2 remove(String key) {
        return key == null ? null : cache.remove(key);
    }
}
