/*
 * Inflates the sub-category row layout once, in onFinishInflate, and binds the container and
 * horizontal scroller through this instance's view-changed notifier. Each of the three
 * constructors registers that listener, so the fields are set however the view is created. With no
 * build method here, onFinishInflate must run, through XML inflation or an explicit call, before
 * bindData touches the container.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverSubCategoryView_ extends DiscoverSubCategoryView implements HasViews, OnViewChangedListener {

	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public DiscoverSubCategoryView_(Context context) {
		super(context);
		init_();
	}

	public DiscoverSubCategoryView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public DiscoverSubCategoryView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	@Override
	public void onFinishInflate() {
		// The flag keeps the layout from being inflated twice if onFinishInflate runs again, while
		// super still runs every time.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.discover_subcategory_view, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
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
		this.subCategoryContainer = (LinearLayout) hasViews.internalFindViewById(R.id.ll_subcategory_container);
		this.horizontalScrollView = (HorizontalScrollView) hasViews.internalFindViewById(R.id.horizontal_scroll_view);
	}

}
