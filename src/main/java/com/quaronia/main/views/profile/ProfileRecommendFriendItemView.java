/*
 * Shows one recommended friend as a card with an avatar, a name, an optional relation line and a
 * follow button, and forwards taps to listeners it holds weakly. setRecommendFriend stores the
 * data and calls refresh, which copies the friend's user into the views and ends with
 * updateFollowState. The caller can call updateFollowState again after the user's follow flags
 * change. Taps on the card or the avatar go to onProfileClick, and taps on the button go to
 * onFollowClick; each logs a tap event before calling its listener. The child views are bound by
 * ProfileRecommendFriendItemView_, and its create method builds instances.
 */
package com.quaronia.main.views.profile;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.listeners.FollowClickListener;
import com.quaronia.main.views.avatars.Avatar56View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_recommend_friend_item)
public class ProfileRecommendFriendItemView extends RelativeLayout {

    @ViewById(R.id.avatar)
    protected Avatar56View avatarView;

    @ViewById(R.id.txt_name)
    protected TextView nameText;

    @ViewById(R.id.txt_desc)
    protected TextView descText;

    @ViewById(R.id.btn_follow)
    protected ImageButton followButton;

    /**
     * Taken from recommendFriend in refresh. The click handlers do nothing while it is null, and
     * updateFollowState then shows the not-followed image.
     */
    private User user;
    private RecommendFriend recommendFriend;
    /**
     * Held weakly so this card does not keep the listeners alive. Once a reference is cleared, the
     * matching click still logs but calls nothing.
     */
    private WeakReference<CommentActionListenerAdapter> moreListener;
    private WeakReference<FollowClickListener> followListener;
    private WeakReference<Context> context;
    /**
     * One-based slot set by the parent row. logTap adds it to the event only when it is above
     * zero.
     */
    private int position;

    public ProfileRecommendFriendItemView(Context context) {
        super(context, null);
        this.context = new WeakReference<>(context);
    }

    private void refresh() {
        if (recommendFriend == null) return;
        user = recommendFriend.user;
        // user is assigned before this check, so a friend without a user leaves user null and the
        // views keep what they showed before.
        if (user == null) return;
        avatarView.setData(user);
        if (!TextUtils.isEmpty(user.getName())) {
            nameText.setText(user.getName());
        } else {
            nameText.setText("");
        }
        // Without a relation the line is GONE, so it takes no space.
        if (!TextUtils.isEmpty(recommendFriend.getRelation())) {
            descText.setText(recommendFriend.getRelation());
            descText.setVisibility(VISIBLE);
        } else {
            descText.setVisibility(GONE);
        }
        // The button is tappable on the viewer's own card, or when limit is false. For example,
        // another user with limit true gets a disabled button.
        followButton.setEnabled(user.isMe() || !user.limit);
        updateFollowState();
    }

    public void logTap(int position, String function) {
        try {
            Map<String, String> kv = new HashMap<>();
            // The follow tap passes 0, so its event carries only the function name.
            if (position > 0) {
                kv.put("position", String.valueOf(position));
            }
            kv.put("Function_Tapped", function);
            // Any exception while building or sending the rec_more_friends_tapped event is printed
            // and swallowed, so logging never breaks a tap.
            NiceLogAgent.onActionDelayEventByWorker(context.get(), "rec_more_friends_tapped", kv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void setupListeners() {
        // Makes the whole card act like the avatar, so a tap outside the follow button also opens
        // the profile path.
        setOnClickListener(v -> onProfileClick());
    }

    @Click(R.id.avatar)
    protected void onProfileClick() {
        if (user != null) {
            logTap(position, "profile");
            if (moreListener != null && moreListener.get() != null) {
                moreListener.get().onUserClickAction(user);
            }
        }
    }

    @Click(R.id.btn_follow)
    protected void onFollowClick() {
        if (user != null) {
            logTap(0, "follow");
            if (followListener != null && followListener.get() != null) {
                followListener.get().onBtnFollowClick(user);
            }
        }
    }

    public void updateFollowState() {
        // There are three states. A null or not-followed user gets the plain image, unselected.
        // When follow and followMe are both true, the together image is shown, selected. When
        // follow is true and followMe is false, the following image is shown, selected.
        if (user == null || !user.follow) {
            followButton.setImageResource(R.drawable.common_follow_nor_but);
            followButton.setSelected(false);
        } else if (user.follow && user.followMe) {
            followButton.setImageResource(R.drawable.common_together_following_nor_but);
            followButton.setSelected(true);
        } else {
            followButton.setImageResource(R.drawable.common_following_nor_but);
            followButton.setSelected(true);
        }
    }

    public void setListeners(CommentActionListenerAdapter moreListener, FollowClickListener followListener) {
        this.moreListener = new WeakReference<>(moreListener);
        this.followListener = new WeakReference<>(followListener);
    }

    public void setRecommendFriend(RecommendFriend recommendFriend) {
        this.recommendFriend = recommendFriend;
        refresh();
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
