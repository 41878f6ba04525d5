/*
 * Shows one RecommendFriend as a card and runs its follow flow. setData stores the friend and
 * fills whichever bound views exist. The follow handler flips the user's follow flag at once and
 * asks the provider to follow. The provider's callback then either posts the user as selected on
 * success or flips the flag back on error. The arrow and item handlers only read the stored friend
 * and pass its user on, through EventBus or the listener.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hjq.toast.Toaster;
import com.quaronia.common.events.ShowRecommendFriendsWindowEvent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.utils.NetworkUtils;

import app.api.callback.UserCallback;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * The feed's top card with one recommended friend: avatar, name, the relation line and a follow
 * button. The arrow opens the recommend-friends menu (ShowRecommendFriendsWindowEvent).
 */
@EViewGroup(R.layout.view_recommend_friends)
public class RecommendFriendsView extends RelativeLayout {

    @ViewById(R.id.btn_follow)
    protected ImageView followButton;

    @ViewById(R.id.avatar)
    protected Avatar40View avatarView;

    @ViewById(R.id.name)
    protected NiceEmojiTextView nameText;

    @ViewById(R.id.description)
    protected NiceEmojiTextView descriptionText;

    public RecommendFriend recommendFriend;

    private CommentActionListenerAdapter listener;

    /**
     * One provider per card, with its callback set in the constructor so it is in place before any
     * follow request.
     */
    private final UserInfoProvider followProvider = new UserInfoProvider();

    /**
     * Follow success posts the user as selected, so the card's host drops it and loads the next
     * one; a failure rolls the follow flag back.
     */
    private final UserCallback followCallback = new UserCallback() {
        // Success arrives here as onEmpty. The follower count grows by one, and the event is
        // posted sticky so a subscriber that registers later still receives it.
        @Override
        public void onEmpty() {
            if (recommendFriend != null && recommendFriend.user != null) {
                recommendFriend.user.followersNum++;
                EventBus.getDefault().postSticky(new UserSelectedEvent(recommendFriend.user));
            }
        }

        @Override
        public void onError(Throwable e) {
            if (recommendFriend != null && recommendFriend.user != null) {
                // Undoes the optimistic true set in onClickBtnFollowListener, then redraws the
                // button.
                recommendFriend.user.follow = !recommendFriend.user.follow;
                updateFollowButton();
            }
        }
    };

    public RecommendFriendsView(Context context) {
        this(context, null);
    }

    public RecommendFriendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        followProvider.setListener(followCallback);
    }

    public void setListener(CommentActionListenerAdapter listener) {
        this.listener = listener;
    }

    public RecommendFriend getData() {
        return recommendFriend;
    }

    public void setData(RecommendFriend friend) {
        this.recommendFriend = friend;
        // A null friend is still stored, but the views keep showing the previous friend.
        if (friend == null || friend.user == null) {
            return;
        }
        if (avatarView != null) {
            avatarView.setData(friend.user);
        }
        if (nameText != null) {
            nameText.setText(friend.user.name);
        }
        if (descriptionText != null) {
            String relation = friend.getRelation();
            // Falls back to the user's own description when the relation is null or empty.
            descriptionText.setText(TextUtils.isEmpty(relation) ? friend.user.description : relation);
        }
        updateFollowButton();
    }

    private void updateFollowButton() {
        if (followButton == null || recommendFriend == null || recommendFriend.user == null) {
            return;
        }
        // Three looks: not followed, followed both ways (followMe), and followed one way; selected
        // is true for the last two.
        if (!recommendFriend.user.follow) {
            followButton.setImageResource(R.drawable.common_follow_nor_but);
            followButton.setSelected(false);
        } else if (recommendFriend.user.followMe) {
            followButton.setImageResource(R.drawable.common_together_following_nor_but);
            followButton.setSelected(true);
        } else {
            followButton.setImageResource(R.drawable.common_following_nor_but);
            followButton.setSelected(true);
        }
    }

    protected void onArrowClick() {
        if (recommendFriend == null || recommendFriend.user == null) {
            return;
        }
        EventBus.getDefault().post(new ShowRecommendFriendsWindowEvent(recommendFriend.user.preModuleId,
                recommendFriend.user.moduleId));
    }

    protected void onClickBtnFollowListener() {
        // Only a user not yet followed starts a request; this handler never unfollows.
        if (recommendFriend == null || recommendFriend.user == null || recommendFriend.user.follow) {
            return;
        }
        // Without a network the toast is shown and the follow flag stays unchanged.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toaster.show(R.string.no_network_tip_msg);
            return;
        }
        // The flag and the button change before the request so the tap shows at once; onError
        // reverts them.
        recommendFriend.user.follow = true;
        updateFollowButton();
        followProvider.followUser(recommendFriend.user);
    }

    /**
     * Reports the stored user whichever view was clicked.
     */
    protected void onItemClick(View view) {
        if (listener != null && recommendFriend != null && recommendFriend.user != null) {
            listener.onUserClickAction(recommendFriend.user);
        }
    }
}
