/*
 * The concrete panel, which inflates view_fm_adjust_video into itself and connects the child views
 * to FMAdjustAudioView. Construction registers this object with its own OnViewChangedNotifier. The
 * first onFinishInflate inflates the layout and fires that notifier. Its onViewChanged callback
 * then fills the inherited button fields and routes clicks to onAudioButtonClick.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FMAdjustAudioView_ extends FMAdjustAudioView implements HasViews, OnViewChangedListener {
	/**
	 * Prevents the layout from being inflated a second time if onFinishInflate runs again.
	 */
	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public FMAdjustAudioView_(Context context) {
		super(context);
		init_();
	}

	public FMAdjustAudioView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public FMAdjustAudioView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	public FMAdjustAudioView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init_();
	}

	private void init_() {
		// The current notifier is static state shared by all views. This view swaps in its own
		// notifier, registers with it, and then restores the previous one, so other views
		// registering through the shared notifier are unaffected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			// Inflation and binding happen before super.onFinishInflate, so the fields are already
			// set when the framework callback returns.
			inflate(getContext(), R.layout.view_fm_adjust_video, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Lookups go through internalFindViewById, which searches this view's own children. A
		// listener is attached only when its view exists, and each one forwards to
		// onAudioButtonClick, which dispatches on the view id.
		originalButton = (RemoteDraweeView) hasViews.internalFindViewById(R.id.original_btn);
		studioButton = (RemoteDraweeView) hasViews.internalFindViewById(R.id.studio_btn);
		ktvButton = (RemoteDraweeView) hasViews.internalFindViewById(R.id.ktv_btn);
		originalSelectedButton = (RemoteDraweeView) hasViews.internalFindViewById(R.id.original_btn_selected);
		studioSelectedButton = (RemoteDraweeView) hasViews.internalFindViewById(R.id.studio_btn_selected);
		ktvSelectedButton = (RemoteDraweeView) hasViews.internalFindViewById(R.id.ktv_btn_selected);
		View view_headset_switch = hasViews.internalFindViewById(R.id.headset_switch);

		if (originalButton != null) {
			originalButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					FMAdjustAudioView_.this.onAudioButtonClick(view);
				}
			});
		}
		if (studioButton != null) {
			studioButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					FMAdjustAudioView_.this.onAudioButtonClick(view);
				}
			});
		}
		if (ktvButton != null) {
			ktvButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					FMAdjustAudioView_.this.onAudioButtonClick(view);
				}
			});
		}
		if (view_headset_switch != null) {
			view_headset_switch.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					FMAdjustAudioView_.this.onAudioButtonClick(view);
				}
			});
		}

		// Runs last, after the child listeners are attached, so the root then consumes taps on
		// empty space.
		bindClickListeners();
	}
}
