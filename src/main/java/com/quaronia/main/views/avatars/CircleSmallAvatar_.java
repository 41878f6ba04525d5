/*
 * Connects CircleSmallAvatar to the view-change notifier while adding no child views of its own.
 * Registration happens in the constructor, and the single notification happens in the first
 * onFinishInflate. Control then passes to the parent's onFinishInflate.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.common.image.SquareDraweeView;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CircleSmallAvatar_ extends CircleSmallAvatar
        implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CircleSmallAvatar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The current notifier is swapped out only for the length of the registration call, then
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
                this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // The base builds its own views; the flag keeps the notification to one pass.
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The base avatar view builds its own image views; nothing is bound here.
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns what findViewById gives, cast to the caller's type, or null when no view has
        // that id.
        return (T) findViewById(id);
    }
}
