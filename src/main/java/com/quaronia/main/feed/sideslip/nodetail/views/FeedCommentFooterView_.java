package com.quaronia.main.feed.sideslip.nodetail.views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates the footer layout into itself. There is no injectViews here, so nothing is registered
 * with the helper.
 */
public final class FeedCommentFooterView_ extends FeedCommentFooterView implements ViewFinder {

    private boolean initialized = false;

    private final ViewInjector helper = new ViewInjector();


    public FeedCommentFooterView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewInjector previous = ViewInjector.swap(helper);
        ViewInjector.swap(previous);
    }

    @Override
    public final void onFinishInflate() {
        // Guards against inflating the layout twice when onFinishInflate runs again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), 2130903686, this);
            helper.inject(this);
        }
        super.onFinishInflate();
    }

}
