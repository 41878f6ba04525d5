/*
 * Supplies floating like items from one process-wide factory that builds each item around a
 * bitmap. The bitmap is either a downloaded image from the list given to preloadImages or one of
 * the bundled drawables. Decoded drawables and downloaded images sit in soft-reference caches that
 * memory pressure can empty, and downloads run as Worker tasks. getInstance attaches the caller's
 * context on every call, which also fixes the display scale used to resize downloads. When the
 * attached activity stops, clearCaches recycles every cached bitmap.
 */
package com.quaronia.main.live.view.like;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import androidx.annotation.WorkerThread;

import com.quaronia.common.http.utils.DownLoadUtils;
import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.R;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 点赞角标工厂
 */
public class LikeFactory extends AbsLikeFactory<ILike> {

    private static final String TAG = "LikeFactory";

    /**
     * Keyed by drawable resource id; a value the GC has cleared is decoded again on the next
     * request.
     */
    private SparseArray<SoftReference<Bitmap>> likeBitmapCache = new SparseArray<>();
    private SparseArray<SoftReference<Bitmap>> giftBitmapCache = new SparseArray<>();
    private ConcurrentHashMap<String, SoftReference<Bitmap>> urlBitmapCache = new ConcurrentHashMap<>();

    /**
     * URLs being downloaded; each is added when loadUrlBitmap starts and removed in its finally
     * block.
     */
    private Set<String> loadingUrls = new CopyOnWriteArraySet<>();

    private long likeCounter;
    /**
     * Ratio of screen density to 320 dpi, computed on the first attach; 0 means not yet computed.
     */
    private float scale = 0;

    /**
     * URL list last passed to preloadImages; when non-empty, normal likes try it before falling
     * back to drawables.
     */
    private List<String> imageUrls;

    private static final int[] LIKE_DRAWABLES = new int[]{R.drawable.live_like_item_like_green, R.drawable.live_like_item_heart_blue,
            R.drawable.live_like_item_heart_yellow, R.drawable.live_like_item_like_blue, R.drawable.live_like_item_heart_green,
            R.drawable.live_like_item_like_yellow};

    private static final int[] HEART_DRAWABLES = new int[]{R.drawable.live_like_item_heart,
            R.drawable.live_like_item_donut,
            R.drawable.live_like_item_hi};

    private static final int[] GIFT_DRAWABLES = new int[]{R.drawable.live_like_item_gift};

