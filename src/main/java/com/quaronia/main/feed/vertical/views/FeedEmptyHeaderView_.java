/*
 * Inflates view_feed_empty_header into FeedEmptyHeaderView once, on the first onFinishInflate, and
 * exposes findViewById through HasViews. No listener is registered on its notifier, so the
 * notification after inflation binds nothing. build creates the view in code and triggers the
 * inflation itself.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class FeedEmptyHeaderView_ extends FeedEmptyHeaderView
        implements HasViews
{

    private boolean injected = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();


    public FeedEmptyHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    public static FeedEmptyHeaderView build(Context context, AttributeSet attrs) {
        FeedEmptyHeaderView_ view = new FeedEmptyHeaderView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void initInjector() {
        // Swaps this view's notifier in and straight back out with nothing registered in between,
        // so the notifier has no listeners.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The guard stops a second onFinishInflate from inflating the layout again and duplicating
        // the header's children.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_feed_empty_header, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
