package com.quaronia.main.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

@TargetApi(12)
public final class NiceBoxToastView_ extends NiceBoxToastView implements
		ViewFinder, InjectionTarget {

	private boolean hasInflated_ = false;
	private final ViewInjector viewBinder = new ViewInjector();

	public NiceBoxToastView_(Context context, AttributeSet attrs) {

		super(context, attrs);
		final ViewInjector oldBinder = ViewInjector.replace(viewBinder);
		ViewInjector.register((InjectionTarget) this);
		ViewInjector.replace(oldBinder);
	}

	/**
	 * attrs is ignored. onFinishInflate is called directly, since no XML inflation runs for a view
	 * built in code.
	 */
	public static NiceBoxToastView build(Context context, AttributeSet attrs) {
		NiceBoxToastView_ view = new NiceBoxToastView_(context, null);
		view.onFinishInflate();
		return view;
	}

	@Override
	public final void onFinishInflate() {
		// Set on the first call so nicebox_toast_layout is inflated once.
		if (!hasInflated_) {
			hasInflated_ = true;
			inflate(getContext(), R.layout.nicebox_toast_layout, this);
			viewBinder.notifyViewChanged((ViewFinder) this);
		}
		super.onFinishInflate();
	}

	@Override
	public final void onViewChanged(final ViewFinder finder) {
		titleText = (TextView) finder.findViewById(R.id.title);
		photoView = (RemoteDraweeView) finder.findViewById(R.id.image);
		iconImage = (ImageView) finder.findViewById(R.id.anim_image);
		// Needs iconImage bound first; the pulse starts as soon as the view is built.
		startAnimation();
	}
}
