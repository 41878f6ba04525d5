/*
 * Shows one recommended friend as a card with a remote image, a name, a relation line and a text
 * follow button, and forwards taps to weakly held listeners. setRecommendFriend stores the data
 * and runs refresh, which fills the views and ends with updateFollowState. The caller can run
 * updateFollowState again once the follow flag changes. Card and avatar taps go to onProfileClick
 * and follow taps go to onFollowClick; each logs a tap before calling its listener. Child views
 * are bound by ProfileRecommendFriendItemViewV2_, whose create method builds instances.
 */
package com.quaronia.main.views.profile;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.listeners.FollowClickListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_recommend_friend_item_v2)
public class ProfileRecommendFriendItemViewV2 extends RelativeLayout {

    @ViewById(R.id.avatar)
    protected RemoteDraweeView avatarView;

    @ViewById(R.id.txt_name)
    protected TextView nameText;

    @ViewById(R.id.txt_desc)
    protected TextView descText;

    @ViewById(R.id.tv_follow)
    protected TextView followText;

    private User user;
    private RecommendFriend recommendFriend;
    private WeakReference<CommentActionListenerAdapter> moreListener;
    private WeakReference<FollowClickListener> followListener;
    private WeakReference<Context> context;
    /**
     * One-based slot from the parent row. logTap includes it only when it is above zero.
     */
    private int position;

    public ProfileRecommendFriendItemViewV2(Context context) {
        super(context, null);
        this.context = new WeakReference<>(context);
    }

    private void refresh() {
        if (recommendFriend == null) return;
        // Assigned before the null check, so a friend without a user leaves user null and the
        // views unchanged.
        user = recommendFriend.user;
        if (user == null) return;
        // Uses originAvatar, and falls back to getAvatar only when originAvatar is null or empty.
        String uri = TextUtils.isEmpty(user.originAvatar) ? user.getAvatar() : user.originAvatar;
        avatarView.setUri(Uri.parse(uri));
        if (!TextUtils.isEmpty(user.getName())) {
            nameText.setText(user.getName());
        } else {
            nameText.setText("");
        }
        if (!TextUtils.isEmpty(recommendFriend.getRelation())) {
            descText.setText(recommendFriend.getRelation());
            descText.setVisibility(VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the line's space in the layout when there is no
            // relation.
            descText.setVisibility(INVISIBLE);
        }
        // Enabled on the viewer's own card, or when limit is false.
        followText.setEnabled(user.isMe() || !user.limit);
        updateFollowState();
    }

    public void logTap(int position, String function) {
        try {
            Map<String, String> kv = new HashMap<>();
            // The follow tap passes 0 here, so its event omits the position.
            if (position > 0) {
                kv.put("position", String.valueOf(position));
            }
            kv.put("Function_Tapped", function);
            // Failures while logging are printed and swallowed, so the tap handling goes on.
            NiceLogAgent.onActionDelayEventByWorker(context.get(), "rec_more_friends_tapped", kv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void setupListeners() {
        // The card's own click goes through onViewClick into onProfileClick, the same path as an
        // avatar tap.
        setOnClickListener(this::onViewClick);
    }

    private void onViewClick(View v) {
        onProfileClick();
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

    @Click(R.id.tv_follow)
    protected void onFollowClick() {
        if (user != null) {
            logTap(0, "follow");
            if (followListener != null && followListener.get() != null) {
                followListener.get().onBtnFollowClick(user);
            }
        }
    }

    public void updateFollowState() {
        // Only the follow flag is read, and followMe is ignored. Mutual and one-way following
        // therefore show the same selected state and text.
        if (user != null && user.follow) {
            followText.setSelected(true);
            followText.setText("已关注");
        } else {
            followText.setSelected(false);
            followText.setText("关注");
        }
    }

    public void setListeners(CommentActionListenerAdapter moreListener, FollowClickListener followListener) {
        // Wrapped weakly, so a listener that is collected later leaves its click logging but
        // calling nothing.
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
