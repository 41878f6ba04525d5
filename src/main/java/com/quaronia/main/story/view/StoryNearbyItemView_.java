/*
 * Concrete subclass that gives the nearby story row its layout. It inflates story_nearby_item_view
 * into itself, binds the five child views by id and then calls afterViews. Instances made in code
 * come from build, which triggers the inflation itself.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar56View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;

public final class StoryNearbyItemView_ extends StoryNearbyItemView implements HasViews, OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	public StoryNearbyItemView_(Context context) {
		super(context);
		init_();
	}

	public StoryNearbyItemView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	public StoryNearbyItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	/**
	 * Calls onFinishInflate directly because a view made with new is not inflated from XML and
	 * would otherwise stay empty, with null fields.
	 */
	public static StoryNearbyItemView build(Context context) {
		StoryNearbyItemView_ instance = new StoryNearbyItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// The inflated flag limits inflation and binding to the first call.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.story_nearby_item_view, this);
			this.notifier.notifyViewChanged((HasViews) this);
		}

		super.onFinishInflate();
	}

	private void init_() {
		// Registers this view on its own notifier only, then restores whichever notifier was
		// current.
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
		this.avatar = (Avatar56View) hasViews.internalFindViewById(R.id.avatar);
		this.storyImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.story_img);
		this.nicknameText = (TextView) hasViews.internalFindViewById(R.id.nickname_text);
		this.genderImage = (ImageView) hasViews.internalFindViewById(R.id.gender_img);
		this.distanceText = (TextView) hasViews.internalFindViewById(R.id.distance_text);
		// afterViews runs after all five lookups, so it can use any of the bound views.
		afterViews();
	}
}
