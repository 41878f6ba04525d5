/*
 * Inflates the tab header layout and connects it to the base class. onFinishInflate inflates once
 * and fires this instance's notifier. onViewChanged then binds the tab layout and publish views,
 * attaches click listeners and finally calls onViewsReady. Only the XML constructor exists, so the
 * view is expected to come from layout inflation.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import com.google.android.material.tabs.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverTabHeaderView_ extends DiscoverTabHeaderView implements HasViews, OnViewChangedListener {

	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public DiscoverTabHeaderView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			// Inflation happens only once, even if this callback repeats.
			inflate(getContext(), R.layout.view_discover_tab_header, this);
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
		this.tabLayout = (TabLayout) hasViews.internalFindViewById(R.id.tab_layout);
		this.createLiveButton = (ImageView) hasViews.internalFindViewById(R.id.create_live);
		this.createLiveText = (TextView) hasViews.internalFindViewById(R.id.create_live_txt);
		// The search button is not kept as a field; it only needs a listener that calls
		// onSearchClick.
		View view_search_button = hasViews.internalFindViewById(R.id.search_button);
        // The publish icon and its label both start the same publish action; each is checked for
        // null, so a layout without one of them still binds.
        if (createLiveButton != null) {
            createLiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoverTabHeaderView_.this.onPublishClick();
                }
            });
        }

        if (createLiveText != null) {
            createLiveText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoverTabHeaderView_.this.onPublishClick();
                }
            });
        }

		if (view_search_button != null) {
			view_search_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DiscoverTabHeaderView_.this.onSearchClick();
				}
			});
		}
		// Called last, so it runs only after every field and listener is in place.
		onViewsReady();
	}

}
