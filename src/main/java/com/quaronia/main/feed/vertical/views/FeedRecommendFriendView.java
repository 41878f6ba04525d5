/*
 * Shows one recommended friend in a feed: nickname, relation text, signature, avatar, verified
 * badge, show thumbnails and a follow button. setData fills the bound views and creates a fresh
 * VerifyCodeRequest wired to followCallback, so it must run before onFollowClick. Taps on the row
 * go to the weakly held FeedItemListener, and thumbnail actions go to RecommendItemListener.
 * openMoreRecommend posts an event on the default EventBus. The static accessors let callback
 * classes read the data and refresh the button.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.ShowThumbnailView;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AppUtils;
import unnamed.FeedItemListener;
import unnamed.FeedItemView;
import unnamed.FollowStateListener;
import unnamed.RecommendFollowCallback;
import unnamed.RecommendItemListener;
import unnamed.VerifyCodeRequest;
import org.greenrobot.eventbus.EventBus;

@EViewGroup
public class FeedRecommendFriendView extends LinearLayout implements FeedItemView<RecommendFriend> {

    private RecommendFriend data;

    @ViewById
    protected AvatarView avatar;
    @ViewById
    protected NiceEmojiTextView nicknameView;
    @ViewById
    protected TextView nameView;
    @ViewById
    protected NiceEmojiTextView signatureView;
    @ViewById
    protected ShowThumbnailView thumbnails;
    @ViewById
    protected Button actionButton;
    @ViewById
    protected Button followButton;
    @ViewById
    protected ImageView verifiedBadge;

    /**
     * Held weakly; get() returns null once the listener is collected, and onItemClick catches that
     * case.
     */
    public WeakReference<FeedItemListener> listenerRef;

    private CommentActionListenerAdapter listener;

    private FollowStateListener followCallback;
    /**
     * Null until setData runs with data and bound views.
     */
    private VerifyCodeRequest followHelper;

    public int position = 0;

    public static RecommendFriend getData(FeedRecommendFriendView view) {
        return view.data;
    }

    public static void refreshFollowButton(FeedRecommendFriendView view) {
        view.updateFollowButton();
    }

    public FeedRecommendFriendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.followCallback = new RecommendFollowCallback(this);
        this.listener = new RecommendItemListener(this);
        new WeakReference<>(context);
    }

    @Override
    public void setListener(FeedItemListener listener) {
        StringBuilder append = new StringBuilder("setOnEmptyBtnClickListener ").append(listener != null);
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Click
    public final void onFollowClick() {
        // Requires that setData has already run with data, since data and followHelper are read
        // here without null checks.
        if (AppUtils.needLogin()) {
            AppUtils.showLogin(this.getContext());
        } else if (this.data.user.blockMe) {
            AppUtils.showBlockedTip(this.getContext());
        } else {
            // The follow flag flips and the button updates before the request is sent, so the new
            // state shows at once, and followCallback receives the result. Example: follow false
            // becomes true, the button shows text_2 or text_3, and then follow() is called.
            this.data.user.follow = !this.data.user.follow;
            updateFollowButton();
            if (this.data.user.follow) {
                this.followHelper.follow(this.data.user);
            } else {
                this.followHelper.unfollow(this.data.user);
            }
        }
    }

    @Override
    public void setData(RecommendFriend data) {
        try {
            this.data = data;
            // Null data or an unbound nicknameView skips filling, but the data field is still
            // replaced.
            if (this.data != null && this.nicknameView != null) {
                try {
                    this.nicknameView.setText(this.data.user.getName());
                    this.nameView.setText(this.data.getRelation());
                    this.followButton.setVisibility(this.data.user.isMe() ? View.GONE : View.VISIBLE);
                    updateFollowButton();
                    this.signatureView.setText(this.data.user.description);
                    // The signature is hidden when the description is empty or null.
                    this.signatureView.setVisibility(TextUtils.isEmpty(this.data.user.description) ? View.GONE : View.VISIBLE);
                    this.avatar.setData(this.data.user);
                    this.followHelper = new VerifyCodeRequest();
                    this.followHelper.listener = this.followCallback;
                    this.thumbnails.setData(this.data.recShows);
                    this.thumbnails.setListener(this.listener);
                    this.verifiedBadge.setVisibility("yes".equals(this.data.user.verified) ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Click
    public final void onItemClick() {
        try {
            // A null listener reference, a collected listener or missing data throws here and is
            // only printed.
            this.listenerRef.get().onUserClick(this.data.user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Following shows text_2, or text_3 when they also follow back, and otherwise the plain text
     * is shown. The selected state mirrors follow.
     */
    private void updateFollowButton() {
        if (this.data.user.follow) {
            this.followButton.setText(com.quaronia.main.R.string.recommend_user_thumbnail_four_view_text_2);
            if (this.data.user.followMe) {
                this.followButton.setText(com.quaronia.main.R.string.recommend_user_thumbnail_four_view_text_3);
            }
        } else {
            this.followButton.setText(com.quaronia.main.R.string.recommend_user_thumbnail_four_view_text);
        }
        new StringBuilder("data.follow is: ").append(this.data.user.follow);
        this.followButton.setSelected(this.data.user.follow);
    }

    /**
     * Static, so it needs no row state. It posts a NotificationCenter of type
     * TYPE_GET_MORE_RECOMMEND_FRIENDS to subscribers of the default EventBus.
     */
    @Click
    public static void openMoreRecommend() {
        EventBus eb = EventBus.getDefault();
        NotificationCenter center = NotificationCenter.create();
        center.type = "TYPE_GET_MORE_RECOMMEND_FRIENDS";
        eb.post(center);
    }
}
