/*
 * Shows a recommended user list card with a cover icon, a title and up to three user thumbnails. A
 * subclass assigns the view fields and then calls setupThumbnails, which gathers the thumbnails
 * into an ordered list and gives each one the item listener. bindItem stores the item and fills
 * the cover, title and thumbnails from its data. postRefreshEvent posts a FeedCardRefreshEvent for
 * the bound item on the default EventBus.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.feed.data.RecommendUserList;
import com.quaronia.main.helpers.events.FeedCardRefreshEvent;
import com.quaronia.main.views.RecommendUserThumbnailFourView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.feedview.SideSlipFeedItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FeedCardType;
import unnamed.ItemListener;
import unnamed.RecommendUserListItem;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecommendUserListView extends SideSlipFeedItem {
    protected SquareDraweeView coverView;

    protected TextView titleView;

    /**
     * Null until bindItem receives a non-null item. While it is null, postRefreshEvent does
     * nothing.
     */
    private RecommendUserListItem feedItem;
    protected RecommendUserThumbnailFourView firstThumbnail;

    /**
     * Always set together with feedItem, so postRefreshEvent can read refreshType whenever
     * feedItem is set.
     */
    private RecommendUserList userList;
    protected RecommendUserThumbnailFourView secondThumbnail;

    /**
     * The order is first, second, third. The user at index i goes to the view at index i.
     */
    private List<RecommendUserThumbnailFourView> thumbnailViews;
    protected RecommendUserThumbnailFourView thirdThumbnail;

    static {
        RecommendUserListView.class.getSimpleName();
    }

    @Override
    public final void bindItem(Object object) {
        RecommendUserListItem recommendUserFeedItem = (RecommendUserListItem)object;
        // A null item leaves all earlier state and view contents as they were.
        if (recommendUserFeedItem != null) {
            this.feedItem = recommendUserFeedItem;
            // Expects the item's data, and that data's users list, to be non-null. Both are
            // dereferenced below without checks.
            this.userList = recommendUserFeedItem.data;
            // An empty icon or title leaves the previous cover or title in place rather than
            // clearing it.
            if (!TextUtils.isEmpty(this.userList.icon)) {
                this.coverView.setUri(Uri.parse(this.userList.icon));
            }
            if (!TextUtils.isEmpty(this.userList.title)) {
                this.titleView.setText(this.userList.title);
            }
            // Users map by index onto the three thumbnail views; users beyond the third are not
            // shown. With fewer, the remaining thumbnails keep their earlier data.
            int thumbnailCount = Math.min(this.userList.users.size(), this.thumbnailViews.size());
            // For example, five users give a count of min(5, 3) = 3, and two users give min(2, 3)
            // = 2, so only indices 0 and 1 are filled.
            for (int i = 0; i < thumbnailCount; i++) {
                this.thumbnailViews.get(i).setData(this.userList.users.get(i));
            }
        }
    }

    public RecommendUserListView(Context context, ItemListener itemListener) {
        super(context);
        this.contextRef = new WeakReference<>(context);
        this.setListener(itemListener);
        // Equal horizontal padding and no vertical padding. The pixel float is truncated to an
        // int.
        int padding = (int) this.getResources().getDimension(R.dimen.discover_fashion_pick_simple_view_px10);
        this.setPadding(padding, 0, padding, 0);
    }

    /**
     * Must run after all three thumbnail fields are assigned. Any field left null throws when
     * setListener is called on it in the loop.
     */
    protected final void setupThumbnails() {
        if (this.thumbnailViews == null) {
            this.thumbnailViews = new ArrayList<>();
        }
        // Arrays.asList returns a fixed-size list, so views cannot be added to or removed from
        // thumbnailViews later.
        this.thumbnailViews = Arrays.asList(this.firstThumbnail, this.secondThumbnail, this.thirdThumbnail);
        for (RecommendUserThumbnailFourView thumbnailView : this.thumbnailViews) {
            // Passes the object listenerRef holds at this moment. Each thumbnail keeps that object
            // even if the listener changes afterwards.
            thumbnailView.setListener(listenerRef.get());
        }
    }

    public final void postRefreshEvent() {
        if (this.feedItem != null) {
            // The card type is sent as its enum ordinal, so the number depends on FeedCardType's
            // declaration order.
            EventBus.getDefault().post(new FeedCardRefreshEvent(this.feedItem, FeedCardType.TYPE_RECOMMEND_USER_LIST.ordinal(), this.userList.refreshType));
        }
    }
}
