/*
 * Wraps a Show as a feed item whose ProfileDynamicShowView is wired to the feed callback's media
 * listener and, when present, its primary image pool. setActive and deactivate start or stop
 * playback on PlayableView views. For VIDEO shows, they also post a VideoPlayEvent on the default
 * EventBus, with true when activated and false when deactivated. The event is tagged with the
 * view's own FeedType, or NONE. Visibility is measured with AppUtils.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.data.DiscoverChannelData;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.profile.view.ProfileDynamicShowView;
import com.quaronia.main.profile.view.ProfileDynamicShowView_;
import com.quaronia.main.views.PlayableView;
import com.quaronia.main.video.events.VideoPlayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 晒单
 */
public class FeedShowAdapter extends FeedListItem<Show> {

    public FeedShowAdapter(Show article) {
        super(article);
        // Reads article.addTime, so a null show throws here.
        setTimestamp(article.addTime);
    }

    @Override
    public View createView(Context context) {
        ProfileDynamicShowView view = ProfileDynamicShowView_.buildView(context);
        // The listener and pool are read from the feed config once, when the view is created.
        view.setShowViewListener(feedCallback.getMediaListener());
        // Without a primary pool, the view keeps its own channel and image-view defaults.
        if (feedCallback.getPrimaryPool() != null) {
            view.setChannel(new DiscoverChannelData.DiscoverChannel());
            view.setMultiImgViewFactory(feedCallback.getPrimaryPool());
        }
        return view;
    }

    @Override
    public void deactivate(View view, int positinon) {
        super.deactivate(view, positinon);
        if (view instanceof PlayableView) {
            System.currentTimeMillis();
            ((PlayableView) view).stopPlay();
            // Only VIDEO shows post the stop event, and here only after the PlayableView check has
            // passed.
            if (data.type == ShowTypes.VIDEO) {
                FeedType type = FeedType.NONE;
                if (view instanceof ProfileDynamicShowView) {
                    type = ((ProfileDynamicShowView) view).getType();
                }
                // Runs inline, unlike the live adapters, which queue their stop through Worker.
                EventBus.getDefault().post(new VideoPlayEvent(view, false, VideoPlayEvent.PlayableType.VIDEO, type));
            }
        }
    }

    @Override
    public void setActive(View view, int positinon) {
        super.setActive(view, positinon);
        if (view instanceof PlayableView) {
            ((PlayableView) view).startPlay();
        }
        // Checked outside the PlayableView test, so a VIDEO show posts its start event whatever
        // the view class is.
        if (data.type == ShowTypes.VIDEO) {
            // NONE is kept unless the view is a ProfileDynamicShowView that reports its own type.
            FeedType type = FeedType.NONE;
            if (view instanceof ProfileDynamicShowView) {
                type = ((ProfileDynamicShowView) view).getType();
            }
            EventBus.getDefault().post(new VideoPlayEvent(view, true, VideoPlayEvent.PlayableType.VIDEO, type));
        }
    }

    @Override
    public int getViewType() {
        // Reordering FeedItemType changes this number.
        return FeedItemType.TYPE_FEED_SHOW.ordinal();
    }

    @Override
    public int getVisibilityPercents(View v) {
        return AppUtils.getViewVisiblePercent(v);
    }
}
