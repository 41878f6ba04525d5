/*
 * Inflates the deal row layout into DetailLatestDealItemView and binds its four child views. Each
 * constructor registers the view as a listener on its own notifier. onFinishInflate inflates the
 * layout once and then notifies, which runs onViewChanged to look up the views and apply padding.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailLatestDealItemView_ extends DetailLatestDealItemView
		implements HasViews, OnViewChangedListener {

	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public DetailLatestDealItemView_(Context context) {
		super(context);
		init_();
	}

	public DetailLatestDealItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public DetailLatestDealItemView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	/**
	 * Views created in code never get onFinishInflate from the framework, so build calls it to
	 * inflate and bind.
	 */
	public static DetailLatestDealItemView build(Context context) {
		DetailLatestDealItemView_ instance = new DetailLatestDealItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// The flag stops a second onFinishInflate call from inflating the layout again and
		// duplicating the children.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.view_detail_latest_deal_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Searches this view's own children, which the inflate call added.
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		dealTimeView = (TextView) hasViews.internalFindViewById(R.id.tv_deal_time);
		dealSizeView = (TextView) hasViews.internalFindViewById(R.id.tv_deal_size);
		dealPriceView = (TextView) hasViews.internalFindViewById(R.id.tv_deal_price);
		iconView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.rdv_icon);
		applyPadding();
	}

}
