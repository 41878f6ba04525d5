/*
 * Implements the list visibility callbacks for rows that hold playable videos. The visibility
 * percent comes from AppUtils. When a row becomes active or inactive, its PlayableView is started
 * or stopped, and a VideoPlayEvent with that view's feed type is posted on the default EventBus.
 */
package com.quaronia.main.discovery.data;

import android.view.View;

import com.quaronia.common.visibility_utils.items.ListItem;
import com.quaronia.main.discovery.views.DiscoverRecommendView;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.profile.view.ProfileDynamicShowView;
import com.quaronia.main.video.events.VideoPlayEvent;
import com.quaronia.main.views.PlayableView;

import org.greenrobot.eventbus.EventBus;

public class VideoVisibilityItem implements ListItem {
    @Override
    public int getVisibilityPercents(View view) {
        return AppUtils.getViewVisiblePercent(view);
    }

    @Override
    public void setActive(View view, int i) {
        if (view instanceof PlayableView) {
            ((PlayableView) view).activate();
            // Only the discover recommend and profile dynamic views map to a feed type; any other
            // PlayableView is still activated but posts no event.
            FeedType type = null;
            if (view instanceof DiscoverRecommendView) {
                type = FeedType.DISCOVER_RECOMMEND_VIDEO;
            } else if (view instanceof ProfileDynamicShowView) {
                type = FeedType.PROFILE_DYNAMIC;
            }
            if (type == null) {
                return;
            }
            VideoPlayEvent playEvent = new VideoPlayEvent(view, true, VideoPlayEvent.PlayableType.VIDEO, type);

            EventBus.getDefault().post(playEvent);
        }
    }

    @Override
    public void deactivate(View view, int i) {
        if (view instanceof PlayableView) {
            ((PlayableView) view).deactivate();
            FeedType type = null;
            if (view instanceof DiscoverRecommendView) {
                type = FeedType.DISCOVER_RECOMMEND_VIDEO;
            } else if (view instanceof ProfileDynamicShowView) {
                type = FeedType.PROFILE_DYNAMIC;
            }
            if (type == null) {
                return;
            }
            // Mirrors setActive with false as the play flag, so listeners get matching start and
            // stop events for the same view and feed type.
            VideoPlayEvent playEvent = new VideoPlayEvent(view, false, VideoPlayEvent.PlayableType.VIDEO, type);
            EventBus.getDefault().post(playEvent);
        }
    }
}
