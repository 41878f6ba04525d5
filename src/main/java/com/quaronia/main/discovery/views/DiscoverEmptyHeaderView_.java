/*
 * Subclass that inflates the empty header layout into itself once and offers build for creating it
 * from code.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverEmptyHeaderView_ extends DiscoverEmptyHeaderView
    implements HasViews {
    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public DiscoverEmptyHeaderView_(final Context context) {
        super(context);
        // The inner call installs binder and returns the previous notifier, and the outer call
        // puts that one back. Nothing registers in between, so binder has no listeners when it is
        // notified.
        OnViewChangedNotifier.replaceNotifier(OnViewChangedNotifier.replaceNotifier(binder));
    }

    /**
     * onFinishInflate is called by hand because no layout inflater creates this view, and without
     * that call the layout would never be added.
     */
    public static DiscoverEmptyHeaderView build(final Context context) {
        DiscoverEmptyHeaderView_ instance = new DiscoverEmptyHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps the layout from being added twice if onFinishInflate runs again.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.discover_empty_header_view, this);
            binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
