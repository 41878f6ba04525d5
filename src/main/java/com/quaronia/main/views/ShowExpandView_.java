/*
 * Inflates the show_expand_view layout into ShowExpandView, binds its child view fields by id,
 * attaches click listeners to eleven of them and then calls initViews. The constructor registers
 * this view on its own OnViewChangedNotifier, and onFinishInflate inflates once and fires that
 * notifier, which runs onViewChanged. build creates the view in code and calls onFinishInflate
 * directly, since no inflater will do so.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.RemoteDraweeView;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.ExpandFollowClickListener;
import unnamed.ExpandShareClickListener;
import unnamed.ExpandCommentCountClickListener;
import unnamed.ExpandInviteClickListener;
import unnamed.ExpandNameClickListener;
import unnamed.ExpandAvatarClickListener;
import unnamed.ExpandFooterClickListener;
import unnamed.ExpandLikeCountClickListener;
import unnamed.ExpandFollowIconClickListener;
import unnamed.ExpandLikeClickListener;
import unnamed.ExpandTopicClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowExpandView_ extends ShowExpandView implements HasViews, OnViewChangedListener {

    /**
     * Keeps inflation and binding to a single run, however often onFinishInflate is called.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShowExpandView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The own notifier is current only while this view registers, then the previous notifier
        // is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ShowExpandView build(Context context, AttributeSet attrs) {
        // Passes null attributes, so the instance starts without XML attribute values.
        ShowExpandView_ instance = new ShowExpandView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.show_expand_view, this);
            // Fires onViewChanged, which binds every field and then calls initViews.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // super runs on every call, after binding on the first.
        super.onFinishInflate();
    }

    /**
     * Fields are assigned from the inflated layout by id; an id missing from the layout leaves its
     * field null, and such a view gets no listener below.
     */
    @Override
    public final void onViewChanged(HasViews hasViews) {
        likeListLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.layout_like);
        topicText = (TextView) hasViews.internalFindViewById(R.id.hashtag_text);
        commentsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.layout_comments);
        praiseView = (PraiseView) hasViews.internalFindViewById(R.id.praise_view);
        timeText = (TextView) hasViews.internalFindViewById(R.id.text_time);
        // iv_photo is cast to SquareImageView here, so the layout must hold that type under this
        // id.
        coverImage = (SquareImageView) hasViews.internalFindViewById(R.id.iv_photo);
        badgeImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.badge_image);
        // Several fields take ids under names that differ from the ids: comment_icon becomes
        // playIcon, button_gender followIcon, remark_text locationText, hidden_button inviteButton
        // and header_layout footerLayout.
        playIcon = (ImageView) hasViews.internalFindViewById(R.id.comment_icon);
        topicLayout = (LinearLayout) hasViews.internalFindViewById(R.id.info_layout);
        tagContainer = (TagContainerLayout) hasViews.internalFindViewById(R.id.tag_image);
        followIcon = (ImageButton) hasViews.internalFindViewById(R.id.button_gender);
        locationText = (TextView) hasViews.internalFindViewById(R.id.remark_text);
        badgeText = (TextView) hasViews.internalFindViewById(R.id.badge_text);
        avatarsLayout = (SmallAvatarLayout) hasViews.internalFindViewById(R.id.layout_small_avatar);
        avatarView = (AvatarView) hasViews.internalFindViewById(R.id.avatar_view);
        idText = (TextView) hasViews.internalFindViewById(R.id.text_id);
        inviteButton = (Button) hasViews.internalFindViewById(R.id.hidden_button);
        footerLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.header_layout);
        nameText = (TextView) hasViews.internalFindViewById(R.id.user_name_text);
        shareButton = (Button) hasViews.internalFindViewById(R.id.button_share);
        commentCountText = (TextView) hasViews.internalFindViewById(R.id.text_view_comments_count);
        likeCountText = (TextView) hasViews.internalFindViewById(R.id.count_like);
        contentText = (AtFriendsTextView) hasViews.internalFindViewById(R.id.at_friends_text);
        likeButton = (Button) hasViews.internalFindViewById(R.id.like_button);
        followButton = (Button) hasViews.internalFindViewById(R.id.button_follow);
        loadingBar = (ProgressBar) hasViews.internalFindViewById(R.id.loading_bar);
        // Each listener is created with this view, and only when its target view was found.
        if (followButton != null) {
            followButton.setOnClickListener(new ExpandFollowClickListener(this));
        }
        if (inviteButton != null) {
            inviteButton.setOnClickListener(new ExpandInviteClickListener(this));
        }
        if (nameText != null) {
            nameText.setOnClickListener(new ExpandNameClickListener(this));
        }
        if (avatarView != null) {
            avatarView.setOnClickListener(new ExpandAvatarClickListener(this));
        }
        if (footerLayout != null) {
            footerLayout.setOnClickListener(new ExpandFooterClickListener(this));
        }
        if (likeCountText != null) {
            likeCountText.setOnClickListener(new ExpandLikeCountClickListener(this));
        }
        if (followIcon != null) {
            followIcon.setOnClickListener(new ExpandFollowIconClickListener(this));
        }
        if (likeButton != null) {
            likeButton.setOnClickListener(new ExpandLikeClickListener(this));
        }
        if (topicText != null) {
            topicText.setOnClickListener(new ExpandTopicClickListener(this));
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(new ExpandShareClickListener(this));
        }
        if (commentCountText != null) {
            commentCountText.setOnClickListener(new ExpandCommentCountClickListener(this));
        }
        // Runs last, so every field above is assigned before initViews reads it.
        initViews();
    }

    /**
     * Casts to whatever type the caller expects; a view of another type fails with
     * ClassCastException at the assignment.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
