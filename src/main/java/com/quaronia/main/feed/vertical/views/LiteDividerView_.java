/*
 * Adds view-change notification to LiteDividerView. The constructor sets up a private notifier,
 * and the first onFinishInflate fires it once before the parent's onFinishInflate runs. build()
 * constructs the view and calls onFinishInflate itself, so views made in code get the same setup
 * as inflated ones.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class LiteDividerView_ extends LiteDividerView
    implements HasViews {

    /**
     * Guards the notification so it happens once, even when build() and the framework both call
     * onFinishInflate.
     */
    private boolean hasInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();


    public LiteDividerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static LiteDividerView build(Context context, AttributeSet attrs) {
        LiteDividerView_ view_ = new LiteDividerView_(context, attrs);
        view_.onFinishInflate();
        return view_;
    }

    private void initNotifier() {
        // replaceNotifier makes viewNotifier the current notifier and returns the old one.
        // Restoring the old one on the next line leaves the shared current notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's expected type picks T. A view of another type
        // fails with ClassCastException where the caller uses the result.
        return (T) findViewById(id);
    }
}
