/*
 * Completes HeaderRecommendFriendView by inflating the header_recommend_friend_view layout into
 * itself and binding the container view into the superclass field. The constructor registers this
 * view with its own notifier, and onFinishInflate inflates once and fires that notifier to run
 * onViewChanged. The static create method builds a ready instance from code.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeaderRecommendFriendView_ extends HeaderRecommendFriendView implements HasViews, OnViewChangedListener {

    /**
     * Ensures a single inflate-and-bind pass even when onFinishInflate is called more than once.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public HeaderRecommendFriendView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // register with this view's own injector, then restore the previous one
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    /**
     * Builds the view in code and calls onFinishInflate itself, passing null attributes whatever
     * attributeSet is given.
     */
    public static HeaderRecommendFriendView create(Context context, AttributeSet attributeSet) {
        HeaderRecommendFriendView_ headerRecommendFriendView_ = new HeaderRecommendFriendView_(context, null);
        headerRecommendFriendView_.onFinishInflate();
        return headerRecommendFriendView_;
    }

    @Override
    public final void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.header_recommend_friend_view, this);
            // The container field is set before super.onFinishInflate runs.
            this.viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // Only the container is bound, and no click listener is attached here.
        this.container = (RelativeLayout) viewFinder.internalFindViewById(R.id.menu_layout);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
