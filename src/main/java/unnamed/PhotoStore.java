package unnamed;

import android.content.Context;

import com.quaronia.common.data.enumerable.PhotoBucket;
import com.quaronia.common.data.enumerable.PhotoGalleryItem;
import com.quaronia.main.helpers.gallery.GalleryType;
import com.quaronia.main.helpers.gallery.LocalMediaLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's photo albums and their images, read through LocalMediaLoader. Blocking: callers run
 * it off the main thread and post the result back.
 */
public final class PhotoStore {

    private PhotoStore() {
    }

    public static List<PhotoBucket> getPhotoBuckets(Context context) {
        return new ArrayList<>(LocalMediaLoader.getInstance(context).loadBuckets(GalleryType.IMAGE).blockingGet());
    }

    /** Up to limit images of the bucket (all albums when it is null or has no id), from offset on. */
    public static List<PhotoGalleryItem> getPhotos(Context context, PhotoBucket bucket, int limit, int offset) {
        String bucketId = bucket == null || android.text.TextUtils.isEmpty(bucket.id) ? null : bucket.id;
        return new ArrayList<>(LocalMediaLoader.getInstance(context)
                .loadItems(GalleryType.IMAGE, bucketId, offset, limit).blockingGet());
    }
}
