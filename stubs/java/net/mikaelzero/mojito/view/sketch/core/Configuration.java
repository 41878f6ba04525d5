// Stand-in for the configuration class of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served): context, memory cache, bitmap pool, resize processor and error tracker.
package net.mikaelzero.mojito.view.sketch.core;

import android.content.Context;
import android.graphics.Bitmap;
import net.mikaelzero.mojito.view.sketch.core.cache.BitmapPool;
import net.mikaelzero.mojito.view.sketch.core.cache.MemoryCache;
import net.mikaelzero.mojito.view.sketch.core.process.ImageProcessor;

public final class Configuration {
    private final Context context;
    private final MemoryCache memoryCache;
    private final BitmapPool bitmapPool;
    private final ErrorTracker errorTracker = new ErrorTracker();
    private final ImageProcessor resizeProcessor = (sketch, bitmap, resize, lowQualityImage) -> {
        if (resize == null || resize.width <= 0 || resize.height <= 0) return bitmap;
        if (bitmap.getWidth() == resize.width && bitmap.getHeight() == resize.height) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, resize.width, resize.height, true);
    };

    Configuration(Context context) {
        this.context = context;
        long max = Runtime.getRuntime().maxMemory();
        memoryCache = new MemoryCache((int) Math.min(Integer.MAX_VALUE, max / 8));
        bitmapPool = new BitmapPool((int) Math.min(Integer.MAX_VALUE, max / 16));
    }

    /** The application context. */
    public Context getContext() {
        return context;
    }

    public MemoryCache getMemoryCache() {
        return memoryCache;
    }

    public BitmapPool getBitmapPool() {
        return bitmapPool;
    }

    /** Whether every request makes low-quality (smaller) bitmaps. */
    public boolean isLowQualityImageEnabled() {
        return false;
    }

    public ImageProcessor getResizeProcessor() {
        return resizeProcessor;
    }

    public ErrorTracker getErrorTracker() {
        return errorTracker;
    }
}
