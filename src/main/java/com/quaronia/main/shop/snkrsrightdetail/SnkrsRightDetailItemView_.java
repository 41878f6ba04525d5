/*
 * Completes the detail row view by inflating its layout and filling its view fields. Each
 * constructor registers the view with its own notifier. onFinishInflate inflates the row layout
 * into this view once and fires that notifier, whose onViewChanged looks up the four child views.
 * build makes a view from code and calls onFinishInflate itself.
 */
package com.quaronia.main.shop.snkrsrightdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SnkrsRightDetailItemView_ extends SnkrsRightDetailItemView
        implements HasViews, OnViewChangedListener {

	/**
	 * Keeps a second onFinishInflate call from adding a second copy of the row layout.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

	public SnkrsRightDetailItemView_(Context context) {
		super(context);
		init_();
	}

	public SnkrsRightDetailItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public SnkrsRightDetailItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init_();
	}

	public static SnkrsRightDetailItemView build(Context context) {
		SnkrsRightDetailItemView_ view = new SnkrsRightDetailItemView_(context);
		// A view made in code gets no onFinishInflate from an inflater, so it is called here.
		// Without it the fields stay null and bind fails.
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		if (!this.alreadyInflated_) {
			this.alreadyInflated_ = true;
			// The layout's children are attached with this view as their parent.
			inflate(getContext(), R.layout.view_snkrs_right_detail_item, this);
			this.holder.notifyViewChanged((HasViews) this);
		}
		// Reached on every call, whether or not inflation happened this time.
		super.onFinishInflate();
	}

	private void init_() {
		// The swap keeps the registration on holder alone; the previous notifier is put back right
		// away.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.holder);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each cast fails if the layout's view under that id is of another type.
		this.iconView = (SquareDraweeView) hasViews.internalFindViewById(R.id.sdv_icon);
		this.titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
		this.subTitleView = (TextView) hasViews.internalFindViewById(R.id.tv_sub_title);
		this.amountView = (TextView) hasViews.internalFindViewById(R.id.tv_amount);
	}
}
