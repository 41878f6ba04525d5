package com.quaronia.main.views;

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
import unnamed.HasViews;
import unnamed.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;

/**
 * Inflates its layout, binds the children by id, wires the click handlers and then runs initViews.
 */
public final class ShowExpandView_ extends ShowExpandView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShowExpandView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swaps in this instance's notifier for the registration, then restores the previous one
        // so other views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * attrs is not used; null is passed instead. onFinishInflate is called by hand because this
     * view is built in code.
     */
    public static ShowExpandView build(Context context, AttributeSet attrs) {
        ShowExpandView_ instance = new ShowExpandView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The guard keeps the layout from being inflated twice when onFinishInflate is called
        // again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130903329, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        likeListLayout = (RelativeLayout) hasViews.findViewById(R.id.layout_like);
        topicText = (TextView) hasViews.findViewById(R.id.hashtag_text);
        commentsLayout = (LinearLayout) hasViews.findViewById(R.id.layout_comments);
        praiseView = (PraiseView) hasViews.findViewById(R.id.praise_view);
        timeText = (TextView) hasViews.findViewById(R.id.text_time);
        coverImage = (SquareImageView) hasViews.findViewById(R.id.iv_photo);
        badgeImage = (RemoteImageView) hasViews.findViewById(R.id.badge_image);
        playIcon = (ImageView) hasViews.findViewById(R.id.comment_icon);
        topicLayout = (LinearLayout) hasViews.findViewById(R.id.info_layout);
        tagContainer = (TagContainerLayout) hasViews.findViewById(R.id.tag_image);
        followIcon = (ImageButton) hasViews.findViewById(R.id.button_gender);
        locationText = (TextView) hasViews.findViewById(R.id.remark_text);
        badgeText = (TextView) hasViews.findViewById(R.id.badge_text);
        avatarsLayout = (SmallAvatarLayout) hasViews.findViewById(R.id.layout_small_avatar);
        avatarView = (AvatarView) hasViews.findViewById(R.id.avatar_view);
        idText = (TextView) hasViews.findViewById(R.id.text_id);
        inviteButton = (Button) hasViews.findViewById(R.id.hidden_button);
        footerLayout = (RelativeLayout) hasViews.findViewById(R.id.header_layout);
        nameText = (TextView) hasViews.findViewById(R.id.user_name_text);
        shareButton = (Button) hasViews.findViewById(R.id.button_share);
        commentCountText = (TextView) hasViews.findViewById(R.id.text_view_comments_count);
        likeCountText = (TextView) hasViews.findViewById(R.id.count_like);
        contentText = (AtFriendsTextView) hasViews.findViewById(R.id.at_friends_text);
        likeButton = (Button) hasViews.findViewById(R.id.like_button);
        followButton = (Button) hasViews.findViewById(R.id.button_follow);
        loadingBar = (ProgressBar) hasViews.findViewById(R.id.loading_bar);
        // A view missing from the layout stays null and gets no click handler.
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
        // Must run last, because it relies on the fields bound above.
        initViews();
    }

}
