/*
 * Inflates nice_box_toast_layout_low_version and binds the image, title and close button. It
 * registers itself on its own notifier at construction. onFinishInflate inflates once and
 * notifies, which runs onViewChanged to assign the views. build creates the view in code with null
 * attributes and calls onFinishInflate itself, since no layout inflater does so.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.RemoteDraweeView;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceBoxToastViewLowVersion_ extends
		NiceBoxToastViewLowVersion implements HasViews,
		OnViewChangedListener {

	private boolean hasInflated_ = false;
	private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

	public NiceBoxToastViewLowVersion_(Context context, AttributeSet attrs) {

		super(context, attrs);
		final OnViewChangedNotifier oldBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(oldBinder);
	}

	public static NiceBoxToastViewLowVersion build(Context context,
			AttributeSet attrs) {
		NiceBoxToastViewLowVersion_ view = new NiceBoxToastViewLowVersion_(
				context, null);
		// Without this call a view built in code would have no children bound.
		view.onFinishInflate();
		return view;
	}

	@Override
	public final void onFinishInflate() {
		// This guard keeps the layout from being inflated and bound twice.
		if (!hasInflated_) {
			hasInflated_ = true;
			inflate(getContext(), R.layout.nice_box_toast_layout_low_version,
					this);
			viewBinder.notifyViewChanged((HasViews) this);
		}
		super.onFinishInflate();
	}

	@Override
	public final void onViewChanged(final HasViews finder) {
		photoView = (RemoteDraweeView) finder.internalFindViewById(R.id.image);
		titleText = (TextView) finder.internalFindViewById(R.id.title);
		closeButton = (ImageButton) finder.internalFindViewById(R.id.close_button);
		// The anim_image lookup keeps no reference.
		finder.internalFindViewById(R.id.anim_image);
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
