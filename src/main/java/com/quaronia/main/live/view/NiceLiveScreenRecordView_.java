/*
 * Binds the screen-record overlay to its layout. The constructors register this instance with its
 * own notifier. onFinishInflate inflates the layout once and notifies, so onViewChanged fills in
 * the parent's fields and attaches click handlers. The start and cancel buttons both forward to
 * onButtonClick, which tells them apart by view id.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class NiceLiveScreenRecordView_ extends NiceLiveScreenRecordView implements HasViews, OnViewChangedListener {

	/**
	 * Keeps the layout from being inflated again if onFinishInflate is called a second time.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

	public NiceLiveScreenRecordView_(Context context) {
		super(context);
		initInjector();
	}

	public NiceLiveScreenRecordView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInjector();
	}

	public NiceLiveScreenRecordView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initInjector();
	}

	public NiceLiveScreenRecordView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initInjector();
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_live_screen_record, this);
			injector.notifyViewChanged((HasViews)this);
		}
		super.onFinishInflate();
	}

	/**
	 * Makes this instance's notifier current only while registering, then restores the previous
	 * one.
	 */
	private void initInjector() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	/**
	 * The parent's fields stay null until this runs, so show and setRecording must not be called
	 * before it.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		guideImage = (ImageView) hasViews.internalFindViewById(R.id.capture_video_guide);
		progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.capture_prograssbar);
		startButton = (ImageView) hasViews.internalFindViewById(R.id.start_capture);
		cancelButton = (Button) hasViews.internalFindViewById(R.id.cancel_capture);
		watermarkImage = (ImageView) hasViews.internalFindViewById(R.id.watermark);
		recordingText = (TextView) hasViews.internalFindViewById(R.id.text_recording);
		if (startButton != null) {
			startButton.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View view) {
					NiceLiveScreenRecordView_.this.onButtonClick(view);
				}
			});
		}
		if (cancelButton != null) {
			cancelButton.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View view) {
					NiceLiveScreenRecordView_.this.onButtonClick(view);
				}
			});
		}
	}

}
