/*
 * Completes FeedToSearchMoreView by inflating the feed_to_search_more_view layout into itself,
 * binding its more button into the superclass field and attaching a SearchMoreClickListener to it.
 * The constructor registers this view with its own notifier, and onFinishInflate inflates once and
 * fires that notifier to run onViewChanged. The static create method builds a ready instance from
 * code.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.quaronia.main.R;
import unnamed.SearchMoreClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedToSearchMoreView_ extends FeedToSearchMoreView implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when create and later code both call
     * onFinishInflate.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public FeedToSearchMoreView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // register with this view's own injector, then restore the previous one
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    /**
     * Builds the view in code and runs onFinishInflate directly, because only XML inflation calls
     * it automatically. The given attributeSet is ignored, and null is passed.
     */
    public static FeedToSearchMoreView create(Context context, AttributeSet attributeSet) {
        FeedToSearchMoreView_ feedToSearchMoreView_ = new FeedToSearchMoreView_(context, null);
        feedToSearchMoreView_.onFinishInflate();
        return feedToSearchMoreView_;
    }

    @Override
    public final void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.feed_to_search_more_view, this);
            // The button is bound and given its listener before super.onFinishInflate.
            this.viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.moreButton = (Button) viewFinder.internalFindViewById(R.id.more_button);
        // If the layout has no more button, the field stays null and no listener is set.
        if (this.moreButton != null) {
            this.moreButton.setOnClickListener(new SearchMoreClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
