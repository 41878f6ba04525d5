/*
 * Hosts a row of V2 recommended-friend cards, with a narrow spacer before the first card.
 * setListeners has to come before setRecommendFriends, since renderItems reads both weak
 * references without checking for null. Each non-empty list replaces all children, spacer
 * included, with fresh cards built through ProfileRecommendFriendItemViewV2_.create. The child
 * container is bound by ProfileRecommendFriendViewV2_.
 */
package com.quaronia.main.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.listeners.FollowClickListener;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_profile_recommend_friend_v2)
public class ProfileRecommendFriendViewV2 extends RelativeLayout {

    @ViewById(R.id.recommend_friends_container)
    protected LinearLayout container;

    private List<RecommendFriend> recommendFriends;
    private WeakReference<CommentActionListenerAdapter> moreListener;
    private WeakReference<FollowClickListener> followListener;

    private void renderItems() {
        // A null or empty list returns at once and keeps whatever the row showed before.
        if (recommendFriends != null && recommendFriends.size() > 0) {
            if (container.getChildCount() >= 0) {
                container.removeAllViews();
            }
            for (int i = 0; i < recommendFriends.size(); i++) {
                // Only before the first card, a spacer is added with a width of
                // ScreenUtils.dp2px(4.0F) and full height.
                if (i == 0) {
                    View placeholder = new View(getContext());
                    placeholder.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.dp2px(4.0F), ViewGroup.LayoutParams.MATCH_PARENT));
                    container.addView(placeholder);
                }
                ProfileRecommendFriendItemViewV2 view = ProfileRecommendFriendItemViewV2_.create(getContext());
                view.setRecommendFriend(recommendFriends.get(i));
                // Position counts cards, not children, so the spacer does not shift it: the first
                // card is still 1.
                view.setPosition(i + 1);
                // Both listeners must still be reachable. Otherwise the card gets none, and its
                // taps only log.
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

    public ProfileRecommendFriendViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
