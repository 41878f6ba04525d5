/*
 * Subclass of VideoBottomView that inflates discover_video_bottom_view into itself the first time
 * onFinishInflate runs, then notifies its own notifier. It binds no fields and wires no clicks.
 * View lookups resolve against this view.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoBottomView_ extends VideoBottomView implements HasViews {

    /**
     * Guards against inflating the layout twice if onFinishInflate runs more than once.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public VideoBottomView_(Context context) {
        super(context);
        registerNotifier();
    }

    public VideoBottomView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public VideoBottomView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.discover_video_bottom_view, this);
            viewNotifier.notifyViewChanged(this);
        }
        // The superclass call happens on every invocation, not only the first.
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Swaps in this view's notifier and immediately restores the previous one, registering
        // nothing in between.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
