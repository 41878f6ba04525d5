/*
 * Wires the single ExpandableTextView of TrendGoodsIntroductionView. Each constructor registers
 * the view on its own inflateHelper. onFinishInflate adds the trend_goods_introduction_item layout
 * once and notifies the helper, whose callback onViewChanged stores the content_text child. There
 * is no create(), so the child appears only once onFinishInflate runs, which the framework does
 * for XML-inflated views.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsIntroductionView_ extends TrendGoodsIntroductionView implements HasViews, OnViewChangedListener {

	/**
	 * Guards against adding the layout again if onFinishInflate runs more than once.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier inflateHelper = new OnViewChangedNotifier();

	public TrendGoodsIntroductionView_(Context context) {
		super(context);
		init();
	}

	public TrendGoodsIntroductionView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TrendGoodsIntroductionView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	public final void onFinishInflate() {
        if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.trend_goods_introduction_item, this);
			inflateHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
	}

	// register this view while its own injector is active, then restore the previous one
	private void init() {
		OnViewChangedNotifier inflateHelper = OnViewChangedNotifier.replaceNotifier(this.inflateHelper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(inflateHelper);
	}

	@Override
	public final void onViewChanged(HasViews view) {
        this.contentText = (ExpandableTextView) view.internalFindViewById(R.id.content_text);
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
