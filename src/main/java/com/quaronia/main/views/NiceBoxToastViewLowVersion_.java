package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates nice_box_toast_layout_low_version once and binds image, title and close button.
 */
public final class NiceBoxToastViewLowVersion_ extends
		NiceBoxToastViewLowVersion implements ViewFinder,
		InjectionTarget {

	private boolean hasInflated_ = false;
	private final ViewInjector viewBinder = new ViewInjector();

	public NiceBoxToastViewLowVersion_(Context context, AttributeSet attrs) {

		super(context, attrs);
		// Registers with this instance's injector and then restores the previous one.
		final ViewInjector oldBinder = ViewInjector.replace(viewBinder);
		ViewInjector.register((InjectionTarget) this);
		ViewInjector.replace(oldBinder);
	}

	/**
	 * attrs is ignored. onFinishInflate is invoked directly because a view built in code is never
	 * inflated from XML.
	 */
	public static NiceBoxToastViewLowVersion build(Context context,
			AttributeSet attrs) {
		NiceBoxToastViewLowVersion_ view = new NiceBoxToastViewLowVersion_(
				context, null);
		view.onFinishInflate();
		return view;
	}

	@Override
	public final void onFinishInflate() {
		// Prevents the layout from being inflated a second time.
		if (!hasInflated_) {
			hasInflated_ = true;
			inflate(getContext(), R.layout.nice_box_toast_layout_low_version,
					this);
			viewBinder.notifyViewChanged((ViewFinder) this);
		}
		super.onFinishInflate();
	}

	@Override
	public final void onViewChanged(final ViewFinder finder) {
		photoView = (RemoteDraweeView) finder.findViewById(R.id.image);
		titleText = (TextView) finder.findViewById(R.id.title);
		closeButton = (ImageButton) finder.findViewById(R.id.close_button);
		finder.findViewById(R.id.anim_image);
	}
}
