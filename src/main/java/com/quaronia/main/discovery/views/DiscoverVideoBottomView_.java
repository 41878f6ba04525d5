/*
 * Subclass that inflates the bottom view layout into itself once, from onFinishInflate. It has no
 * build method, so it relies on being created from XML, where the framework calls onFinishInflate
 * after construction.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverVideoBottomView_ extends DiscoverVideoBottomView
    implements HasViews {
    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public DiscoverVideoBottomView_(final Context context) {
        super(context);
        initBinder();
    }

    public DiscoverVideoBottomView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initBinder();
    }

    public DiscoverVideoBottomView_(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinder();
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps the layout from being added twice if onFinishInflate runs again.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.discover_video_bottom_view, this);
            binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps binder in and immediately restores the previous notifier with nothing registered in
     * between. As a result, the notify call in onFinishInflate reaches no listener.
     */
    private void initBinder() {
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.replaceNotifier(old);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
