/*
 * Displays an Android drawable resource through the Sketch memory cache and bitmap pool. provide
 * takes the drawable from loadCachedDrawable and wraps bitmap results in a
 * SketchShapeBitmapDrawable when a shape size or shaper is set. loadCachedDrawable returns the
 * plain resource when there is neither processor nor resize. Otherwise it looks up a request key
 * in the memory cache and, on a miss, loads and processes the resource, then caches the processed
 * bitmap under that key.
 */
package app.image.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.mikaelzero.mojito.view.sketch.core.process.ImageProcessor;
import app.shape.ShapeDrawer;
import net.mikaelzero.mojito.view.sketch.core.Configuration;
import net.mikaelzero.mojito.view.sketch.core.Sketch;
import net.mikaelzero.mojito.view.sketch.core.SketchView;
import net.mikaelzero.mojito.view.sketch.core.cache.BitmapPool;
import net.mikaelzero.mojito.view.sketch.core.cache.BitmapPoolUtils;
import net.mikaelzero.mojito.view.sketch.core.cache.MemoryCache;
import net.mikaelzero.mojito.view.sketch.core.decode.ImageAttrs;
import net.mikaelzero.mojito.view.sketch.core.drawable.SketchBitmapDrawable;
import net.mikaelzero.mojito.view.sketch.core.drawable.SketchRefBitmap;
import net.mikaelzero.mojito.view.sketch.core.drawable.SketchShapeBitmapDrawable;
import net.mikaelzero.mojito.view.sketch.core.request.DisplayOptions;
import net.mikaelzero.mojito.view.sketch.core.request.Resize;
import net.mikaelzero.mojito.view.sketch.core.request.ShapeSize;
import net.mikaelzero.mojito.view.sketch.core.request.ImageFrom;
import net.mikaelzero.mojito.view.sketch.core.uri.DrawableUriModel;
import net.mikaelzero.mojito.view.sketch.core.uri.UriModel;
import net.mikaelzero.mojito.view.sketch.core.util.SketchUtils;

/**
 * 显示android资源图片
 */
public class ResourceDrawableProvider implements DrawableProvider {

    private int resId;

    public ResourceDrawableProvider(int resId) {
        this.resId = resId;
    }

    @Nullable
    @Override
    public Drawable provide(@NonNull Context context, @NonNull SketchView sketchView,
                            @NonNull DisplayOptions displayOptions) {
        Sketch sketch = Sketch.with(context);
        Drawable realDrawable = loadCachedDrawable(sketch, displayOptions);
        ShapeSize transformation = displayOptions.getShapeSize();
        ShapeDrawer shapeDrawer = displayOptions.getShaper();
        if ((transformation != null || shapeDrawer != null) && realDrawable instanceof BitmapDrawable) {
            realDrawable = new SketchShapeBitmapDrawable(context, (BitmapDrawable) realDrawable,
                    transformation, shapeDrawer);
        }
        return realDrawable;
    }

