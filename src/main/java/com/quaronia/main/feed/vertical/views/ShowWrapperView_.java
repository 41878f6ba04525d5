package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class ShowWrapperView_ extends ShowWrapperView implements ViewFinder {

    private boolean inflated = false;
    private final ViewInjector injector = new ViewInjector();

    public ShowWrapperView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewInjector.replace(ViewInjector.replace(this.injector));
    }

    @Override
    public final void onFinishInflate() {
        // The flag ensures injection is notified at most once, even if onFinishInflate runs again.
        // The super call still runs every time.
        if (!this.inflated) {
            this.inflated = true;
            this.injector.notifyInjected((ViewFinder)this);
        }
        super.onFinishInflate();
    }
}
