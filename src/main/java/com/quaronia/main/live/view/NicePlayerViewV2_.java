/*
 * Builds the player view's contents. On the first onFinishInflate it inflates layout_video_player
 * into itself, binds the four child views by id and then calls initViews. The flag stops a second
 * onFinishInflate from inflating the layout again. init_ registers this object with its own
 * notifier during construction, so the later notify call reaches onViewChanged.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.quaronia.main.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NicePlayerViewV2_ extends NicePlayerViewV2
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NicePlayerViewV2_(Context context) {
        super(context);
        init_();
    }

    public NicePlayerViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_video_player, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every pass, after the children exist, so the base class sees the inflated
        // layout.
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this object's notifier, registers with it, then restores the previous global
        // notifier so that other views' registrations are not redirected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // All four fields are assigned before initViews, which dereferences surfaceView,
        // eventActionView and controlView. The layout must contain these ids with matching types,
        // or the casts fail.
        eventActionView = ((MediaPlayerEventActionView) hasViews.internalFindViewById(R.id.video_player_eventaction));
        loadingView = ((MediaPlayerLoadingView) hasViews.internalFindViewById(R.id.video_player_loading));
        controlView = ((NicePlayerControlView) hasViews.internalFindViewById(R.id.video_player_control_view));
        surfaceView = ((SurfaceView) hasViews.internalFindViewById(R.id.video_player_surface));
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides the check, so a mismatch throws
        // ClassCastException at the assignment.
        return (T) findViewById(id);
    }
}
