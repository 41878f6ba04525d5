package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.quaronia.main.R;

import unnamed.ViewFinder;
import unnamed.ViewChangedListener;
import unnamed.ViewInjector;

/**
 * Inflates layout_video_player into itself, binds the four views and then calls setupViews.
 */
public final class NicePlayerView_ extends NicePlayerView implements ViewFinder, ViewChangedListener {

	private boolean alreadyInflated_ = false;

	private final ViewInjector onViewChangedNotifier_ = new ViewInjector();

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
		// The guard keeps repeated onFinishInflate calls from inflating the layout a second time.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.layout_video_player, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Registration goes to this view's own notifier only; the previous notifier is put back
	 * afterwards.
	 */
	private void init_() {
		ViewInjector previousNotifier = ViewInjector
				.replaceNotifier(onViewChangedNotifier_);
		ViewInjector.registerOnViewChangedListener(this);
		ViewInjector.replaceNotifier(previousNotifier);
	}

	@Override
	public final void onViewChanged(ViewFinder hasViews) {
		surfaceView = ((SurfaceView) hasViews.findViewById(R.id.video_player_surface));
		eventActionView = ((MediaPlayerEventActionView) hasViews.findViewById(R.id.video_player_eventaction));
		controlView = ((NicePlayerControlView) hasViews.findViewById(R.id.video_player_control_view));
		loadingView = ((MediaPlayerLoadingView) hasViews.findViewById(R.id.video_player_loading));
		setupViews();
	}

}
