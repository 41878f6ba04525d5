/*
 * Supplies the kiss like animation from a single process-wide instance. It decodes ten PNG frames
 * from the app's assets, caches them by frame index behind soft references, and gives each
 * KissLikeItem its own new list of those frames. getInstance attaches a context on every call, and
 * item creation reads that context back through contextRef. initOptions sets the decode options
 * once and preloads the frames. loadBitmaps decodes again any frame that was dropped or recycled,
 * and clearCaches recycles all frames so the next load starts over.
 */
package com.quaronia.main.live.gift.kiss;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import com.quaronia.main.live.view.like.AbsLikeFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class KissFactory extends AbsLikeFactory<KissLikeItem> {
    private static final String[] ASSET_PATHS = {
            "gift/kiss/kiss/kiss00.png",
            "gift/kiss/kiss/kiss01.png",
            "gift/kiss/kiss/kiss02.png",
            "gift/kiss/kiss/kiss03.png",
            "gift/kiss/kiss/kiss04.png",
            "gift/kiss/kiss/kiss05.png",
            "gift/kiss/kiss/kiss06.png",
            "gift/kiss/kiss/kiss07.png",
            "gift/kiss/kiss/kiss08.png",
            "gift/kiss/kiss/kiss09.png",
    };

    /**
     * Null until initOptions runs, so any decode before that passes null options and BitmapFactory
     * uses its defaults.
     */
    private BitmapFactory.Options options;

    /**
     * Keyed by index into ASSET_PATHS. A slot whose reference was cleared or whose bitmap was
     * recycled counts as missing and is decoded again on next use.
     */
    private SparseArray<SoftReference<Bitmap>> bitmapCache = new SparseArray<>();

    /**
     * The holder class delays building the singleton until getInstance first touches it, and JVM
     * class initialisation makes that construction happen once.
     */
    private static class KissFactoryHolder {
        private static final KissFactory instance = new KissFactory();
    }

    public static KissFactory getInstance(Context context) {
        KissFactoryHolder.instance.attach(context);
        return KissFactoryHolder.instance;
    }

    private KissFactory() {
    }

    /**
     * Builds a new list on each call, so no two items share one. A null context returns null. An
     * exception partway through is logged and the frames gathered so far are returned; for
     * example, a failure on kiss04.png gives a list of four frames.
     */
    private List<Bitmap> loadBitmaps(Context context) {
        if (context == null) {
            return null;
        }
        if (bitmapCache == null || bitmapCache.size() == 0) {
            bitmapCache = new SparseArray<>();
            preloadBitmaps(context);
        }
        List<Bitmap> list = new ArrayList<>();
        try {
            for (int i = 0; i < ASSET_PATHS.length; i++) {
                SoftReference<Bitmap> ref = bitmapCache.get(i);
                Bitmap bitmap = null;
                if (ref != null) {
                    bitmap = ref.get();
                }
                // Catches both a soft reference the garbage collector has cleared and a bitmap
                // that clearCaches has recycled.
                if (bitmap == null || bitmap.isRecycled()) {
                    String path = ASSET_PATHS[i];
                    bitmap = decodeAsset(context, path);
                    bitmapCache.put(i, new SoftReference<>(bitmap));
                }
                list.add(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The first asset that fails stops this loop. The slots after it stay empty, and loadBitmaps
     * tries them again later.
     */
    private void preloadBitmaps(Context context) {
        try {
            for (int i = 0; i < ASSET_PATHS.length; i++) {
                SoftReference<Bitmap> ref = bitmapCache.get(i);
                Bitmap bitmap = null;
                if (ref != null) {
                    bitmap = ref.get();
                }
                if (bitmap == null || bitmap.isRecycled()) {
                    String path = ASSET_PATHS[i];
                    bitmap = decodeAsset(context, path);
                    bitmapCache.put(i, new SoftReference<>(bitmap));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stream is closed in finally even when decoding throws. A failure to open the asset
     * propagates as an IOException to the callers' catch blocks.
     */
    private Bitmap decodeAsset(Context context, String path) throws IOException {
        InputStream in = context.getAssets().open(path);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * Takes an item from the superclass's obtainLike and runs setup on it again, which gives it a
     * fresh frame list and a new random position.
     */
    public KissLikeItem obtainLike2() {
        KissLikeItem like = obtainLike();
        like.setup(loadBitmaps(contextRef.get()), 0, 0);
        return like;
    }

    /**
     * Returns null, not an item with no frames, when the context is no longer available.
     */
    private KissLikeItem createLike(Context ctx) {
        if (ctx == null) {
            return null;
        }
        KissLikeItem like = new KissLikeItem();
        like.setup(loadBitmaps(ctx), 0, 0);
        return like;
    }

    @Override
    protected KissLikeItem createLike() {
        return createLike(contextRef.get());
    }

    /**
     * The options are built only on the first call. Preloading runs whenever the cache is empty,
     * including after clearCaches.
     */
    public void initOptions(Context context) {
        if (options == null) {
            options = new BitmapFactory.Options();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            options.inScreenDensity = dm.densityDpi;
            options.inDensity = 320;
            options.inScaled = true;
        }
        if (bitmapCache.size() == 0) {
            preloadBitmaps(context);
        }
    }

    /**
     * Recycles every cached bitmap that is still alive, then empties the map so the next
     * loadBitmaps or initOptions decodes all ten frames again.
     */
    @Override
    public void clearCaches() {
        if (bitmapCache != null) {
            for (int i = 0; i < bitmapCache.size(); i++) {
                int key = bitmapCache.keyAt(i);
                SoftReference<Bitmap> ref = bitmapCache.get(key);
                Bitmap b = null;
                if (ref != null) {
                    b = ref.get();
                }
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
            bitmapCache.clear();
        }
    }
}
