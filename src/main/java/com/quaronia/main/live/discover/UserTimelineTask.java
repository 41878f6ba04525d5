/*
 * Worker-thread step of user-timeline loading. It converts each timeline entity into a feed item
 * and posts a UserTimelinePostTask with the list to the main thread. The callback and nextKey are
 * read through the listener, which also receives any exception thrown while building.
 */
package com.quaronia.main.live.discover;

import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.main.live.data.Live;
import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.List;

import liveitem.LiveFeedItem;
import liveitem.LiveReplayFeedItem;

class UserTimelineTask implements Runnable {
    final UserTimelineListener listener;
    final TypedResponsePojo<UserLiveTimeline> pojo;

    @Override
    public void run() {
        // A null pojo, data or timeline throws here, and the error is posted to the callback's
        // onError instead of a page.
        try {

            List<DiscoverItemData> items = new ArrayList<>();
            final int size = pojo.data.timeline.size();

            // Live entries become LiveFeedItem and replays become LiveReplayFeedItem, with live
            // checked first. Entities with neither are dropped, and conversion failures are logged
            // and skipped. Unlike the discover feed, layoutType does not choose the item class,
            // and card entries are not read.
            for (int i = 0; i < size; ++i) {
                UserLiveTimeline.LiveDiscoverItemEntity entity = pojo.data.timeline.get(i);
                if (entity.live != null) {
                    try {
                        Live model = Live.fromPojo(entity.live);
                        model.statId = pojo.data.statId;
                        items.add(new LiveFeedItem(model));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (entity.replay != null) {
                    try {
                        Live model = Live.fromPojo(entity.replay);
                        model.statId = pojo.data.statId;
                        items.add(new LiveReplayFeedItem(model));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            Worker.postMain(new UserTimelinePostTask(this, items));
        } catch (Exception e) {
            // Goes through the listener so the error is logged and posted to the main thread
            // before reaching the callback.
            listener.onError(e);
        }
    }

    UserTimelineTask(UserTimelineListener listener, TypedResponsePojo<UserLiveTimeline> pojo) {
        this.listener = listener;
        this.pojo = pojo;
    }


}
