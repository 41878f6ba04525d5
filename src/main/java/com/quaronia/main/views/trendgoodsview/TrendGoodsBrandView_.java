/*
 * Wires TrendGoodsBrandView's child fields. Each constructor registers the view on its own
 * inflateHelper. onFinishInflate, called by create() or by the framework after XML inflation, adds
 * the trend_goods_brand_item layout once and notifies the helper. The helper's callback,
 * onViewChanged, then looks up the pager, page indicator, introduction view and information view
 * by id. setData uses all four fields, so it may run only after this.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsBrandView_ extends TrendGoodsBrandView implements HasViews, OnViewChangedListener {

	/**
	 * Set on the first onFinishInflate so that later calls only run the superclass step.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier inflateHelper = new OnViewChangedNotifier();

	public static TrendGoodsBrandView create(Context context) {
		TrendGoodsBrandView_ instance = new TrendGoodsBrandView_(context);
		instance.onFinishInflate();
		return instance;
	}

	public TrendGoodsBrandView_(Context context) {
		super(context);
		init();
	}

	public TrendGoodsBrandView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TrendGoodsBrandView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	public final void onFinishInflate() {
        if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.trend_goods_brand_item, this);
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
        // Any id absent from the inflated layout leaves its field null here.
        this.informationView = (TrendGoodsInformationView) view.internalFindViewById(R.id.brand_information_view);
        this.pageIndicator = (TextView) view.internalFindViewById(R.id.page_indicator);
        this.introductionView = (TrendGoodsIntroductionView) view.internalFindViewById(R.id.introduction_view);
        this.viewPager = (AutoScrollViewPager) view.internalFindViewById(R.id.vp_image);
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
