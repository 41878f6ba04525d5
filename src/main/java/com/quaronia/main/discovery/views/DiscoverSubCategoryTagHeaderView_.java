/*
 * Creates the tag header view and wires it up. build constructs the view and then calls
 * onFinishInflate itself. That call inflates the header item layout once and notifies this
 * instance's notifier, so onViewChanged can look up the name label. A view created by build is not
 * inflated from XML, so this manual call is what makes nameText usable before setData runs.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverSubCategoryTagHeaderView_ extends DiscoverSubCategoryTagHeaderView implements HasViews, OnViewChangedListener {

	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public DiscoverSubCategoryTagHeaderView_(Context context) {
		super(context);
		init_();
	}

	public static DiscoverSubCategoryTagHeaderView build(Context context) {
		DiscoverSubCategoryTagHeaderView_ instance = new DiscoverSubCategoryTagHeaderView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.discover_subcategory_tag_header_item_view, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Swaps in this view's own notifier while registering, then restores the previous one, so
		// only this instance hears its view-changed event.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		this.nameText = (TextView) hasViews.internalFindViewById(R.id.tag_header_tv_item_name);
	}

}
