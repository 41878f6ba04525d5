/*
 * Wraps a LiveShare as a feed item that builds a LiveShareBigView, reports the TYPE_LIVE_SHARE
 * ordinal as its view type and measures visibility with AppUtils. setActive and deactivate start
 * or stop the view's playback. When the share's live has no playback URL, they also post a
 * VideoPlayEvent on the default EventBus, with true when activated and false when deactivated.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.data.LiveShare;
import com.quaronia.main.feed.vertical.views.LiveShareBigView;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.views.PlayableView;
import com.quaronia.main.video.events.VideoPlayEvent;
import com.quaronia.utils.Worker;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播分享
 */
public class FeedLiveShareAdapter extends FeedListItem<LiveShare> {

    /**
     * Kept beside the data passed to super so the play callbacks can reach liveShare.live.
     */
    private LiveShare liveShare;

    public FeedLiveShareAdapter(LiveShare liveShare) {
        super(liveShare);
        this.liveShare = liveShare;
        // Reads liveShare.addTime, so a null argument throws here.
        setTimestamp(liveShare.addTime);
    }

    /**
     * Stops playback, then posts the stop event only when liveShare is set and its live has no
     * playback URL; the cast relies on deactivate's PlayableView check.
     */
    private void postLiveEvent(View view) {
        ((PlayableView) view).stopPlay();
        if (liveShare != null && !Live.hasPlaybackUrl(liveShare.live)) {
            EventBus.getDefault().post(new VideoPlayEvent(view, false, VideoPlayEvent.PlayableType.LIVE, FeedType.FEED_SHOW));
        }
    }

    @Override
    public void deactivate(View view, int positinon) {
        super.deactivate(view, positinon);
        if (view instanceof PlayableView) {
            // The stop and its event go through Worker.postWorker instead of running inline.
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
        if (liveShare != null && !Live.hasPlaybackUrl(liveShare.live)) {
            EventBus.getDefault().post(new VideoPlayEvent(view, true, VideoPlayEvent.PlayableType.LIVE, FeedType.FEED_SHOW));
        }
    }

    @Override
    public View createView(Context context) {
        return new LiveShareBigView(context, null);
    }

    @Override
    public int getViewType() {
        return FeedItemType.TYPE_LIVE_SHARE.ordinal();
    }

    @Override
    public int getVisibilityPercents(View v) {
        return AppUtils.getViewVisiblePercent(v);
    }
}
