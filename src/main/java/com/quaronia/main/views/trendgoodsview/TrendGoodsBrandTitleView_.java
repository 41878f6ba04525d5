package com.quaronia.main.views.trendgoodsview;

import android.content.Context;

import com.quaronia.main.R;

import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates trend_goods_brand_title_item. It has no views to bind, so it does not register itself
 * with the injector.
 */
public final class TrendGoodsBrandTitleView_ extends TrendGoodsBrandTitleView implements ViewFinder {

	private boolean inflated = false;
	private final ViewInjector inflateHelper = new ViewInjector();

	/**
	 * Views built in code never get onFinishInflate from an inflater, so it is called here.
	 */
	public static TrendGoodsBrandTitleView create(Context context) {
		TrendGoodsBrandTitleView_ instance = new TrendGoodsBrandTitleView_(context);
		instance.onFinishInflate();
		return instance;
	}

	public TrendGoodsBrandTitleView_(Context context) {
		super(context);
		// activate this view's injector briefly and restore the previous one
		ViewInjector.replace(ViewInjector.replace(inflateHelper));
	}

	@Override
	public final void onFinishInflate() {
        if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.trend_goods_brand_title_item, this);
			inflateHelper.notifyViewsFound(this);
        }
        super.onFinishInflate();
	}

}
