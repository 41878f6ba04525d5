package com.quaronia.main.video.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Generated companion that inflates feed_video_layout into this view and binds videoView and
 * tagView.
 */
public final class FeedVideoView_ extends FeedVideoView implements
		ViewFinder, ViewChangedListener {

	private boolean hasInflated = false;

	private final ViewInjector viewHelper = new ViewInjector();

	public FeedVideoView_(Context context) {
		super(context);
		init();
	}

	public FeedVideoView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FeedVideoView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * The attrs argument is ignored. A view built in code never goes through XML inflation, so
	 * onFinishInflate is called directly to inflate and bind its children.
	 */
	public static FeedVideoView build(Context context,
			android.util.AttributeSet attrs) {
		FeedVideoView_ builder = new FeedVideoView_(context, null);
		builder.onFinishInflate();
		return builder;
	}

	@Override
	public final void onFinishInflate() {
		if (!hasInflated) {
			hasInflated = true;
			inflate(getContext(), R.layout.feed_video_layout,
					this);
			viewHelper.bind(this);
		}
		super.onFinishInflate();
	}

	private void init() {
		ViewInjector previous = ViewInjector.swap(viewHelper);
		ViewInjector.register(this);
		ViewInjector.swap(previous);
	}

	@Override
	public final void onViewChanged(ViewFinder hasViews) {
		// The player is set up only after both fields are assigned, because initPlayer
		// dereferences videoView.
		this.videoView = (PLVideoTextureView) hasViews
				.findViewById(R.id.videoView);
		this.tagView = (OneImgTagView) hasViews.findViewById(R.id.tagView);
		this.initPlayer();
	}
}
