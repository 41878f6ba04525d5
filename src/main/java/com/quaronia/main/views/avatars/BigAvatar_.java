/*
 * Connects BigAvatar to the view-change notifier without inflating a layout. The constructor
 * registers the view on its own notifier. The first onFinishInflate fires that notifier once and
 * then hands on to the parent's onFinishInflate.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BigAvatar_ extends BigAvatar
        implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BigAvatar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Briefly makes this view's notifier the current one and registers this view as a listener
        // on it. It then puts the previous notifier back, so surrounding views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
                this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // The base builds its own views; notify once. Later calls only reach super.
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The base avatar view builds its own image views; nothing is bound here.
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. The caller's expected type must match the view with that id, or a
        // ClassCastException occurs where the result is used.
        return (T) findViewById(id);
    }
}
