package app.image.display;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.shape.ShapeDrawer;
import net.mikaelzero.mojito.view.sketch.core.Sketch;
import net.mikaelzero.mojito.view.sketch.core.SketchView;
import net.mikaelzero.mojito.view.sketch.core.cache.MemoryCache;
import net.mikaelzero.mojito.view.sketch.core.drawable.SketchBitmapDrawable;
import net.mikaelzero.mojito.view.sketch.core.drawable.SketchRefBitmap;
import net.mikaelzero.mojito.view.sketch.core.drawable.SketchShapeBitmapDrawable;
import net.mikaelzero.mojito.view.sketch.core.request.DisplayOptions;
import net.mikaelzero.mojito.view.sketch.core.request.ShapeSize;
import net.mikaelzero.mojito.view.sketch.core.request.ImageFrom;

/**
 * 从MemoryCache中读取图片，没有的话显示新的图片
 */
public class MemoryCacheDrawableProvider implements DrawableProvider {

    @NonNull
    private String memoryCacheKey;
    @Nullable
    private DrawableProvider whenEmptyImage;

    public MemoryCacheDrawableProvider(@NonNull String key, @Nullable DrawableProvider whenEmptyImage) {
        this.memoryCacheKey = key;
        this.whenEmptyImage = whenEmptyImage;
    }

    @NonNull
    public String getMemoryCacheKey() {
        return memoryCacheKey;
    }

    @Nullable
    public DrawableProvider getWhenEmptyImage() {
        return whenEmptyImage;
    }

    @Nullable
    @Override
    public Drawable provide(@NonNull Context context, @NonNull SketchView sketchView, @NonNull DisplayOptions displayOptions) {
        MemoryCache memoryCache = Sketch.with(context).getConfiguration().getMemoryCache();
        // On a miss, or when the entry's bitmap is recycled, falls back to whenEmptyImage, or to null
        // without one. An entry with a recycled bitmap is evicted, so later lookups for the key miss
        // directly.
        SketchRefBitmap cachedDrawable = memoryCache.get(memoryCacheKey);
        if (cachedDrawable != null) {
            if (!cachedDrawable.isRecycled()) {
                SketchBitmapDrawable fromDrawable =
                        new SketchBitmapDrawable(cachedDrawable, ImageFrom.MEMORY_CACHE);
                ShapeSize transform = displayOptions.getShapeSize();
                ShapeDrawer shapeDrawer = displayOptions.getShaper();
                // Any cached entry is wrapped in a SketchShapeBitmapDrawable when transform or shapeDrawer is
                // set, with no BitmapDrawable check as in the other providers.
                if (transform != null || shapeDrawer != null) {
                    return new SketchShapeBitmapDrawable(context, fromDrawable, transform, shapeDrawer);
                } else {
                    return fromDrawable;
                }
            } else {
                // 从内存中删除被回收的图片
                memoryCache.remove(memoryCacheKey);
            }
        }
        return whenEmptyImage != null ? whenEmptyImage.provide(context, sketchView, displayOptions) : null;
    }

}
