/*
 * Subclass that actually loads playback_border into the view. create builds an instance and calls
 * onFinishInflate by hand, while XML inflation triggers that callback itself. The initialized flag
 * makes sure the layout is inflated only once, however often onFinishInflate runs.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class PlaybackBorderView_ extends PlaybackBorderView implements HasViews {

    private boolean initialized = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public PlaybackBorderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectViews();
    }

    public static PlaybackBorderView create(Context context, AttributeSet attrs) {
        // attrs is passed through unchanged and may be null when building from code.
        PlaybackBorderView_ view = new PlaybackBorderView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps a second onFinishInflate call from adding another copy of the layout.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.playback_border, this);
            // Fires this view's own notifier; since injectViews registers no listener here,
            // nothing is bound.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectViews() {
        {
            // Swaps this view's notifier in and puts the previous one straight back; with no
            // registration in between, the notifier stays empty.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
    }
}
