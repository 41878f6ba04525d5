/*
 * A guest feed cell that lists recommended users, one item view per entry, under an optional
 * title. setData decides whether to redraw by comparing the first two users' uids with the list
 * already shown, and renderFriends rebuilds the container from scratch. A click on the more
 * control passes the creating Context, as an Activity, to the weakly held listener.
 */
package com.quaronia.main.register.guest.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.feed.vertical.views.FeedRecommendUserItemView;
import com.quaronia.main.feed.vertical.views.FeedRecommendUserItemView_;

import java.lang.ref.WeakReference;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.FeedActionListener;
import com.quaronia.main.feed.data.FeedType;
import unnamed.PositionedDataView;

/**
 * Renders recommended users in the guest feed
 */
@EViewGroup
public class FeedRecommendUsersViewGuest extends RelativeLayout implements PositionedDataView<List<RecommendFriend>> {

    /**
     * The list last accepted by setData and drawn by renderFriends; a skipped update leaves the
     * older list here.
     */
    private List<RecommendFriend> recommendFriends;
    private int position;
    @ViewById
    protected LinearLayout friendsContainer;
    @ViewById
    protected TextView titleView;
    private WeakReference<FeedActionListener> listener;
    /**
     * Read only inside renderFriends, so it takes effect on the next redraw rather than when it is
     * set.
     */
    private String title;
    private WeakReference<Context> context;

    public FeedRecommendUsersViewGuest(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = new WeakReference<>(context);
    }

    @AfterViews
    protected void onViewsReady() {

    }

    @Override
    public List<RecommendFriend> getData() {
        return recommendFriends;
    }

    @Override
    public void setData(List<RecommendFriend> data) {
        // re-render unless the first two users are unchanged
        if (data == null || data.size() <= 1
                || recommendFriends == null || recommendFriends.size() <= 1
                || data.get(0).user.uid != recommendFriends.get(0).user.uid
                || data.get(1).user.uid != recommendFriends.get(1).user.uid) {
            // Example: with uids 4, 8, 9 shown, a new list of 4, 8, 12 is skipped and the old list
            // kept, since only the first two are compared; a list of 4, 10 is stored and redrawn.
            // A null list is stored too, but renderFriends then draws nothing, so the previous
            // rows stay on screen.
            this.recommendFriends = data;
            renderFriends();
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void renderFriends() {
        // Needs friendsContainer bound, which happens when the layout is inflated, so data must
        // arrive after that.
        if (recommendFriends != null && recommendFriends.size() > 0) {
            if (friendsContainer.getChildCount() >= 0) {
                friendsContainer.removeAllViews();
            }
            for (int i = 0; i < recommendFriends.size(); i++) {
                FeedRecommendUserItemView feedRecommendUserItemView = FeedRecommendUserItemView_.create(getContext());
                feedRecommendUserItemView.setRecommendFriend(recommendFriends.get(i));
                friendsContainer.addView(feedRecommendUserItemView);
            }
            // An empty title leaves whatever text titleView already shows.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }
    }

    @Override
    public void setListener(FeedActionListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType type) {

    }

    @Click
    protected void onMoreClicked() {
        if (context != null && context.get() != null && listener != null && listener.get() != null) {
            listener.get().onAction((Activity) context.get());
        }
    }
}
