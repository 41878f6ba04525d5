// Stand-in for the memory cache of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served), under its obfuscated name cache.g_2: bitmaps by key, least recently used dropped first.
package net.mikaelzero.mojito.view.sketch.core.cache;

import android.util.LruCache;
import net.mikaelzero.mojito.view.sketch.core.drawable.h_2;

public class g_2 {
    private final LruCache<String, h_2> cache;

    public g_2(int maxBytes) {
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
    public void d(String key, h_2 value) {
        if (key != null && value != null) cache.put(key, value);
    }

    public h_2 remove(String key) {
        return key == null ? null : cache.remove(key);
    }
}
