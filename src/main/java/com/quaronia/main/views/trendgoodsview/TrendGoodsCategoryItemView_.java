/*
 * Builds a TrendGoodsCategoryItemView for a given category. create() passes the category to a
 * private constructor, which registers the view on its inflateHelper, and then calls
 * onFinishInflate. That call adds the trend_goods_category_item layout once and notifies the
 * helper. The callback onViewChanged looks up the check icon and both texts, then calls bindTexts
 * right away, so the texts are filled from the category during creation.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.TrendGoodsConfigV2;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsCategoryItemView_ extends TrendGoodsCategoryItemView implements HasViews, OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier inflateHelper = new OnViewChangedNotifier();

	public static TrendGoodsCategoryItemView create(Context context, TrendGoodsConfigV2.TrendGoodsCategory category) {
		TrendGoodsCategoryItemView_ instance = new TrendGoodsCategoryItemView_(context, category);
		instance.onFinishInflate();
		return instance;
	}

	/**
	 * This public constructor supplies no category, so bindTexts leaves the layout's texts as they
	 * are.
	 */
	public TrendGoodsCategoryItemView_(Context context) {
		super(context);
		init();
	}

	private TrendGoodsCategoryItemView_(Context context, TrendGoodsConfigV2.TrendGoodsCategory category) {
		super(context, category);
		init();
	}

	@Override
	public final void onFinishInflate() {
        if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.trend_goods_category_item, this);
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
        this.checkIcon = (ImageView) view.internalFindViewById(R.id.checkIcon);
        this.titleText = (TextView) view.internalFindViewById(R.id.titleText);
        this.subtitleText = (TextView) view.internalFindViewById(R.id.subtitleText);
        // Must follow the three lookups, because bindTexts writes into titleText and subtitleText.
        bindTexts();
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
