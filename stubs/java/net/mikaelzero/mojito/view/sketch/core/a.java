// Stand-in for the configuration class of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served), under its obfuscated name a: context, memory cache, bitmap pool, resize processor and error tracker.
package net.mikaelzero.mojito.view.sketch.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import net.mikaelzero.mojito.view.sketch.core.cache.BitmapPool;
import net.mikaelzero.mojito.view.sketch.core.cache.MemoryCache;
import net.mikaelzero.mojito.view.sketch.core.process.ImageProcessor;

public final class a {
    public static final class ErrorTracker {
        /** A processor ran out of memory. */
        public void j(Throwable e, String imageUri, ImageProcessor processor) {
            Log.e("Sketch", "process " + imageUri + " failed", e);
        }
    }

    private final Context context;
    private final MemoryCache memoryCache;
    private final BitmapPool bitmapPool;
    private final ErrorTracker errorTracker = new ErrorTracker();
    private final ImageProcessor resizeProcessor = (sketch, bitmap, resize, reuse) -> {
        if (resize == null || resize.width <= 0 || resize.height <= 0) return bitmap;
        if (bitmap.getWidth() == resize.width && bitmap.getHeight() == resize.height) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, resize.width, resize.height, true);
    };

    a(Context context) {
        this.context = context;
        long max = Runtime.getRuntime().maxMemory();
        memoryCache = new MemoryCache((int) Math.min(Integer.MAX_VALUE, max / 8));
        bitmapPool = new BitmapPool((int) Math.min(Integer.MAX_VALUE, max / 16));
    }

    /** The application context. */
    public Context b() {
        return context;
    }

    public MemoryCache l() {
        return memoryCache;
    }

    public BitmapPool a() {
        return bitmapPool;
    }

    /** Whether decoded bitmaps reuse pooled ones. */
    public boolean v() {
        return false;
    }

    public ImageProcessor r() {
        return resizeProcessor;
    }

    public ErrorTracker g() {
        return errorTracker;
    }
}
