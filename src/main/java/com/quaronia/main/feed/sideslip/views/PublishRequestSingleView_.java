/*
 * Subclass that builds the single-request draft card in code. It inflates the same
 * publish_request_multi_view layout as the multi-image card, so both look up the same view ids.
 * create constructs the view and calls onFinishInflate, which inflates once and notifies this
 * view; onViewChanged assigns the inherited fields, attaches retry, delete, name, avatar and
 * content click listeners, and calls init last.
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
import unnamed.PublishSingleAvatarClickListener;
import unnamed.PublishSingleContentClickListener;
import unnamed.PublishSingleDeleteClickListener;
import unnamed.PublishSingleNameClickListener;
import unnamed.PublishSingleRetryClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishRequestSingleView_ extends PublishRequestSingleView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public PublishRequestSingleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers this view on its own notifier and then restores the previous one, so only this
        // instance's notifier will call onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static PublishRequestSingleView create(Context context,
                                                  AttributeSet attrs) {
        // attrs is ignored and null is passed to the constructor.
        PublishRequestSingleView_ view = new PublishRequestSingleView_(context,
                null);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        // Later calls skip inflation but still reach super.onFinishInflate.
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
        progressBar = (SmoothProgressBar) hasViews.internalFindViewById(R.id.progress_bar_2);
        hasViews.internalFindViewById(R.id.view_cover);
        avatarView = (AvatarView) hasViews.internalFindViewById(R.id.avatar_view_2);
        bannerImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.banner_image);
        descView = (TextView) hasViews.internalFindViewById(R.id.desc_view_2);
        retryButton = (Button) hasViews.internalFindViewById(R.id.retry_button);
        deleteButton = (Button) hasViews.internalFindViewById(R.id.delete_button);
        hasViews.internalFindViewById(R.id.share_stub);
        photoContainer = (FrameLayout) hasViews.internalFindViewById(R.id.photo_container_2);
        timeView = (TextView) hasViews.internalFindViewById(R.id.time_view);
        nameView = (TextView) hasViews.internalFindViewById(R.id.image_view5);
        hasViews.internalFindViewById(R.id.id_stub);
        loadingText = (TextView) hasViews.internalFindViewById(R.id.loading_text_2);
        // A listener is set only when its view was found; an absent view is skipped without error.
        if (retryButton != null) {
            retryButton.setOnClickListener(new PublishSingleRetryClickListener(this));
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new PublishSingleDeleteClickListener(this));
        }
        if (nameView != null) {
            nameView.setOnClickListener(new PublishSingleNameClickListener(this));
        }
        if (avatarView != null) {
            avatarView.setOnClickListener(new PublishSingleAvatarClickListener(this));
        }
        // Content taps are wired to the view_rank view, looked up here without a field.
        View view_follow = hasViews.internalFindViewById(R.id.view_rank);
        if (view_follow != null) {
            view_follow.setOnClickListener(new PublishSingleContentClickListener(this));
        }
        // Called after every lookup, so init runs with the fields already set.
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller expects must match the view at that id, or a
        // ClassCastException follows at the call site.
        return (T) findViewById(id);
    }
}