    private LikeFactory() {
        super();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when getInstance first touches this class, and class
     * initialisation runs only once even across threads.
     */
    private static class InstanceHolder {
        private static final LikeFactory INSTANCE = new LikeFactory();
    }

    public static LikeFactory getInstance(Context context) {
        // Every call re-attaches, so the factory follows the latest live context it was given.
        InstanceHolder.INSTANCE.attach(context);
        return InstanceHolder.INSTANCE;
    }

    @WorkerThread
    private Bitmap randomLikeBitmap(Context context) {
        // A random URL with a live cached bitmap is used directly. If the bitmap is missing, a
        // background download starts and this call falls back to a drawable, so the image shows up
        // on a later like.
        if (imageUrls != null && imageUrls.size() != 0) {
            int random = SysUtilsNew.getRandomInt(imageUrls.size());
            final String url = imageUrls.get(random);
            Bitmap result = getCachedBitmap(url);

            if (result != null && !result.isRecycled()) {
                return result;
            }
            Worker.postWorker(new Runnable() {
                @Override
                public void run() {
                    loadUrlBitmap(url);
                }
            });
        }

        if (context == null) {
            return null;
        }
        int res;
        // Post-increment cycle: counter values 0 to 3 pick from LIKE_DRAWABLES, while value 4
        // picks a heart and leaves the counter at 5, which is reset to 0 below.
        if ((likeCounter++) % 5 >= 4) {
            res = HEART_DRAWABLES[SysUtilsNew.getRandomInt(HEART_DRAWABLES.length)];
        } else {
            res = LIKE_DRAWABLES[SysUtilsNew.getRandomInt(LIKE_DRAWABLES.length)];
        }
        if (likeCounter == 5) {
            likeCounter = 0;
        }
        Bitmap result = null;
        SoftReference<Bitmap> reference = likeBitmapCache.get(res);
        if (reference != null) {
            result = reference.get();
        }
        // Decodes again when the soft reference was cleared or clearCaches recycled the bitmap.
        if (result == null || result.isRecycled()) {
            result = BitmapFactory.decodeResource(context.getResources(), res);
            likeBitmapCache.put(res, new SoftReference<>(result));
        }
        return result;
    }

    @WorkerThread
    private Bitmap loadGiftBitmap(Context context) {

        int res = GIFT_DRAWABLES[0];
        Bitmap result = null;
        SoftReference<Bitmap> reference = giftBitmapCache.get(res);
        if (reference != null) {
            result = reference.get();
        }
        if (result == null && context != null) {
            result = BitmapFactory.decodeResource(context.getResources(), res);
            giftBitmapCache.put(res, new SoftReference<>(result));
        }
        return result;
    }

    @WorkerThread
    public ILike getGiftLike() {
        ILike iLike = obtainLike();
        // instanceof is false for null, so an empty result from the pool is returned unchanged;
        // otherwise the pooled item's bitmap is swapped for the gift image.
        if (iLike instanceof FloatingLikeItem) {
            Bitmap bitmap = loadGiftBitmap(contextRef != null ? contextRef.get() : null);
            if (bitmap != null) {
                ((FloatingLikeItem) iLike).setBitmap(bitmap);
            }
        }
        return iLike;
    }

    @WorkerThread
    public ILike getLikeItem() {
        ILike iLike = obtainLike();
        if (iLike instanceof FloatingLikeItem) {
            Bitmap bitmap = randomLikeBitmap(contextRef.get());
            if (bitmap != null) {
                ((FloatingLikeItem) iLike).setBitmap(bitmap);
            }
        }
        return iLike;
    }

    /**
     * Returns a bitmap only while the soft reference holds it and it is not recycled; stale
     * entries stay in the map.
     */
    public Bitmap getCachedBitmap(String url) {
        Bitmap result = null;
        SoftReference<Bitmap> reference = urlBitmapCache.get(url);
        if (reference != null) {
            result = reference.get();
            if (result != null && !result.isRecycled()) {
                return result;
            }
        }
        return null;
    }

    public void preloadImages(final List<String> urls) {

        // Assigned before the worker runs, so randomLikeBitmap picks among these URLs at once,
        // even while their images are still downloading.
        imageUrls = urls;
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                Iterator<Map.Entry<String, SoftReference<Bitmap>>> it = urlBitmapCache.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, SoftReference<Bitmap>> entry = it.next();
                    if (!urls.contains(entry.getKey())) {
                        // The entry is only removed, so getCachedBitmap stops handing it out; like
                        // items may still draw its bitmap, which the GC reclaims once unused.
                        it.remove();
                    }
                }
                // Downloads run one after another on this worker task; URLs that already have a
                // live cached bitmap are skipped.
                for (String url : urls) {
                    Bitmap result = getCachedBitmap(url);
                    if (result == null || result.isRecycled()) {
                        loadUrlBitmap(url);
                    }
                }
            }
        });
    }

    @WorkerThread
    private void loadUrlBitmap(String url) {
        try {
            loadingUrls.add(url);
            Bitmap bitmap = DownLoadUtils.loadImageBitmap(url);

            // Resizes by the density scale, skipped when scale is unset (0) or 1. At 480 dpi the
            // scale is 1.5, so a 200x100 image becomes 300x150. The original is recycled once the
            // scaled copy has been taken.
            if (bitmap != null && scale != 0 && scale != 1) {
                JniBitmapHolder bitmapHolder = new JniBitmapHolder();
                bitmapHolder.setBitmap(bitmap);
                bitmapHolder.scaleBitmap((int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
                bitmap.recycle();
                bitmap = bitmapHolder.getBitmap();
                bitmapHolder.freeBitmap();
            }
            // When the loader returns null, a reference to null is stored; getCachedBitmap treats
            // it as missing, so the URL is fetched again later.
            SoftReference<Bitmap> reference = new SoftReference<>(bitmap);
            urlBitmapCache.put(url, reference);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            loadingUrls.remove(url);
        }
    }

    @WorkerThread
    @Override
    protected ILike createLike() {
        ILike iLike = null;
        // Returns null when no live context is attached or no bitmap can be produced.
        if (contextRef != null && contextRef.get() != null) {
            Context context = contextRef.get();
            Bitmap bitmap = randomLikeBitmap(context);
            if (bitmap != null) {
                iLike = new FloatingLikeItem(bitmap);
            }
        }
        return iLike;
    }

    @Override
    public void clearCaches() {
        Log.e(TAG, "destroy");
        for (int i = 0; i < likeBitmapCache.size(); i++) {
            int key = likeBitmapCache.keyAt(i);
            SoftReference<Bitmap> reference = likeBitmapCache.get(key);
            Bitmap t = (reference != null) ? reference.get() : null;
            if (t != null && !t.isRecycled()) {
                t.recycle();
            }
        }
        likeBitmapCache.clear();

        for (int i = 0; i < giftBitmapCache.size(); i++) {
            int key = giftBitmapCache.keyAt(i);
            SoftReference<Bitmap> reference = giftBitmapCache.get(key);
            Bitmap t = (reference != null) ? reference.get() : null;
            if (t != null && !t.isRecycled()) {
                t.recycle();
            }
        }
        giftBitmapCache.clear();

        recycleUrlBitmaps();
    }

    private void recycleUrlBitmaps() {
        Iterator<Map.Entry<String, SoftReference<Bitmap>>> it = urlBitmapCache.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, SoftReference<Bitmap>> entry = it.next();
            // The entry leaves the map through the iterator, which ConcurrentHashMap allows during
            // iteration, before its bitmap is recycled.
            it.remove();
            SoftReference<Bitmap> reference = entry.getValue();
            Bitmap bitmap = reference.get();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    @Override
    public void attach(Context context) {
        if (context == null) {
            return;
        }
        if (scale == 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            scale = (float) metrics.densityDpi / 320;
        }
        super.attach(context);
    }

}
