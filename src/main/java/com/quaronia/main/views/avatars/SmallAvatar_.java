package com.quaronia.main.views.avatars;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import unnamed.ViewBinderHelper;
import unnamed.ViewChangeListener;
import unnamed.ViewFinder;

public final class SmallAvatar_ extends SmallAvatar implements ViewFinder, ViewChangeListener {
	private boolean viewInflated = false;

	private final ViewBinderHelper viewBinder = new ViewBinderHelper();

	public SmallAvatar_(final Context context, final AttributeSet attrs) {
	super(context, attrs);
	// This view's binder is swapped in only for registration, then the previous one is restored.
	ViewBinderHelper previousViewBinder = ViewBinderHelper.replaceNotifier(viewBinder);
	ViewBinderHelper.registerListener((ViewChangeListener)this);
	ViewBinderHelper.replaceNotifier(previousViewBinder);
}

	@Override
	public final void onFinishInflate() {
	// The guard prevents a second inflation and binding if onFinishInflate runs again.
	if (!viewInflated) {
	viewInflated = true;
	inflate(getContext(), R.layout.usercenter_avatar_small, this);
	viewBinder.notifyViewChanged((ViewFinder)this);
}
	super.onFinishInflate();
}

	/**
	 * attrs is not passed on. onFinishInflate is called by hand because no XML inflation triggers
	 * it, so the layout is inflated and bound before return.
	 */
	public static SmallAvatar create(Context context, AttributeSet attrs) {
	SmallAvatar_ builder = new SmallAvatar_(context, null);
	builder.onFinishInflate();
	return builder;
}

	@Override
	public final void bindViews(final ViewFinder finder) {
	levelView = finder.findViewById(R.id.level);
	avatarView = (SquareDraweeView)finder.findViewById(R.id.avatar);
}
}
