/*
 * Loads one page of a user's live timeline. onStream parses the body and throws when the body or
 * its data block is null. onComplete runs in WORKER mode and turns each entry into a LiveFeedItem
 * for a live or a LiveReplayFeedItem for a replay, then posts the list to the main thread in a
 * TimelineItemsPostTask. A null result or a nonzero code posts a TimelineEmptyPostTask instead.
 */
package com.quaronia.main.live.view.data;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.discover.UserLiveTimeline;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import liveitem.LiveFeedItem;
import liveitem.LiveReplayFeedItem;
import unnamed.MainThreadPoster;
import unnamed.TimelineEmptyPostTask;
import unnamed.TimelineItemsPostTask;

public class LivePubListTaskListener implements AsyncHttpTaskListener<TypedResponsePojo<UserLiveTimeline>> {

    final LiveDataProvider provider;
    public final LiveDataProvider.OnLivePubListListener onLoadLivePubList;
    /**
     * The paging key the request was sent with, kept unchanged for the life of the listener.
     */
    public final String requestNextKey;

    public LivePubListTaskListener(LiveDataProvider _provider, LiveDataProvider.OnLivePubListListener _listener, String _next) {
        this.provider = _provider;
        this.onLoadLivePubList = _listener;
        this.requestNextKey = _next;
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    @ThreadMode(ThreadMode.Type.WORKER)
    @Override
    public void onComplete(String url, @Nullable TypedResponsePojo<UserLiveTimeline> result) {
        try {
            // Only code 0 builds items. A null result or any other code goes to
            // TimelineEmptyPostTask, with the result passed as it is.
            if (result != null && result.code == 0) {
                // load items success
                List items = new ArrayList<>();

                // A null timeline counts as zero entries, so an empty item list is still posted as
                // a success. result.data is read without a check; onStream throws for responses
                // that lack it.
                int size = result.data.timeline == null ? 0 : result.data.timeline.size();
                for (int i = 0; i < size; i++) {
                    UserLiveTimeline.LiveDiscoverItemEntity entity = result.data.timeline.get(i);
                    // A live comes first: an entry with both live and replay becomes a
                    // LiveFeedItem, and an entry with neither is dropped.
                    if (entity.live != null) {
                        // Each conversion has its own try, so one bad entry is skipped and the
                        // rest of the page still loads. Example: entries [good live, live that
                        // throws, good replay] give two items.
                        try {
                            Live live = Live.fromPojo(entity.live);
                            items.add(new LiveFeedItem(live));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (entity.replay != null) {
                        try {
                            Live live = Live.fromPojo(entity.replay);
                            items.add(new LiveReplayFeedItem(live));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                MainThreadPoster.post(new TimelineItemsPostTask(this, items, result));
            } else {
                // load items failed
                MainThreadPoster.post(new TimelineEmptyPostTask(this, result));
            }

        } catch (Exception e) {
        }
    }


    @Override
    public void onError(Throwable e) {
    }

    @Override
    public TypedResponsePojo<UserLiveTimeline> onStream(String url, InputStream stream) throws Exception {
        TypedResponsePojo<UserLiveTimeline> info = LoganSquare.parse(stream,
                new ParameterizedType<TypedResponsePojo<UserLiveTimeline>>() {
                });
        // Throwing here, instead of returning null, means a missing body or data block never
        // reaches onComplete as a success. Both checks use the same message, "null".
        if (info == null) {
            throw new Exception("null");
        } else if (info.data == null) {
            throw new Exception("null");
        }
        return info;
    }

}
