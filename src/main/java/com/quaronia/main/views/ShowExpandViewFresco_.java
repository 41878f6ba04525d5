/*
 * Inflates the show_expand_view_fresco layout into ShowExpandViewFresco, binds each child view
 * field by id, attaches click listeners to ten of those children and then calls afterViews. The
 * constructor registers this view with its own OnViewChangedNotifier. onFinishInflate inflates
 * once and fires that notifier, which calls onViewChanged. A view created from XML reaches
 * onFinishInflate through inflation, and one made with build calls it directly.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.FrescoGenderClickListener;
import unnamed.FrescoLikeCountClickListener;
import unnamed.FrescoFollowClickListener;
import unnamed.FrescoHeaderClickListener;
import unnamed.FrescoHashTagClickListener;
import unnamed.FrescoLikeClickListener;
import unnamed.FrescoShareClickListener;
import unnamed.FrescoNameClickListener;
import unnamed.FrescoAvatarClickListener;
import unnamed.FrescoHiddenClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowExpandViewFresco_ extends ShowExpandViewFresco implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is inflated and bound only once, even if the method
     * runs again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShowExpandViewFresco_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The per-instance notifier is current only long enough to register this view, then the
        // previous one is restored, so this view's registration does not land on another notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Builds the view in code with null attributes and calls onFinishInflate itself, which
     * inflates and binds the layout.
     */
    public static ShowExpandViewFresco build(Context context, AttributeSet attrs) {
        ShowExpandViewFresco_ instance = new ShowExpandViewFresco_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.show_expand_view_fresco, this);
            // Fires onViewChanged on this view, which binds the fields and then calls afterViews.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // super runs after binding, and on every call, even when inflation is skipped.
        super.onFinishInflate();
    }

    /**
     * Binds each field by id from the inflated layout, and sets a listener only on a view that was
     * found. afterViews runs last because it uses photoView, which must be bound by then.
     */
    @Override
    public final void onViewChanged(HasViews hasViews) {
        shareButton = (Button) hasViews.internalFindViewById(R.id.button_share);
        hiddenButton = (Button) hasViews.internalFindViewById(R.id.hidden_button);
        infoLayout = (LinearLayout) hasViews.internalFindViewById(R.id.info_layout);
        timeText = (TextView) hasViews.internalFindViewById(R.id.text_time);
        headerLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.header_layout);
        noteText = (TextView) hasViews.internalFindViewById(R.id.badge_text);
        avatarView = (AvatarView) hasViews.internalFindViewById(R.id.avatar_view);
        likeCountLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.layout_like);
        remoteImageView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.badge_image);
        likeButton = (Button) hasViews.internalFindViewById(R.id.like_button);
        nameText = (TextView) hasViews.internalFindViewById(R.id.user_name_text);
        praiseView = (PraiseView) hasViews.internalFindViewById(R.id.praise_view);
        likeCountText = (TextView) hasViews.internalFindViewById(R.id.count_like);
        friendsText = (AtFriendsTextView) hasViews.internalFindViewById(R.id.at_friends_text);
        genderButton = (ImageButton) hasViews.internalFindViewById(R.id.button_gender);
        commentIcon = (ImageView) hasViews.internalFindViewById(R.id.comment_icon);
        idText = (TextView) hasViews.internalFindViewById(R.id.text_id);
        tagContainer = (TagContainerLayout) hasViews.internalFindViewById(R.id.tag_image);
        photoView = (SquareDraweeView) hasViews.internalFindViewById(R.id.iv_photo);
        hashTagText = (TextView) hasViews.internalFindViewById(R.id.hashtag_text);
        followButton = (Button) hasViews.internalFindViewById(R.id.button_follow);
        smallAvatarLayout = (SmallAvatarLayout) hasViews.internalFindViewById(R.id.layout_small_avatar);
        remarkText = (TextView) hasViews.internalFindViewById(R.id.remark_text);
        if (genderButton != null) {
            genderButton.setOnClickListener(new FrescoGenderClickListener(this));
        }
        if (followButton != null) {
            followButton.setOnClickListener(new FrescoFollowClickListener(this));
        }
        if (headerLayout != null) {
            headerLayout.setOnClickListener(new FrescoHeaderClickListener(this));
        }
        if (hashTagText != null) {
            hashTagText.setOnClickListener(new FrescoHashTagClickListener(this));
        }
        if (likeButton != null) {
            likeButton.setOnClickListener(new FrescoLikeClickListener(this));
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(new FrescoShareClickListener(this));
        }
        if (nameText != null) {
            nameText.setOnClickListener(new FrescoNameClickListener(this));
        }
        if (avatarView != null) {
            avatarView.setOnClickListener(new FrescoAvatarClickListener(this));
        }
        if (hiddenButton != null) {
            hiddenButton.setOnClickListener(new FrescoHiddenClickListener(this));
        }
        if (likeCountText != null) {
            likeCountText.setOnClickListener(new FrescoLikeCountClickListener(this));
        }
        afterViews();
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
