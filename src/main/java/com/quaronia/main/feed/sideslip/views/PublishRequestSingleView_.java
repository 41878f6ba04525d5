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
import unnamed.PublishSingleAvatarClickListener;
import unnamed.PublishSingleContentClickListener;
import unnamed.PublishSingleDeleteClickListener;
import unnamed.PublishSingleNameClickListener;
import unnamed.PublishSingleRetryClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates the same draft-card layout as the multi-image view and wires it for a
 * single publish request.
 */
public final class PublishRequestSingleView_ extends PublishRequestSingleView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public PublishRequestSingleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // register(this) runs while this view's notifier is current. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The attrs argument is not passed on, so the view is always built with null attributes.
     */
    public static PublishRequestSingleView create(Context context,
                                                  AttributeSet attrs) {
        PublishRequestSingleView_ view = new PublishRequestSingleView_(context,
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
        progressBar = (SmoothProgressBar) hasViews.internalFindViewById(2131624508);
        hasViews.internalFindViewById(2131624100);
        avatarView = (AvatarView) hasViews.internalFindViewById(2131624189);
        bannerImage = (RemoteDraweeView) hasViews.internalFindViewById(2131625423);
        descView = (TextView) hasViews.internalFindViewById(2131625424);
        retryButton = (Button) hasViews.internalFindViewById(2131624197);
        deleteButton = (Button) hasViews.internalFindViewById(2131625446);
        hasViews.internalFindViewById(2131625425);
        photoContainer = (FrameLayout) hasViews.internalFindViewById(2131625434);
        timeView = (TextView) hasViews.internalFindViewById(2131624578);
        nameView = (TextView) hasViews.internalFindViewById(2131624723);
        hasViews.internalFindViewById(2131625426);
        loadingText = (TextView) hasViews.internalFindViewById(2131625445);
        // Each listener is attached only if its view exists in the inflated layout.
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
        View view_follow = hasViews.internalFindViewById(2131624717);
        if (view_follow != null) {
            view_follow.setOnClickListener(new PublishSingleContentClickListener(this));
        }
        // init() runs last, after every view field has been assigned and the listeners attached.
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
