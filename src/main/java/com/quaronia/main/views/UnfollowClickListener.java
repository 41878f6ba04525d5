/*
 * Positive button of the unfollow confirmation: sends the unfollow request for the row's bound
 * user and redraws its follow button, whose flag was already cleared.
 */
package com.quaronia.main.views;

import android.view.View;

/**
 * Cancel following listener
 */
class UnfollowClickListener implements View.OnClickListener {

    final RecommendFriendsItemView itemView;

    @Override
    public void onClick(View v) {
        itemView.mFriendRelationProvider.unfollowUser(itemView.mRecommendFriend.user);
        itemView.updateFollowButton();
    }

    UnfollowClickListener(RecommendFriendsItemView itemView) {
        this.itemView = itemView;
    }
}
