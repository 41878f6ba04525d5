package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Inflates playback_border into itself. Build it with create() or XML inflation so that
 * onFinishInflate runs.
 */
public final class PlaybackBorderView_ extends PlaybackBorderView implements ViewFinder {

    private boolean initialized = false;
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    public PlaybackBorderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectViews();
    }

    public static PlaybackBorderView create(Context context, AttributeSet attrs) {
        PlaybackBorderView_ view = new PlaybackBorderView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // create() calls onFinishInflate directly and inflation may call it again. The flag
        // ensures the layout is added only once.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.playback_border, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }

    private void injectViews() {
        {
            // The notifier is swapped in and straight back out without registering anything, since
            // this view binds no children.
            ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
            ViewChangeNotifier.swapCurrent(previousNotifier);
        }
    }
}
