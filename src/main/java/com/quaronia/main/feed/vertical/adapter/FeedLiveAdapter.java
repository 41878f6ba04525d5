/*
 * Wraps one Live as a feed item that builds a LiveBigView, reports the TYPE_LIVE ordinal as its
 * view type and measures visibility with AppUtils. setActive and deactivate start or stop the
 * view's playback. For a live without a playback URL, they also post a VideoPlayEvent on the
 * default EventBus, with true when activated and false when deactivated.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.vertical.views.LiveBigView;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.views.PlayableView;
import com.quaronia.main.video.events.VideoPlayEvent;
import com.quaronia.utils.Worker;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播
 */
public class FeedLiveAdapter extends FeedListItem<Live>{

    private Live live;
    /**
     * Reads live.addTime for the item timestamp, so a null live throws here.
     */
    public FeedLiveAdapter(Live live) {
        super(live);
        this.live = live;
        setTimestamp(live.addTime);
    }

    /**
     * Stops playback, then posts the stop event unless Live.hasPlaybackUrl reports a playback URL;
     * the cast relies on deactivate having already checked for PlayableView.
     */
    private void postLiveEvent(View view) {
        ((PlayableView) view).stopPlay();
        if (!Live.hasPlaybackUrl(this.live)) {
            EventBus.getDefault().post(new VideoPlayEvent(view, false, VideoPlayEvent.PlayableType.LIVE, FeedType.FEED_SHOW));
        }
    }

    @Override
    public void deactivate(View view, int positinon) {
        super.deactivate(view, positinon);
        if (view instanceof PlayableView) {
            // The stop and its event are handed to Worker.postWorker instead of running inline.
            Worker.postWorker(() -> {
                postLiveEvent(view);
            });
        }
    }

    @Override
    public void setActive(View view, int positinon) {
        super.setActive(view, positinon);
        if (view instanceof PlayableView) {
            ((PlayableView) view).startPlay();
        }
        // This start event is posted directly, even when the view is not a PlayableView.
        if (!Live.hasPlaybackUrl(live)) {
            EventBus.getDefault().post(new VideoPlayEvent(view, true, VideoPlayEvent.PlayableType.LIVE, FeedType.FEED_SHOW));
        }
    }

    @Override
    public View createView(Context context) {
        return new LiveBigView(context, null);
    }

    @Override
    public int getViewType() {
        // The enum ordinal is the view-type number, so reordering FeedItemType changes it.
        return FeedItemType.TYPE_LIVE.ordinal();
    }

    @Override
    public int getVisibilityPercents(View v) {
        return AppUtils.getViewVisiblePercent(v);
    }
}
