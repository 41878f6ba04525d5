/*
 * Concrete subclass that builds the input view's content. It inflates view_story_detail_input_view
 * into itself, looks up the four child views by id, wires the submit button and then runs
 * setupListeners. Construction registers the view with its own change notifier, and
 * onFinishInflate triggers the binding, so the child fields stay null until inflation finishes.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;

public final class StoryDetailInputView_ extends StoryDetailInputView implements HasViews, OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	public StoryDetailInputView_(Context context) {
		super(context);
		init_();
	}

	public StoryDetailInputView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	public StoryDetailInputView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	@Override
	public void onFinishInflate() {
		// The inflated flag keeps the layout from being added a second time if onFinishInflate
		// runs again.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_story_detail_input_view, this);
			this.notifier.notifyViewChanged((HasViews) this);
		}

		super.onFinishInflate();
	}

	private void init_() {
		// Makes this instance's notifier current just long enough to register itself, then
		// restores the previous one, so other views under construction are unaffected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		this.inputContainer = (LinearLayout) hasViews.internalFindViewById(R.id.ll_input_container);
		this.commentEditText = (NiceEmojiEditText) hasViews.internalFindViewById(R.id.et_comment);
		this.submitButton = (Button) hasViews.internalFindViewById(R.id.btn_submit);
		this.countText = (TextView) hasViews.internalFindViewById(R.id.tv_count);

		if (this.submitButton != null) {
			this.submitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					submit();
				}
			});
		}

		// setupListeners runs last because it uses commentEditText, which is null until the
		// lookups above have run.
		this.setupListeners();
	}
}
