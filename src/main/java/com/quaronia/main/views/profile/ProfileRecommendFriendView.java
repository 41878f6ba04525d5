/*
 * Hosts a row of recommended-friend cards, one ProfileRecommendFriendItemView per list entry.
 * setListeners has to come before setRecommendFriends, because renderItems reads both weak
 * references without checking for null. Each call to setRecommendFriends clears the row and builds
 * fresh cards in list order. The child views are bound by ProfileRecommendFriendView_.
 */
package com.quaronia.main.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.listeners.FollowClickListener;

import java.lang.ref.WeakReference;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_profile_recommend_friend)
public class ProfileRecommendFriendView extends RelativeLayout {

    @ViewById(R.id.recommend_friends_container)
    protected LinearLayout container;

    @ViewById(R.id.horizontal_scroll_view)
    protected HorizontalScrollView scrollView;

    private List<RecommendFriend> recommendFriends;
    private WeakReference<CommentActionListenerAdapter> moreListener;
    private WeakReference<FollowClickListener> followListener;

    /**
     * A null or empty list returns at once and leaves the current cards in place.
     */
    private void renderItems() {
        if (recommendFriends != null && recommendFriends.size() > 0) {
            if (container.getChildCount() >= 0) {
                container.removeAllViews();
            }
            for (int i = 0; i < recommendFriends.size(); i++) {
                // Built through the subclass's create, so each card's child views are bound before
                // setRecommendFriend fills them.
                ProfileRecommendFriendItemView view = ProfileRecommendFriendItemView_.create(getContext());
                view.setRecommendFriend(recommendFriends.get(i));
                // One-based, so the first card logs position 1, and logTap never drops it.
                view.setPosition(i + 1);
                // The listeners are passed on only while both are still reachable. Otherwise the
                // card gets none, and its taps only log.
                if (followListener.get() != null && moreListener.get() != null) {
                    view.setListeners(moreListener.get(), followListener.get());
                }
                container.addView(view);
            }
        }
    }

    public void setListeners(CommentActionListenerAdapter moreListener, FollowClickListener followListener) {
        this.moreListener = new WeakReference<>(moreListener);
        this.followListener = new WeakReference<>(followListener);
    }

    public void setRecommendFriends(List<RecommendFriend> recommendFriends) {
        this.recommendFriends = recommendFriends;
        renderItems();
    }

    public ProfileRecommendFriendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
