/*
 * Inflates the card's layout into itself on the first onFinishInflate, looks up each child by id
 * into the parent's fields, attaches click listeners and finally runs initViews. The instance
 * initializer swaps in this object's own OnViewChangedNotifier just long enough to register
 * itself, then restores the previous global notifier. As a result, notifyViewChanged calls back
 * only this instance's onViewChanged. The hasInjected flag keeps a repeated onFinishInflate from
 * inflating the layout twice.
 */
package com.quaronia.main.feed.sideslip.views;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.PraiseRightHandView;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.main.views.feedview.FeedSideSlipCommentView;

import unnamed.SideSlipAvatarClickListener;
import unnamed.CommentButtonClickListener;
import unnamed.CommentContainerClickListener;
import unnamed.CommentCountClickListener;
import unnamed.CommentViewClickListener;
import unnamed.DetailButtonClickListener;
import unnamed.FirstLineClickListener;
import unnamed.LikeButtonClickListener;
import unnamed.LikeCountClickListener;
import unnamed.LikeHintClickListener;
import unnamed.NickClickListener;
import unnamed.SecondLineClickListener;
import unnamed.SingleTapClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowExpandSideSlipViewNew_ extends ShowExpandSideSlipViewNew implements HasViews, OnViewChangedListener {

    private boolean hasInjected;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        if (!this.hasInjected) {
            this.hasInjected = true;
            // Adds the layout's views as children of this view, then has the notifier call
            // onViewChanged with this object as the finder.
            inflate(getContext(), R.layout.show_expand_side_slip_view_new, this);
            this.injector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    /**
     * 查找组件
     */
    @Override
    public final void onViewChanged(final HasViews viewfinder) {

        // Fields are assigned before anything else because the listener setup and initViews at the
        // end read them.
        this.timeText = (TextView) viewfinder.internalFindViewById(R.id.time_view);
        this.commentButton = (Button) viewfinder.internalFindViewById(R.id.comment_button);
        this.commentContainer = (RelativeLayout) viewfinder.internalFindViewById(R.id.comment_container);
        this.commentView = (FeedSideSlipCommentView) viewfinder.internalFindViewById(R.id.comment_view);
        this.likeButton = (ImageButton) viewfinder.internalFindViewById(R.id.like_button);
        this.avatarView = (AvatarView) viewfinder.internalFindViewById(R.id.avatar_view_2);
        this.commentCountText = (TextView) viewfinder.internalFindViewById(R.id.comment_count_text);
        this.likeCountText = (TextView) viewfinder.internalFindViewById(R.id.like_count_text);
        this.praiseView = (PraiseRightHandView) viewfinder.internalFindViewById(R.id.praise_view);
        this.shareStub = (ViewStub) viewfinder.internalFindViewById(R.id.share_stub);
        this.nickText = (TextView) viewfinder.internalFindViewById(R.id.image_view5);
        this.picContainer = (FrameLayout) viewfinder.internalFindViewById(R.id.photo_container_2);
        this.tagContainer = (TagContainerLayout) viewfinder.internalFindViewById(R.id.hint_image);
        this.likeHintText = (TextView) viewfinder.internalFindViewById(R.id.like_hint_text);
        this.idStub = (ViewStub) viewfinder.internalFindViewById(R.id.id_stub);

        View single_tap = viewfinder.internalFindViewById(R.id.single_tap);
        // Each listener is set only when its view exists in the layout, so a missing id leaves
        // that tap unhandled instead of throwing.
        if (single_tap != null) {
            single_tap.setOnClickListener(new SingleTapClickListener(this));
        }

        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new SideSlipAvatarClickListener(this));
        }

        View line1 = viewfinder.internalFindViewById(R.id.line1_2);
        if (line1 != null) {
            line1.setOnClickListener(new FirstLineClickListener(this));
        }
        if (this.commentButton != null) {
            this.commentButton.setOnClickListener(new CommentButtonClickListener(this));
        }
        if (this.nickText != null) {
            this.nickText.setOnClickListener(new NickClickListener(this));
        }
        if (this.commentView != null) {
            this.commentView.setOnClickListener(new CommentViewClickListener(this));
        }
        if (this.commentContainer != null) {
            this.commentContainer.setOnClickListener(new CommentContainerClickListener(this));
        }
        View line2 = viewfinder.internalFindViewById(R.id.line2);
        if (line2 != null) {
            line2.setOnClickListener(new SecondLineClickListener(this));
        }
        if (this.likeButton != null) {
            this.likeButton.setOnClickListener(new LikeButtonClickListener(this));
        }
        if (this.likeHintText != null) {
            this.likeHintText.setOnClickListener(new LikeHintClickListener(this));
        }
        if (this.likeCountText != null) {
            this.likeCountText.setOnClickListener(new LikeCountClickListener(this));
        }
        if (this.commentCountText != null) {
            this.commentCountText.setOnClickListener(new CommentCountClickListener(this));
        }
        View detail_button = viewfinder.internalFindViewById(R.id.verified_layout);
        if (detail_button != null) {
            detail_button.setOnClickListener(new DetailButtonClickListener(this));
        }

        // Runs last because it needs praiseView assigned, and it registers this view on EventBus.
        this.initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type is not verified until the returned view is
        // used.
        return (T) findViewById(id);
    }
}
