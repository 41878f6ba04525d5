package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quaronia.main.R;

import unnamed.ViewBinderHelper;
import unnamed.ViewChangeListener;
import unnamed.ViewFinder;

public final class StickerView_ extends StickerView implements ViewFinder, ViewChangeListener {
	private boolean viewInflated = false;

	private final ViewBinderHelper viewBinder = new ViewBinderHelper();

	public StickerView_(final Context context, final AttributeSet attrs) {
	super(context, attrs);
	// This view's binder is swapped in only while registering, then the previous one is restored,
	// so other views keep their own binder.
	ViewBinderHelper previousViewBinder = ViewBinderHelper.replaceNotifier(viewBinder);
	ViewBinderHelper.registerListener((ViewChangeListener)this);
	ViewBinderHelper.replaceNotifier(previousViewBinder);
}

	@Override
	public final void onFinishInflate() {
	// The guard keeps the layout from being inflated and bound twice. Binding runs after inflation
	// so the found views exist.
	if (!viewInflated) {
	viewInflated = true;
	inflate(getContext(), R.layout.sticker_view, this);
	viewBinder.notifyViewChanged((ViewFinder)this);
}
	super.onFinishInflate();
}

	@Override
	public final void bindViews(final ViewFinder finder) {
	stickerImage = (ImageView)finder.findViewById(R.id.sticker_image);
	borderImage = (ImageView)finder.findViewById(R.id.border_image);
	contentContainer = (FrameLayout)finder.findViewById(R.id.content_container);
}
}