    @Nullable
    private Drawable loadCachedDrawable(@NonNull Sketch sketch, @NonNull DisplayOptions options) {
        Configuration configuration = sketch.getConfiguration();
        ImageProcessor transformed = options.getProcessor();
        Resize resize = options.getResize();
        // 读取缓存
        String uri = DrawableUriModel.makeUri(resId);
        String finalCacheKey;
        // With neither processor nor resize there is nothing to cache, so the resource drawable is
        // returned directly and the memory cache is never touched.
        if (transformed == null && resize == null) {
            return configuration.getContext().getResources().getDrawable(resId);
        } else {
            UriModel uriModel = UriModel.match(sketch, uri);
            // When UriModel.match finds no model for the drawable uri, the key stays null and the
            // cache lookup is skipped. The bitmap is still loaded and processed below.
            if (uriModel != null) {
                finalCacheKey = SketchUtils.makeRequestKey(uri, uriModel, options.makeStateImageKey());
            } else {
                finalCacheKey = null;
            }
        }
        MemoryCache memoryCache = configuration.getMemoryCache();
        SketchRefBitmap cachedDrawable;
        if (finalCacheKey != null) {
            cachedDrawable = memoryCache.get(finalCacheKey);
        } else {
            cachedDrawable = null;
        }
        if (cachedDrawable != null) {
            // 查询到缓存
            if (!cachedDrawable.isRecycled()) {
                return new SketchBitmapDrawable(cachedDrawable, ImageFrom.MEMORY_CACHE);
            } else {
                // 从内存中删除被回收的图片
                memoryCache.remove(finalCacheKey);
            }
        }
        boolean lowQualityImage = configuration.isLowQualityImageEnabled() || options.isLowQualityImage();
        // 读图返回 drawable
        BitmapPool bitmapPool = configuration.getBitmapPool();
        Drawable loadedDrawable = configuration.getContext().getResources().getDrawable(resId);
        Bitmap bitmap;
        boolean autoRecycleDrawable;
        // A BitmapDrawable's bitmap belongs to that drawable and must not go to bitmapPool; a
        // bitmap converted by SketchUtils.drawableToBitmap is owned here.
        if (loadedDrawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) loadedDrawable).getBitmap();
            autoRecycleDrawable = false;
        } else {
            bitmap = SketchUtils.drawableToBitmap(loadedDrawable, lowQualityImage, bitmapPool);
            autoRecycleDrawable = true;
        }
        // A null or recycled bitmap, whether converted or taken from the drawable, ends the load
        // with null.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        //处理图片变化
        if (transformed == null && resize != null) {
            // Resize alone still needs a processor, so the configuration's resize processor is used.
            transformed = configuration.getResizeProcessor();
        }

        Bitmap resultBitmap;
        try {
            // transformed is non-null here: the early return handles the case with neither
            // processor nor resize, and a resize alone was just given the resize processor.
            resultBitmap = transformed.process(sketch, bitmap, resize, lowQualityImage);
        } catch (OutOfMemoryError e) {
            // Running out of memory while processing reports the error with the uri and processor,
            // then returns null after returning an owned input bitmap to the pool.
            e.printStackTrace();
            configuration.getErrorTracker().onProcessImageError(e, uri, transformed);
            if (autoRecycleDrawable) {
                BitmapPoolUtils.freeBitmapToPool(bitmap, bitmapPool);
            }
            return null;
        }
        // 切图返回的新图
        if (resultBitmap != bitmap) {
            // When the processor returns a new bitmap, an owned input is freed to the pool. The
            // result is owned from here on, so it is cached below.
            if (autoRecycleDrawable) {
                BitmapPoolUtils.freeBitmapToPool(bitmap, bitmapPool);
            }
            bitmap = resultBitmap;
            autoRecycleDrawable = true;
            //最终图被回收抛弃掉
            if (bitmap.isRecycled()) {
                return null;
            }
        }

        //保存到内存缓存
        if (autoRecycleDrawable) {
            // 获取图片的元素据
            BitmapFactory.Options boundOptions = new BitmapFactory.Options();
            // Only the bounds are decoded, to fill ImageAttrs with the resource's own mime type
            // and size rather than the processed bitmap's. The EXIF orientation is fixed at 0.
            boundOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(configuration.getContext().getResources(), resId, boundOptions);

            String mimeType = boundOptions.outMimeType;
            int width = boundOptions.outWidth;
            int height = boundOptions.outHeight;
            int exifOrientation = 0;
            ImageAttrs decodedResult =
                    new ImageAttrs(mimeType, width, height, exifOrientation);

            SketchRefBitmap cachedResult =
                    new SketchRefBitmap(bitmap, finalCacheKey, uri, decodedResult, bitmapPool);

            // The processed bitmap, wrapped in a SketchRefBitmap tied to the pool, is stored under
            // the request key. The next call with the same options then finds it as MEMORY_CACHE.
            memoryCache.put(finalCacheKey, cachedResult);
            return new SketchBitmapDrawable(cachedResult, ImageFrom.LOCAL);
        } else {
            // Reached only when the processor handed back the BitmapDrawable's own bitmap
            // unchanged. Nothing is cached, and that drawable is returned.
            return loadedDrawable;
        }
    }

    public int getResId() {
        return resId;
    }

}
