package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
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

/**
 * Subclass that inflates the draft-card layout and wires the views for a multi-image publish
 * request.
 */
public final class PublishRequestMultiView_ extends PublishRequestMultiView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public PublishRequestMultiView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // register(this) runs while this view's notifier is current. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The attrs argument is not passed on, so the view is always built with null attributes.
     */
    public static PublishRequestMultiView create(Context context,
                                                 AttributeSet attrs) {
        PublishRequestMultiView_ view = new PublishRequestMultiView_(context,
                null);
        // The view is not inflated from XML, so the child views are created here before it is
        // returned.
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps repeated onFinishInflate calls from inflating the layout again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130903553, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        errorText = (TextView) hasViews.internalFindViewById(2131625444);
        hasViews.internalFindViewById(2131624100);
        retryButton = (Button) hasViews.internalFindViewById(2131624197);
        nameView = (TextView) hasViews.internalFindViewById(2131624723);
        deleteButton = (Button) hasViews.internalFindViewById(2131625446);
        bannerImage = (RemoteDraweeView) hasViews.internalFindViewById(2131625423);
        loadingText = (TextView) hasViews.internalFindViewById(2131625445);
        descView = (TextView) hasViews.internalFindViewById(2131625424);
        progressBar = (SmoothProgressBar) hasViews.internalFindViewById(2131624508);
        timeView = (TextView) hasViews.internalFindViewById(2131624578);
        hasViews.internalFindViewById(2131625425);
        photoContainer = (FrameLayout) hasViews.internalFindViewById(2131625434);
        hasViews.internalFindViewById(2131625426);
        avatarView = (AvatarView) hasViews.internalFindViewById(2131624189);
        // Each listener is attached only if its view exists in the inflated layout.
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new PublishMultiDeleteClickListener(this));
        }
        if (retryButton != null) {
            retryButton.setOnClickListener(new PublishMultiRetryClickListener(this));
        }
        View view_follow = hasViews.internalFindViewById(2131624717);
        if (view_follow != null) {
            view_follow.setOnClickListener(new PublishMultiContentClickListener(this));
        }
        if (nameView != null) {
            nameView.setOnClickListener(new PublishMultiNameClickListener(this));
        }
        if (avatarView != null) {
            avatarView.setOnClickListener(new PublishMultiAvatarClickListener(this));
        }
        // init() runs last, after every view field has been assigned and the listeners attached.
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
