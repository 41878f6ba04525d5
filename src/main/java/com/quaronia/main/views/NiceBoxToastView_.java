/*
 * Inflates nicebox_toast_layout, binds the title, image and icon, and starts the icon's pulse. It
 * registers itself on its own notifier at construction. onFinishInflate inflates once and
 * notifies, which runs onViewChanged. build creates the view in code with null attributes and
 * calls onFinishInflate itself.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.RemoteDraweeView;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@TargetApi(12)
public final class NiceBoxToastView_ extends NiceBoxToastView implements
		HasViews, OnViewChangedListener {

	private boolean hasInflated_ = false;
	private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

	public NiceBoxToastView_(Context context, AttributeSet attrs) {

		super(context, attrs);
		final OnViewChangedNotifier oldBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(oldBinder);
	}

	public static NiceBoxToastView build(Context context, AttributeSet attrs) {
		NiceBoxToastView_ view = new NiceBoxToastView_(context, null);
		// This call inflates, binds and starts the animation for views built in code.
		view.onFinishInflate();
		return view;
	}

	@Override
	public final void onFinishInflate() {
		// This guard keeps a second call from inflating again and starting another animation set.
		if (!hasInflated_) {
			hasInflated_ = true;
			inflate(getContext(), R.layout.nicebox_toast_layout, this);
			viewBinder.notifyViewChanged((HasViews) this);
		}
		super.onFinishInflate();
	}

	@Override
	public final void onViewChanged(final HasViews finder) {
		titleText = (TextView) finder.internalFindViewById(R.id.title);
		photoView = (RemoteDraweeView) finder.internalFindViewById(R.id.image);
		iconImage = (ImageView) finder.internalFindViewById(R.id.anim_image);
		// iconImage must be assigned before this call, since every animator targets it.
		startAnimation();
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
