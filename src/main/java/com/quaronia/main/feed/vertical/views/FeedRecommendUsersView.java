/*
 * Shows a titled horizontal strip of FeedRecommendUserItemView cards, plus a more control that
 * opens SearchMyFriendsActivity and logs the entry. setData stores the list and rebuilds the
 * cards, unless the first two uids match the list already shown. Each card receives this view's
 * listener reference and title at build time, so setListener and setTitle must be called before
 * setData to take effect.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.SearchMyFriendsActivity_;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.FeedItemView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 推荐用户内容子 View
 *
 */
@EViewGroup(R.layout.view_feed_recommend_friend)
public class FeedRecommendUsersView extends RelativeLayout implements FeedItemView<List<RecommendFriend>> {

    @ViewById(R.id.recommend_friends_container)
    protected LinearLayout friendsContainer;

    @ViewById(R.id.horizontal_scroll_view)
    protected HorizontalScrollView scrollView;

    @ViewById(R.id.recommend_title)
    protected TextView titleText;

    /**
     * The list last passed to setData. getData returns it, even when it is null.
     */
    private List<RecommendFriend> recommendFriends;
    private int position;
    /**
     * Applied to titleText only during renderFriends, and only when it is non-empty.
     */
    private String title;

    /**
     * The same WeakReference object is handed to every card, so cards built before a later
     * setListener keep the old reference.
     */
    private WeakReference<CommentActionListenerAdapter> listenerRef;

    public FeedRecommendUsersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    protected void onViewsReady() {
    }

    private void renderFriends() {
        // A null or empty list does nothing, so the cards from a previous render stay on screen.
        if (recommendFriends != null && recommendFriends.size() > 0) {
            if (this.friendsContainer.getChildCount() >= 0) {
                // Clearing first keeps repeated renders from stacking cards.
                this.friendsContainer.removeAllViews();
            }
            for (int i = 0; i < recommendFriends.size(); i++) {
                FeedRecommendUserItemView itemView = FeedRecommendUserItemView_.create(getContext());
                itemView.setRecommendFriend(recommendFriends.get(i));
                itemView.setShowViewListenerWeakReference(this.listenerRef);
                friendsContainer.addView(itemView);
            }

            if (!TextUtils.isEmpty(this.title)) {
                this.titleText.setText(this.title);
            }
        }
    }

    public void logEnter() {
        try {
            Map<String, String> eventData = new HashMap<>();
            eventData.put("Function_Tapped", "enter_feed_rec");
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "discover_friends_enter", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.more)
    protected void onSearchClick() {
        // Without a context there is nothing to start the activity from, so the tap is ignored.
        if (getContext() == null) {
            return;
        }
        Intent intent = SearchMyFriendsActivity_.intentBuilder(getContext()).get();
        getContext().startActivity(intent);
        logEnter();
    }

    @Override
    public void setType(FeedType type) {

    }

    @Override
    public List<RecommendFriend> getData() {
        return this.recommendFriends;
    }

    @Override
    public void setData(List<RecommendFriend> data) {
        // The re-render is skipped when both lists have at least two entries and their first two
        // uids match. For example, old uids [3, 7, 8] and new uids [3, 7, 2] are skipped even
        // though the third entry differs. Lists with fewer than two entries always go through.
        if (data != null && data.size() > 1 && this.recommendFriends != null && this.recommendFriends.size() > 1
                && data.get(0).user.uid == this.recommendFriends.get(0).user.uid
                && data.get(1).user.uid == this.recommendFriends.get(1).user.uid) {
            return;
        }
        this.recommendFriends = data;
        renderFriends();
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
