/*
 * Binds the draft card to its layout. The constructor registers this view with its own
 * OnViewChangedNotifier. onFinishInflate inflates list_item_show_expand_draft into the view once
 * and fires that notifier. onViewChanged then looks up each child by id into the parent's fields
 * and attaches click listeners. Views must be assigned before init runs at the end of
 * onViewChanged, and before any setMulData or setSingleData call touches them.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.views.avatars.AvatarView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import unnamed.DraftDeleteClickListener;
import unnamed.DraftRetryClickListener;
import unnamed.DraftUserInfoClickListener;
import unnamed.DraftNameClickListener;
import unnamed.DraftAvatarClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowExpandSideSlipDraftView_<V> extends ShowExpandSideSlipDraftView<V> implements HasViews, OnViewChangedListener {

    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Swapping in this instance's notifier makes registerOnViewChangedListener attach to it. The
     * previous global notifier is then restored, so other views under construction are unaffected.
     */
    public ShowExpandSideSlipDraftView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // The flag limits inflation to one pass; a second call would otherwise add another copy of
        // the layout into this view.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.list_item_show_expand_draft, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        finder.internalFindViewById(R.id.deletetext);
        this.retryButton = (Button)finder.internalFindViewById(R.id.retry_btn);
        this.descView = (TextView)finder.internalFindViewById(R.id.desc);
        finder.internalFindViewById(R.id.separator_2);
        this.bannerImage = (RemoteDraweeView)finder.internalFindViewById(R.id.banner);
        this.deleteButton = (Button)finder.internalFindViewById(R.id.delete_btn);
        this.timeView = (TextView)finder.internalFindViewById(R.id.user_time);
        this.progressBar = (SmoothProgressBar)finder.internalFindViewById(R.id.progress_bar);
        this.loadingText = (TextView)finder.internalFindViewById(R.id.loadingtext);
        finder.internalFindViewById(R.id.separator_3);
        this.nameView = (TextView)finder.internalFindViewById(R.id.user_name);
        this.photoContainer = (FrameLayout)finder.internalFindViewById(R.id.photo);
        this.errorText = (TextView)finder.internalFindViewById(R.id.errortext);
        this.avatarView = (AvatarView)finder.internalFindViewById(R.id.avatar_view);
        // Each click listener is attached only when its view exists in the inflated layout, so a
        // layout without that control leaves it unhandled instead of throwing.
        if (this.deleteButton != null) {
            this.deleteButton.setOnClickListener(new DraftDeleteClickListener(this));
        }
        if (this.retryButton != null) {
            this.retryButton.setOnClickListener(new DraftRetryClickListener(this));
        }

        View userInfoLayout = finder.internalFindViewById(R.id.user_info_layout);
        if (userInfoLayout != null) {
            userInfoLayout.setOnClickListener(new DraftUserInfoClickListener(this));
        }

        if (nameView != null) {
            nameView.setOnClickListener(new DraftNameClickListener(this));
        }

        if (avatarView != null) {
            avatarView.setOnClickListener(new DraftAvatarClickListener(this));
        }
        // Runs last, so the context reference and uploader are ready once every view field is
        // bound.
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A plain findViewById with an unchecked cast, so a wrong view type fails at the caller's
        // cast.
        return (T) findViewById(id);
    }
}
