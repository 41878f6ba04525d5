/*
 * Connects LiveCreateServiceCloseView to its layout in the same way as LiveCommentInputView_. Each
 * constructor registers the view with a private OnViewChangedNotifier. onFinishInflate inflates
 * live_create_view_close_service once and notifies. onViewChanged attaches the two click listeners
 * and then calls setupViews. build, createWithAttrs and createWithStyle construct the view and
 * call onFinishInflate themselves, since no inflater does it for them.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveCreateServiceCloseView_ extends LiveCreateServiceCloseView
		implements HasViews, OnViewChangedListener

{
	/**
	 * Set by the first onFinishInflate, so the layout is inflated at most once per instance.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public LiveCreateServiceCloseView_(Context context) {
		super(context);
		registerViewListener();
	}

	public static LiveCreateServiceCloseView build(Context context) {
		LiveCreateServiceCloseView_ liveCreateServiceCloseView_ = new LiveCreateServiceCloseView_(context);
		liveCreateServiceCloseView_.onFinishInflate();
		return liveCreateServiceCloseView_;
	}

	public static LiveCreateServiceCloseView createWithAttrs(Context context,
			AttributeSet attrs) {
		LiveCreateServiceCloseView_ liveCreateServiceCloseView_ = new LiveCreateServiceCloseView_(context, attrs);
		liveCreateServiceCloseView_.onFinishInflate();
		return liveCreateServiceCloseView_;
	}

	public static LiveCreateServiceCloseView createWithStyle(Context context,
			AttributeSet attrs, int defStyle) {
		LiveCreateServiceCloseView_ liveCreateServiceCloseView_ = new LiveCreateServiceCloseView_(context, attrs, defStyle);
		liveCreateServiceCloseView_.onFinishInflate();
		return liveCreateServiceCloseView_;
	}

	private void registerViewListener() {
		// Swaps in viewNotifier so the registration lands on this view's own notifier, then
		// restores the previous notifier.
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each listener is attached only when its view exists in the inflated layout; a missing id
		// leaves that action unwired.
		View view_close_live_button = hasViews.internalFindViewById(R.id.close_live_button);
        View view_tv_goto_nice_live = hasViews.internalFindViewById(R.id.tv_goto_nice_live);
        if (view_close_live_button != null) {
			view_close_live_button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					LiveCreateServiceCloseView_.this.onCloseButtonClick();
				}
			});
		}
		if (view_tv_goto_nice_live != null) {
			view_tv_goto_nice_live.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					LiveCreateServiceCloseView_.this.onGotoNiceLiveClick();
				}
			});
		}

		// After the listeners are set, setupViews applies MATCH_PARENT params and the white
		// background.
		setupViews();
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			View.inflate(getContext(), R.layout.live_create_view_close_service, this);
			// notifyViewChanged calls onViewChanged on this view, which wires the buttons.
			viewNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	public LiveCreateServiceCloseView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerViewListener();
	}

	public LiveCreateServiceCloseView_(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		registerViewListener();
	}

	@Override
    public <T extends View> T internalFindViewById(int id) {
		// Used by onViewChanged; it searches this view's own child hierarchy.
		return findViewById(id);
	}
}
