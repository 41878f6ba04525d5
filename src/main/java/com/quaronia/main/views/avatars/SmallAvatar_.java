/*
 * Inflates the small avatar layout into this view once, in onFinishInflate, then binds levelView
 * and avatarView by id through onViewChanged. build creates an instance in code.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class SmallAvatar_ extends SmallAvatar implements HasViews, OnViewChangedListener {
	private boolean viewInflated = false;

	private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

	public SmallAvatar_(final Context context, final AttributeSet attrs) {
	super(context, attrs);
	// Registers this view with its own notifier only, and restores the previous notifier right
	// after.
	OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
	OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
	OnViewChangedNotifier.replaceNotifier(previousViewBinder);
}

	@Override
	public final void onFinishInflate() {
	if (!viewInflated) {
	viewInflated = true;
	inflate(getContext(), R.layout.usercenter_avatar_small, this);
	viewBinder.notifyViewChanged((HasViews)this);
}
	super.onFinishInflate();
}

	/**
	 * Ignores the attrs argument and constructs with null. It calls onFinishInflate itself because
	 * a view made in code gets no such call from an inflater, and without that call the layout
	 * would stay empty.
	 */
	public static SmallAvatar build(Context context, AttributeSet attrs) {
	SmallAvatar_ builder = new SmallAvatar_(context, null);
	builder.onFinishInflate();
	return builder;
}

	@Override
	public final void onViewChanged(final HasViews finder) {
	levelView = finder.internalFindViewById(R.id.level);
	avatarView = (SquareDraweeView)finder.internalFindViewById(R.id.avatar);
}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
