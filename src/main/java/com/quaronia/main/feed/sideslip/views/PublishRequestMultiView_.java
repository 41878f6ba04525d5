/*
 * Subclass that builds the multi-image draft card in code from the publish_request_multi_view
 * layout. create makes the view and calls onFinishInflate, which inflates the layout once and
 * notifies this view. onViewChanged then assigns the inherited view fields, attaches delete,
 * retry, content, name and avatar click listeners, and calls init last. The constructor only
 * registers this view with its own notifier, so a view built with it alone stays empty until
 * onFinishInflate runs.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.PublishMultiAvatarClickListener;
import unnamed.PublishMultiContentClickListener;
import unnamed.PublishMultiDeleteClickListener;
import unnamed.PublishMultiNameClickListener;
import unnamed.PublishMultiRetryClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishRequestMultiView_ extends PublishRequestMultiView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public PublishRequestMultiView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The swap routes the registration to this instance's notifier and then puts back
        // whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static PublishRequestMultiView create(Context context,
                                                 AttributeSet attrs) {
        // The attrs argument is not passed on; the view is built with null attributes.
        PublishRequestMultiView_ view = new PublishRequestMultiView_(context,
                null);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        // Guarded so a second call does not inflate the layout again; super.onFinishInflate runs
        // on every call.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.publish_request_multi_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        errorText = (TextView) hasViews.internalFindViewById(R.id.error_text);
        hasViews.internalFindViewById(R.id.view_cover);
        retryButton = (Button) hasViews.internalFindViewById(R.id.retry_button);
        nameView = (TextView) hasViews.internalFindViewById(R.id.image_view5);
        deleteButton = (Button) hasViews.internalFindViewById(R.id.delete_button);
        bannerImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.banner_image);
        loadingText = (TextView) hasViews.internalFindViewById(R.id.loading_text_2);
        descView = (TextView) hasViews.internalFindViewById(R.id.desc_view_2);
        progressBar = (SmoothProgressBar) hasViews.internalFindViewById(R.id.progress_bar_2);
        timeView = (TextView) hasViews.internalFindViewById(R.id.time_view);
        hasViews.internalFindViewById(R.id.share_stub);
        photoContainer = (FrameLayout) hasViews.internalFindViewById(R.id.photo_container_2);
        hasViews.internalFindViewById(R.id.id_stub);
        avatarView = (AvatarView) hasViews.internalFindViewById(R.id.avatar_view_2);
        // Each listener is attached only if its view exists in the layout, so a missing id leaves
        // that action without a handler.
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new PublishMultiDeleteClickListener(this));
        }
        if (retryButton != null) {
            retryButton.setOnClickListener(new PublishMultiRetryClickListener(this));
        }
        // The content listener goes on the view_rank view, which has no field of its own.
        View view_follow = hasViews.internalFindViewById(R.id.view_rank);
        if (view_follow != null) {
            view_follow.setOnClickListener(new PublishMultiContentClickListener(this));
        }
        if (nameView != null) {
            nameView.setOnClickListener(new PublishMultiNameClickListener(this));
        }
        if (avatarView != null) {
            avatarView.setOnClickListener(new PublishMultiAvatarClickListener(this));
        }
        // Runs after every field above is assigned, so init sees the bound views.
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
