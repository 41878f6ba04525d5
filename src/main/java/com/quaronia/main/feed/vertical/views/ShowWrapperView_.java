/*
 * Hooks the wrapper into the androidannotations view cycle. Each instance gets its own notifier,
 * and that notifier is told once, after inflation, that the child views are ready.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowWrapperView_ extends ShowWrapperView implements HasViews {

    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public ShowWrapperView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier.replaceNotifier(OnViewChangedNotifier.replaceNotifier(this.injector));
    }

    @Override
    public final void onFinishInflate() {
        // The flag limits notification to the first onFinishInflate, even if the framework calls
        // it again.
        if (!this.inflated) {
            this.inflated = true;
            this.injector.notifyViewChanged((HasViews)this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
