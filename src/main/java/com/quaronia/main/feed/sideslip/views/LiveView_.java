/*
 * Subclass that builds LiveView's layout in code and wires its child views and click handlers.
 * create constructs the view and calls onFinishInflate itself, which inflates the live_view layout
 * once and notifies this view; onViewChanged then assigns the fields LiveView reads and attaches
 * the click listeners. The constructor is private, so views are made through create, and only
 * onFinishInflate triggers the inflation.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.CircleAvatarView;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.ItemListener;
import unnamed.LiveAvatarClickListener;
import unnamed.LiveNameClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveView_ extends LiveView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    private LiveView_(Context context, ItemListener listener) {
        super(context, listener);
        // Swaps in this instance's notifier so the registration below lands on it, then restores
        // the previous one, leaving any enclosing notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static LiveView create(Context context, ItemListener listener) {
        LiveView_ view = new LiveView_(context, listener);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps a second call from inflating the layout twice; super.onFinishInflate
        // still runs every time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.live_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // A lookup that finds no view leaves its field null; only the avatar and the image_view5
        // view get click listeners, each guarded against null.
        avatarView = (CircleAvatarView) hasViews.internalFindViewById(R.id.avatar_view_2);
        viewerCountView = (TextView) hasViews.internalFindViewById(R.id.panel_layout_2);
        likeCountView = (TextView) hasViews.internalFindViewById(R.id.like_count_view_4);
        userNameView = (TextView) hasViews.internalFindViewById(R.id.user_name_view);
        descriptionView = (NiceEmojiconTextView) hasViews.internalFindViewById(R.id.qr_container);
        previewView = (FeedLivePreviewView) hasViews.internalFindViewById(R.id.preview_view);
        View view_follow = hasViews.internalFindViewById(R.id.image_view5);
        if (view_follow != null) {
            view_follow.setOnClickListener(new LiveNameClickListener(this));
        }
        if (avatarView != null) {
            avatarView.setOnClickListener(new LiveAvatarClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
