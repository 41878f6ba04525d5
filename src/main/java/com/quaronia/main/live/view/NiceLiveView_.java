/*
 * Inflates view_nice_live into this view and binds the player view, the info gesture view and the
 * replay info view. Every constructor registers the view on its own notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged, before
 * the superclass's onFinishInflate runs.
 */
package com.quaronia.main.live.view;

import com.quaronia.main.live.view.playerview.NiceLivePlayerView;
import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class NiceLiveView_ extends NiceLiveView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public NiceLiveView_(Context context) {
        super(context);
        initViews();
    }

    public NiceLiveView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NiceLiveView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if onFinishInflate is called more
        // than once.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_nice_live, this);
            viewBinder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    // Swaps in this view's notifier while registering, then restores the previous one
    private void initViews() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Meant for views built in code, which get no onFinishInflate from a layout inflater; calling
     * it here inflates and binds before the view is returned.
     */
    public static NiceLiveView create(Context context, AttributeSet attrs) {
        NiceLiveView_ instance = new NiceLiveView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // A view whose id is missing from the layout leaves its field null, and a view of the
        // wrong type throws ClassCastException here.
        this.playerView = ((NiceLivePlayerView) finder.internalFindViewById(R.id.player_view));
        this.infoGestureView = ((NiceLiveInfoGestureView) finder.internalFindViewById(R.id.view_preview_info_gesture));
        this.replayInfoView = ((NiceLiveReplayInfoView) finder.internalFindViewById(R.id.live_replay_view));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
