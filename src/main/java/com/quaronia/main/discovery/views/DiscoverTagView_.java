/*
 * Inflates the tag layout once, binds the name label and wires its click to onTagClick. All three
 * constructors register this instance's view-changed notifier, so tagNameText is bound however the
 * view is created.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverTagView_ extends DiscoverTagView implements HasViews, OnViewChangedListener {

	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public DiscoverTagView_(Context context) {
		super(context);
		init_();
	}

	public DiscoverTagView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public DiscoverTagView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.discover_tag_view, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// The shared notifier is swapped for this view's own only during registration and then
		// restored, so the listener is attached to this instance alone.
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
		this.tagNameText = (TextView) hasViews.internalFindViewById(R.id.txt_tag_name);
		// Only the label text reacts to taps, not the whole row; a layout without that id leaves
		// clicks unwired.
		if (tagNameText != null) {
			tagNameText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DiscoverTagView_.this.onTagClick();
				}
			});
		}
	}

}
