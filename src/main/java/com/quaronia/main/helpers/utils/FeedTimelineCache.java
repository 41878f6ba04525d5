/*
 * Single shared holder of the latest feed timeline response that keeps its persisted cache copy in
 * step with local edits. setFeedTimelineData stores the response, its source url and a position
 * limit; setContext must also be called before any save, since the cache key includes the app
 * version name. prependShowItem and notifyItemChanged change the stored timeline on a worker, then
 * serialize the whole response with LoganSquare and hand the bytes to AsyncCacheTaskNew under a
 * key built from the url path, user id and version name.
 */
package com.quaronia.main.helpers.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.network.AsyncCacheTaskNew;
import com.quaronia.common.utils.StringBuilderCache;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.data.jsonmodels.FeedTimeline;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class FeedTimelineCache {
    private static final String TAG = "z0";
    private TypedResponsePojo<FeedTimeline.DataEntity> feedTimeline;
    private String cacheKey = null;
    /**
     * Supplies the version name used in the cache key.
     */
    private Context context;
    private int maxPosition = 0;

    /**
     * The url's query is dropped; a '?', the current user's uid and the version name follow the
     * path, with no separator between uid and version. The pooled builder is handed back after
     * toString.
     */
    private String getCacheKey(String url) {
        Uri uri = Uri.parse(url);
        StringBuilder sb = StringBuilderCache.get();
        sb.append(uri.getPath()).append('?')
                .append(Me.getCurrentUser().uid)
                .append(SysUtilsNew.getVersionName(context));
        String result = sb.toString();
        StringBuilderCache.returnObj(sb);
        return result;
    }

    /**
     * Returns null when serialization fails or yields empty text, so the caller skips the save.
     */
    private InputStream getInputStream() throws Exception {
        InputStream in = null;
        String result = null;
        try {
            result = LoganSquare.serialize(feedTimeline, new ParameterizedType<TypedResponsePojo<FeedTimeline.DataEntity>>() {
            });
            if (!TextUtils.isEmpty(result)) {
                in = new ByteArrayInputStream(result.getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return in;
    }

    @WorkerThread
    private void saveFeedListCache() {
        InputStream in = null;
        try {
            in = getInputStream();
            if (null != in) {
                // Rewinds the byte stream to its start before handing it on; the stream is closed
                // in the finally block after load returns.
                in.reset();
                (new AsyncCacheTaskNew(getCacheKey(cacheKey), in)).load();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setFeedTimelineData(TypedResponsePojo<FeedTimeline.DataEntity> data, String cacheKey, int maxPosition) {
        com.quaronia.utils.Log.d(TAG, "setFeedTimelineData");
        // Empty keys or null data leave the previous state unchanged. The limit gets a margin of
        // 10: a maxPosition of 20 lets notifyItemChanged act on positions up to 30.
        if (!TextUtils.isEmpty(cacheKey) && null != data) {
            this.cacheKey = cacheKey;
            this.feedTimeline = data;
            this.maxPosition = maxPosition + 10;
        }
    }

    public static FeedTimelineCache getInstance() {
        return INSTANCE;
    }

    /**
     * Created eagerly when the class loads.
     */
    private static final FeedTimelineCache INSTANCE = new FeedTimelineCache();

    public void setContext(Context context) {
        this.context = context;
    }

    public void prependShowItem(final Show show) {
        // Needs setFeedTimelineData to have stored a timeline first; the new show becomes entry 0
        // and the whole timeline is saved again.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                FeedTimeline.FeedItemEntity feedItemEntity = new FeedTimeline.FeedItemEntity();
                feedItemEntity.show = show.toPojo();
                feedTimeline.data.timeline.add(0, feedItemEntity);
                saveFeedListCache();
            }
        });
    }


    /**
     * Positions past maxPosition are ignored. Otherwise the position is used only for that check:
     * the first timeline entry with a matching id is patched, in the same worker task.
     */
    public void notifyItemChanged(final Object originData, final int position) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                if (position > maxPosition) {
                    return;
                }
                if (feedTimeline == null || feedTimeline.data == null || feedTimeline.data.timeline == null
                        || feedTimeline.data.timeline.size() <= 0) {
                    return;
                }
                int count = feedTimeline.data.timeline.size();
                for (int i = 0; i < count; ++i) {
                    FeedTimeline.FeedItemEntity feedItemEntity = feedTimeline.data.timeline.get(i);
                    // Shows and live replays are stored as converted pojos, and a live replay is
                    // matched by lid against the nested live id; a trade dynamic is stored as the
                    // same object it arrived as.
                    if (originData instanceof Show && null != feedItemEntity.show && ((Show) originData).id == feedItemEntity.show.id) {
                        feedItemEntity.show = ((Show) originData).toPojo();
                        saveFeedListCache();
                        return;
                    }
                    if (originData instanceof LiveReplay && null != feedItemEntity.liveReplay && null != feedItemEntity.liveReplay.live
                            && ((LiveReplay) originData).lid == feedItemEntity.liveReplay.live.liveId) {
                        feedItemEntity.liveReplay = ((LiveReplay) originData).toPojo();
                        saveFeedListCache();
                        return;
                    }

                    if (originData instanceof TradeDynamic && null != feedItemEntity.tradeDynamic
                            && ((TradeDynamic) originData).id == feedItemEntity.tradeDynamic.id) {
                        feedItemEntity.tradeDynamic = (TradeDynamic) originData;
                        saveFeedListCache();
                        return;
                    }
                }
            }
        });
    }
}
