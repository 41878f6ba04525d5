/*
 * Subclass of TagWallHideTagNumView that inflates its layout into itself and binds countText.
 * build creates an instance and calls onFinishInflate directly, since a view constructed in code
 * is not inflated from XML and countText would otherwise stay null. The constructor uses the same
 * notifier swap to register onViewChanged with viewHelper.
 */
package com.quaronia.main.tagwall.view;

import android.content.Context;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.nicevideo.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagWallHideTagNumView_ extends TagWallHideTagNumView
		implements HasViews, OnViewChangedListener {

	private boolean viewInflated = false;
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	public TagWallHideTagNumView_(Context context) {
		super(context);
		final OnViewChangedNotifier viewHectorSavedState = OnViewChangedNotifier.replaceNotifier(viewHelper);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(viewHectorSavedState);
	}

	public static TagWallHideTagNumView build(Context context) {
		TagWallHideTagNumView_ instance = new TagWallHideTagNumView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!viewInflated) {
			viewInflated = true;
			inflate(getContext(), R.layout.tag_wall_hide_tag_num_view,
					this);
			viewHelper.notifyViewChanged((HasViews) this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// countText is looked up under the id text, and the parent's bindData dereferences it.
		countText = (NiceEmojiTextView) finder.internalFindViewById(R.id.text);
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
