/*
 * When run, reads the photo buckets on a background thread, then on the UI thread stores them in
 * the gallery activity and fills its bucket list. A pick in that list closes the popup and posts a
 * PhotoBucketSelectEvent. The first bucket is selected only when no bucket is current yet.
 */
package unnamed;

import com.quaronia.common.data.enumerable.PhotoBucket;
import com.quaronia.common.events.PhotoBucketSelectEvent;
import com.quaronia.main.activities.PhotoGalleryActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Loads the phone's photo buckets for the photo gallery off the UI thread, hands them to its
 * bucket list (a pick there posts a PhotoBucketSelectEvent) and shows the first bucket.
 */
public final class PhotoBucketsLoader implements Runnable {

    private final PhotoGalleryActivity activity;

    public PhotoBucketsLoader(PhotoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final List<PhotoBucket> buckets = PhotoStore.getPhotoBuckets(activity);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The background read can end after the screen has started closing;
                        // nothing is touched then.
                        if (activity.isFinishing()) {
                            return;
                        }
                        PhotoGalleryActivity.setBuckets(activity, buckets);
                        // With no bucketsView the buckets are still stored above, just not shown.
                        if (activity.bucketsView != null) {
                            activity.bucketsView.setPhotoBuckets(buckets);
                            activity.bucketsView.setListener(bucket -> {
                                PhotoGalleryActivity.hideBucketsPopup(activity);
                                EventBus.getDefault().post(new PhotoBucketSelectEvent(bucket));
                            });
                        }
                        // An empty list would make get(0) throw, and a bucket that is already
                        // current is kept.
                        if (!buckets.isEmpty() && PhotoGalleryActivity.getCurrentBucket(activity) == null) {
                            PhotoGalleryActivity.selectBucket(activity, buckets.get(0));
                        }
                    }
                });
            }
        });
    }
}
