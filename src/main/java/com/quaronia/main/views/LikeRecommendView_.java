/*
 * Inflates recommend_user_item into the view and binds its children. It registers itself on its
 * own notifier at construction. onFinishInflate inflates once and notifies, which runs
 * onViewChanged. That method assigns five child views and attaches a click handler to each one the
 * layout contains. build creates views in code and calls onFinishInflate itself to trigger that
 * same inflation.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.ActionClickListener;
import unnamed.AvatarClickListener;
import unnamed.ContentClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.ThumbnailClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LikeRecommendView_ extends LikeRecommendView
        implements HasViews, OnViewChangedListener {

    private boolean hasInflated_ = false;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public LikeRecommendView_(Context context,
                              AttributeSet attrs) {

        super(context, attrs);
        final OnViewChangedNotifier oldBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(oldBinder);
    }

    /**
     * The attrs argument is not used; the view is built with null attributes.
     */
    public static LikeRecommendView build(Context context,
                                          AttributeSet attrs) {
        LikeRecommendView_ view = new LikeRecommendView_(context, null);
        // Views built in code are not inflated by a layout inflater, so this call is what inflates
        // and binds them.
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        // This guard keeps the layout from being inflated and bound twice.
        if (!hasInflated_) {
            hasInflated_ = true;
            inflate(getContext(), R.layout.recommend_user_item, this);
            viewBinder.notifyViewChanged((HasViews) this);
        }

        super.onFinishInflate();

    }

    @Override
    public final void onViewChanged(final HasViews finder) {
        nameText = (NiceEmojiconTextView) finder.internalFindViewById(R.id.searchUserName);
        descText = (NiceEmojiconTextView) finder.internalFindViewById(R.id.searchUserDesc);
        actionButton = (Button) finder.internalFindViewById(R.id.recommendfriends_followbutton);
        thumbnailView = (ShowThumbnailView) finder.internalFindViewById(R.id.showContActions);
        avatarView = (AvatarView) finder.internalFindViewById(R.id.userIcon);

        if (nameText != null) {
            nameText.setOnClickListener(new ContentClickListener(this));
        }

        // showActions only gets a click handler; no reference to it is kept.
        View v = finder.internalFindViewById(R.id.showActions);
        if (v != null) {
            v.setOnClickListener(new ThumbnailClickListener(this));
        }

        // Each handler is attached only when its lookup found a view, since a missing id returns
        // null.
        if (actionButton != null) {
            actionButton.setOnClickListener(new ActionClickListener(this));
        }

        if (avatarView != null) {
            avatarView.setOnClickListener(new AvatarClickListener(this));
        }


    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
