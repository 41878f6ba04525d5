/*
 * Binds the FM control bar to its layout. The constructors register this instance as its own
 * view-change listener. onFinishInflate then inflates the layout into the view once and notifies,
 * which runs onViewChanged. onViewChanged looks up each child view by id, attaches click handlers
 * and finally calls setupListeners. Until that sequence runs, the parent's view fields are null.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatInputView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class NiceFMStreamingControlView_ extends NiceFMStreamingControlView implements HasViews, OnViewChangedListener {

	/**
	 * Keeps the layout from being inflated a second time if onFinishInflate runs again.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

	public NiceFMStreamingControlView_(Context context) {
		super(context);
		initInjector();
	}

	public NiceFMStreamingControlView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInjector();
	}

	public NiceFMStreamingControlView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initInjector();
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.nice_fm_streaming_ctrl_view, this);
			injector.notifyViewChanged((HasViews)this);
		}
		super.onFinishInflate();
	}

	/**
	 * Makes this instance's notifier current only for the registration, then restores the previous
	 * one. As a result, notifyViewChanged on injector reaches only this view.
	 */
	private void initInjector() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	/**
	 * Unchecked cast to whatever type the caller expects. A mismatch between an id and its
	 * expected type fails at the caller's cast.
	 */
	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		chatInputView = (ChatInputView) hasViews.internalFindViewById(R.id.main);
		inputContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.input_container);
		loadingContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.content_loading_container);
		moreText = (TextView) hasViews.internalFindViewById(R.id.tv_more);
		moreButton = (ImageButton) hasViews.internalFindViewById(R.id.more_btn);
		commentButton = (TextView) hasViews.internalFindViewById(R.id.btn_live_comment);
		croutonContainer = (ViewStub) hasViews.internalFindViewById(R.id.viewstub_crouton_container);
		commentInputView = (LiveCommentInputView) hasViews.internalFindViewById(R.id.liveCommentInputContainer);
		noticeInputView = (LiveNoticeInputView) hasViews.internalFindViewById(R.id.liveNoticeInputContainer);
		moreControlView = (FmMoreControlView) hasViews.internalFindViewById(R.id.view_fm_more_control);
		adjustAudioView = (FMAdjustAudioView) hasViews.internalFindViewById(R.id.view_fm_adjust_view);
		// A child may be absent from the layout, so handlers are attached only to the views that
		// were found. The more button and its label both toggle the tool panel.
		if (moreButton != null) {
			moreButton.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View view) {
					NiceFMStreamingControlView_.this.toggleMorePanel();
				}
			});
		}
		if (moreText != null) {
			moreText.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NiceFMStreamingControlView_.this.toggleMorePanel();
				}
			});
		}
		if (commentButton != null) {
			commentButton.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View view) {
					NiceFMStreamingControlView_.this.showCommentInput();
				}
			});
		}
		// Runs last because it uses the fields bound just above.
		setupListeners();
	}

}
