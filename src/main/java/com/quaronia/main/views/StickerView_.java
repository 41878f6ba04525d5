/*
 * Inflates the sticker layout into this view once, in onFinishInflate, then fills the two image
 * fields and the container field by id through onViewChanged. Those fields stay null until then.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class StickerView_ extends StickerView implements HasViews, OnViewChangedListener {
	private boolean viewInflated = false;

	private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

	public StickerView_(final Context context, final AttributeSet attrs) {
	super(context, attrs);
	// Swaps in this view's own notifier just long enough to register as its listener, then
	// restores the previous one, so only this view's notifyViewChanged call reaches onViewChanged.
	OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
	OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
	OnViewChangedNotifier.replaceNotifier(previousViewBinder);
}

	@Override
	public final void onFinishInflate() {
	// This guard keeps a second call from inflating the layout twice.
	if (!viewInflated) {
	viewInflated = true;
	inflate(getContext(), R.layout.sticker_view, this);
	viewBinder.notifyViewChanged((HasViews)this);
}
	super.onFinishInflate();
}

	@Override
	public final void onViewChanged(final HasViews finder) {
	stickerImage = (ImageView)finder.internalFindViewById(R.id.sticker_image);
	borderImage = (ImageView)finder.internalFindViewById(R.id.border_image);
	contentContainer = (FrameLayout)finder.internalFindViewById(R.id.content_container);
}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
