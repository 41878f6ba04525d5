/*
 * Builds a TrendGoodsBrandTitleView whose whole content is the trend_goods_brand_title_item
 * layout. create() constructs the view and calls onFinishInflate(), which inflates that layout
 * once and then notifies inflateHelper.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;

import com.quaronia.main.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsBrandTitleView_ extends TrendGoodsBrandTitleView implements HasViews {

	private boolean inflated = false;
	private final OnViewChangedNotifier inflateHelper = new OnViewChangedNotifier();

	public static TrendGoodsBrandTitleView create(Context context) {
		TrendGoodsBrandTitleView_ instance = new TrendGoodsBrandTitleView_(context);
		instance.onFinishInflate();
		return instance;
	}

	public TrendGoodsBrandTitleView_(Context context) {
		super(context);
		// activate this view's injector briefly and restore the previous one
		OnViewChangedNotifier.replaceNotifier(OnViewChangedNotifier.replaceNotifier(inflateHelper));
	}

	@Override
	public final void onFinishInflate() {
        if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.trend_goods_brand_title_item, this);
			// No listener was ever registered on this private helper, so the notification reaches
			// none.
			inflateHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
