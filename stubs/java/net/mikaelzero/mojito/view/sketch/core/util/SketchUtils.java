// Stand-in for the utility class of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served).
package net.mikaelzero.mojito.view.sketch.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import net.mikaelzero.mojito.view.sketch.core.cache.BitmapPool;
import net.mikaelzero.mojito.view.sketch.core.uri.UriModel;

public final class SketchUtils {
    private SketchUtils() {}

    /** The drawable actually shown: the top layer of a layer drawable. */
    public static Drawable getLastDrawable(Drawable drawable) {
        while (drawable instanceof LayerDrawable && ((LayerDrawable) drawable).getNumberOfLayers() > 0) {
            LayerDrawable layers = (LayerDrawable) drawable;
            drawable = layers.getDrawable(layers.getNumberOfLayers() - 1);
        }
        return drawable;
    }

    /** Draws the drawable into a bitmap (a pooled one when lowQualityImage is set). */
    public static Bitmap drawableToBitmap(Drawable drawable, boolean lowQualityImage, BitmapPool pool) {
        int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) return null;
        Bitmap bitmap = lowQualityImage && pool != null ? pool.get(w, h, Bitmap.Config.ARGB_8888) : null;
        if (bitmap == null) bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Memory cache key of an image URI with its options. */
    public static String makeRequestKey(String uri, UriModel model, String optionsKey) {
        return optionsKey == null || optionsKey.isEmpty() ? uri : uri + "?options=" + optionsKey;
    }
}
