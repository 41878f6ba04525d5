package com.quaronia.main.tagwall.view;

import android.content.Context;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.nicevideo.R;

import unnamed.ViewFinder;
import unnamed.ViewChangedListener;
import unnamed.ViewInjector;

public final class TagWallHideTagNumView_ extends TagWallHideTagNumView
		implements ViewFinder, ViewChangedListener {

	private boolean viewInflated = false;
	private final ViewInjector viewHelper = new ViewInjector();

	public TagWallHideTagNumView_(Context context) {
		super(context);
		// The helper is the notifier only during listener registration, then the previous one is
		// restored.
		final ViewInjector viewHectorSavedState = ViewInjector.replaceNotifier(viewHelper);
		ViewInjector.registerOnViewChangedListener((ViewChangedListener) this);
		ViewInjector.replaceNotifier(viewHectorSavedState);
	}

	/**
	 * Inflation from code gets no onFinishInflate from the framework, so build calls it itself.
	 */
	public static TagWallHideTagNumView build(Context context) {
		TagWallHideTagNumView_ instance = new TagWallHideTagNumView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// The guard keeps inflation and binding to a single run.
		if (!viewInflated) {
			viewInflated = true;
			inflate(getContext(), 2130903606,
					this);
			viewHelper.notifyViewChanged((ViewFinder) this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(ViewFinder finder) {
		countText = (NiceEmojiTextView) finder.findViewById(R.id.text);
	}
}
