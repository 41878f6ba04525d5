/*
 * Variant of FeedDividerViewV2 that inflates no layout and binds no views. create constructs it
 * with the given attributes and runs onFinishInflate once.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedDividerViewV2_ extends FeedDividerViewV2 implements HasViews {
    private boolean inflated;

    public FeedDividerViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflated = false;
        // Makes the notifier current and at once restores the previous one, so no listener is
        // registered.
        OnViewChangedNotifier.replaceNotifier(OnViewChangedNotifier.replaceNotifier(this.notifier));
    }

    public static FeedDividerViewV2 create(Context context, AttributeSet attrs) {
        AttributeSet attributeSet = attrs;
        FeedDividerViewV2_ dividerView = new FeedDividerViewV2_(context, attributeSet);
        dividerView.onFinishInflate();
        return dividerView;
    }

    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // No listener is registered, so this notification reaches nothing.
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
