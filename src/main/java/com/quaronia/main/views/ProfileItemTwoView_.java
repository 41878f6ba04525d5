/*
 * Subclass that inflates view_item_profile_two into the view and assigns the parent's two text
 * fields. Each constructor registers this object with a private OnViewChangedNotifier.
 * onFinishInflate inflates once and notifies it, and the notifier calls onViewChanged to look up
 * the views. create builds an instance in code and calls onFinishInflate itself.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileItemTwoView_ extends ProfileItemTwoView implements
		HasViews, OnViewChangedListener {
	/**
	 * Ensures the layout is added only once even if onFinishInflate runs twice, once from create
	 * and once from framework inflation.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	public ProfileItemTwoView_(Context context) {
		super(context);
		initHelper();
	}

	public ProfileItemTwoView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHelper();
	}

	public ProfileItemTwoView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHelper();
	}

	@Override
	public final void onFinishInflate() {
		if (!this.inflated) {
			this.inflated = true;
			// Inflation must come before notifyViewChanged, because onViewChanged finds the views
			// inside this layout.
			inflate(getContext(), R.layout.view_item_profile_two, this);
			this.viewHelper.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void initHelper() {
		// The previous notifier is restored after registering, so only this view's own helper will
		// call back onViewChanged.
		OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(helper);
	}

	public static ProfileItemTwoView create(Context context) {
		ProfileItemTwoView_ instance = new ProfileItemTwoView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public final void onViewChanged(HasViews finder_) {
		// If either id is missing from the layout, the field stays null and setData will throw.
		this.levelText = ((NiceEmojiconTextView) finder_.internalFindViewById(R.id.user_level_view));
		this.descriptionText = ((NiceEmojiconTextView) finder_.internalFindViewById(R.id.user_description_text));
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
