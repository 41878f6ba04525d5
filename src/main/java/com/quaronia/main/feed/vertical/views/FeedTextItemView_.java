/*
 * Completes FeedTextItemView by inflating the discover_empty_tpl_view layout into itself and
 * binding its title view into the superclass field. The constructor registers this view with its
 * own notifier, and onFinishInflate inflates once and fires that notifier to run onViewChanged.
 * The static create method builds a ready-to-use instance from code.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.nicevideo.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedTextItemView_ extends FeedTextItemView implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflate when onFinishInflate is called both by create and again later.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public FeedTextItemView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // register with this view's own injector, then restore the previous one
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    /**
     * Builds the view in code and calls onFinishInflate itself, since only inflation from XML
     * triggers that call automatically. The attributeSet argument is not used, and null is passed
     * instead.
     */
    public static FeedTextItemView create(Context context, AttributeSet attributeSet) {
        FeedTextItemView_ feedTextItemView_ = new FeedTextItemView_(context, null);
        feedTextItemView_.onFinishInflate();
        return feedTextItemView_;
    }

    @Override
    public final void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.discover_empty_tpl_view, this);
            // Binds the title before super.onFinishInflate runs.
            this.viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // Only the title is bound, and no listener is attached.
        this.titleView = (TextView) viewFinder.internalFindViewById(R.id.title);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
