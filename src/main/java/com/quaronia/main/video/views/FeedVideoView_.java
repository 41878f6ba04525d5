/*
 * Inflates feed_video_layout into FeedVideoView, binds videoView and tagView by id, then runs
 * initPlayer. build is the path for creating it in code: it inflates immediately, so callers can
 * use tagView straight away.
 */
package com.quaronia.main.video.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedVideoView_ extends FeedVideoView implements
		HasViews, OnViewChangedListener {

	private boolean hasInflated = false;

	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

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
	 * The attrs argument is not used; the view is always built with null attributes. Calling
	 * onFinishInflate directly is what triggers inflation and binding, because a view made with
	 * new is not inflated from XML.
	 */
	public static FeedVideoView build(Context context,
			android.util.AttributeSet attrs) {
		FeedVideoView_ builder = new FeedVideoView_(context, null);
		builder.onFinishInflate();
		return builder;
	}

	@Override
	public final void onFinishInflate() {
		// hasInflated keeps a second onFinishInflate call from inflating another copy of the
		// layout.
		if (!hasInflated) {
			hasInflated = true;
			inflate(getContext(), R.layout.feed_video_layout,
					this);
			viewHelper.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init() {
		// Swaps in this view's notifier only while registering, then restores the previous one.
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public final void onViewChanged(HasViews hasViews) {
		this.videoView = (PLVideoTextureView) hasViews
				.internalFindViewById(R.id.videoView);
		this.tagView = (OneImgTagView) hasViews.internalFindViewById(R.id.tagView);
		// initPlayer dereferences videoView, so it runs only after the lookup.
		this.initPlayer();
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
