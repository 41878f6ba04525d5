/*
 * Applies the same inflate-and-bind scheme to NicePlayerView. The first onFinishInflate inflates
 * layout_video_player into this view, fills the inherited surface, event-action, control and
 * loading fields by id, then calls setupViews. init_ registers this object on its own notifier
 * during construction, so notifyViewChanged reaches onViewChanged.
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

public final class NicePlayerView_ extends NicePlayerView implements HasViews, OnViewChangedListener {

	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public NicePlayerView_(Context context) {
		super(context);
		init_();
	}

	public NicePlayerView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	@Override
	public final void onFinishInflate() {
		// The guard stops repeated inflation if onFinishInflate runs again.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.layout_video_player, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Registers on this object's notifier, then puts the previous global notifier back.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public final void onViewChanged(HasViews hasViews) {
		// The fields are bound before setupViews, so it sees the inflated children.
		surfaceView = ((SurfaceView) hasViews.internalFindViewById(R.id.video_player_surface));
		eventActionView = ((MediaPlayerEventActionView) hasViews.internalFindViewById(R.id.video_player_eventaction));
		controlView = ((NicePlayerControlView) hasViews.internalFindViewById(R.id.video_player_control_view));
		loadingView = ((MediaPlayerLoadingView) hasViews.internalFindViewById(R.id.video_player_loading));
		setupViews();
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A mismatch between the found view and the caller's type throws at the cast in
        // onViewChanged.
        return (T) findViewById(id);
    }
}
