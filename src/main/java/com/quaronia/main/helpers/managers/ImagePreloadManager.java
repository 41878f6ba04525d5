/*
 * Collects image URLs for a list of shows, feed items or discovery items on a worker thread and
 * queues them for a shared ImagePrefetchManager. The manager reads the queue through a
 * SourceProvider registered under this instance's prefetchKey. sourcesReady gates loading through
 * shouldLoad. Each preload call replaces the queue contents and then starts prefetching.
 * startPrefetch registers the provider and stopPrefetch unregisters it. release tears everything
 * down, and after it startPrefetch would register null.
 */
package com.quaronia.main.helpers.managers;

import android.text.TextUtils;

import com.quaronia.common.data.ImagePrefetchManager;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.ShowThumbnailData;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.feed.data.LiveFriendShare;
import com.quaronia.main.feed.data.LiveShare;
import com.quaronia.main.feed.vertical.adapter.FeedListItem;
import com.quaronia.main.feed.vertical.adapter.FeedLiveAdapter;
import com.quaronia.main.feed.vertical.adapter.FeedLiveReplayAdapter;
import com.quaronia.main.feed.vertical.adapter.FeedLiveShareAdapter;
import com.quaronia.main.feed.vertical.adapter.FeedShowAdapter;
import com.quaronia.main.feed.vertical.adapter.LiveRecommendItem;
import com.quaronia.main.helpers.managers.preloaders.ImagePreloader;
import com.quaronia.main.helpers.managers.preloaders.LiveFriendSharePreloader;
import com.quaronia.main.helpers.managers.preloaders.LivePreloader;
import com.quaronia.main.helpers.managers.preloaders.LiveReplayPreloader;
import com.quaronia.main.helpers.managers.preloaders.LiveSharePreloader;
import com.quaronia.main.helpers.managers.preloaders.ShowCoverPreloader;
import com.quaronia.main.helpers.managers.preloaders.ShowDetailPreloader;
import com.quaronia.main.helpers.managers.preloaders.ShowThumbnailPreloader;
import com.quaronia.main.live.data.Live;
import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ImagePreloadManager {

    private static final String TAG = "PreloadImageManager";

    /**
     * Identifies this manager's entry in the ImagePrefetchManager singleton; every call to the
     * singleton passes it.
     */
    private String prefetchKey = "";

    /**
     * A concurrent queue, because a worker thread fills it while the provider drains it, possibly
     * from another thread.
     */
    private final ConcurrentLinkedQueue<String> sourceQueue = new ConcurrentLinkedQueue<>();
    /**
     * Volatile so that a write from the worker thread or a stop call is visible to shouldLoad on
     * other threads.
     */
    private volatile boolean sourcesReady = false;

    private ImagePrefetchManager.SourceProvider sourceProvider = new ImagePrefetchManager.SourceProvider() {
        @Override
        public boolean hasNext() {
            return !sourceQueue.isEmpty();
        }

        @Override
        public String next() {
            // poll removes each URL, so every queued URL is handed out once. It returns null if
            // the queue empties between hasNext and next.
            return sourceQueue.poll();
        }

        @Override
        public boolean shouldLoad() {
            return sourcesReady;
        }
    };

    public ImagePreloadManager(String prefetchKey) {
        this.prefetchKey = prefetchKey;
    }

    /**
     * Unregisters and destroys this key's prefetch and clears the queue. sourceProvider becomes
     * null, so a later startPrefetch registers null.
     */
    public void release() {
        ImagePrefetchManager.getInstance().setSourceProvider(prefetchKey, null);
        ImagePrefetchManager.getInstance().destroy(prefetchKey);
        sourceQueue.clear();
        sourceProvider = null;
    }

    /**
     * Clears sourcesReady before unregistering, so shouldLoad returns false at once. Queued URLs
     * are kept for a later startPrefetch.
     */
    public void stopPrefetch() {
        sourcesReady = false;
        ImagePrefetchManager.getInstance().setSourceProvider(prefetchKey, null);
        ImagePrefetchManager.getInstance().destroyPreFetch(prefetchKey);
    }

    public void startPrefetch() {
        sourcesReady = true;
        ImagePrefetchManager.getInstance().setSourceProvider(prefetchKey, sourceProvider);
    }

    /**
     * Queues topFeedImage first, when it is non-empty, then each show's thumbnail URLs in list
     * order. For example, topFeedImage t and two shows yielding [a, b] and [c] give the queue t,
     * a, b, c.
     */
    public void preloadShows(final String topFeedImage, final List<ShowThumbnailData> shows, final boolean useHighQuality) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                List<String> urlList = new ArrayList<>();
                List<String> temp = new ArrayList<>();
                try {
                    // A null shows list throws inside the try before the queue is cleared, so the
                    // previous queue stays as it was.
                    for (int index = 0, size = shows.size(); index < size; index++) {
                        temp.clear();
                        ShowThumbnailPreloader showThumbnailPreloader = new ShowThumbnailPreloader(shows.get(index));
                        showThumbnailPreloader.setUseLargeImage(useHighQuality);
                        // temp now refers to the preloader's own list. addAll copies its items
                        // before the next iteration's clear() empties it.
                        temp = showThumbnailPreloader.getImageUrls();
                        if (temp != null && temp.size() > 0) {
                            urlList.addAll(temp);
                        }
                    }
                    // The queue is replaced rather than appended to, so URLs left from an earlier
                    // batch are dropped.
                    sourceQueue.clear();
                    if (!TextUtils.isEmpty(topFeedImage)) {
                        sourceQueue.add(topFeedImage);
                    }
                    sourceQueue.addAll(urlList);
                    sourcesReady = true;
                    ImagePrefetchManager.getInstance().start(prefetchKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Chooses a preloader by the item's class, and item types not listed add no URLs. If an item's
     * data does not match the cast for its class, the ClassCastException is caught, the whole
     * batch is dropped and the old queue stays.
     */
    public void preloadFeed(final boolean useHighQuality, final List<FeedListItem> list) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                List<String> urlList = new ArrayList<>();
                List<String> temp = new ArrayList<>();
                ImagePreloader preloader = null;
                try {
                    for (int index = 0, size = list.size(); index < size; index++) {
                        preloader = null;
                        temp.clear();
                        FeedListItem l = list.get(index);
                        if (l instanceof FeedShowAdapter) {
                            preloader = new ShowDetailPreloader((Show) l.data);
                        } else if (l instanceof FeedLiveAdapter) {
                            preloader = new LivePreloader((Live) l.data);
                        } else if (l instanceof FeedLiveShareAdapter) {
                            preloader = new LiveSharePreloader((LiveShare) l.data);
                        } else if (l instanceof FeedLiveReplayAdapter) {
                            preloader = new LiveReplayPreloader((LiveReplay) l.data);
                        } else if (l instanceof LiveRecommendItem) {
                            preloader = new LiveFriendSharePreloader((LiveFriendShare) l.data);
                        }
                        if (preloader != null) {
                            temp = preloader.getImageUrls();
                            if (temp != null && temp.size() > 0) {
                                urlList.addAll(temp);
                            }
                        }
                    }
                    sourceQueue.clear();
                    sourceQueue.addAll(urlList);
                    sourcesReady = true;
                    ImagePrefetchManager.getInstance().start(prefetchKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Queues cover-image URLs only for items whose wrapped object is a Show, keeping list order.
     */
    public void preloadDiscovery(final List<IndexedItem> list) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                List<String> urlList = new ArrayList<>();
                List<String> temp = new ArrayList<>();
                try {
                    for (int index = 0, size = list.size(); index < size; index++) {
                        // A null or non-Show item is skipped; the remaining items are still
                        // collected.
                        if (list.get(index) == null || list.get(index).getItem() == null || !(list.get(index).getItem() instanceof Show)) {
                            continue;
                        }
                        temp.clear();
                        ShowCoverPreloader preloader = new ShowCoverPreloader((Show) list.get(index).getItem());
                        temp = preloader.getImageUrls();
                        if (temp != null && temp.size() > 0) {
                            urlList.addAll(temp);
                        }
                    }
                    sourceQueue.clear();
                    sourceQueue.addAll(urlList);
                    sourcesReady = true;
                    ImagePrefetchManager.getInstance().start(prefetchKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
