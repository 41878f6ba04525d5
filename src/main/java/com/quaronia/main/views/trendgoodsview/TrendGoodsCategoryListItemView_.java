/*
 * Builds a TrendGoodsCategoryListItemView in code. The constructor registers the view on its own
 * inflateHelper. create() then calls onFinishInflate(), which adds the
 * trend_goods_category_list_item layout once and notifies the helper, so that onViewChanged can
 * store the title text and the divider.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.widget.TextView;

import com.quaronia.main.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsCategoryListItemView_ extends TrendGoodsCategoryListItemView implements HasViews, OnViewChangedListener {

	/**
	 * Set on the first onFinishInflate so the layout is never added twice.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier inflateHelper = new OnViewChangedNotifier();

	public static TrendGoodsCategoryListItemView create(Context context) {
		TrendGoodsCategoryListItemView_ instance = new TrendGoodsCategoryListItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	public TrendGoodsCategoryListItemView_(Context context) {
		super(context);
		// register this view while its own injector is active, then restore the previous one
		OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(inflateHelper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousHelper);
	}

	@Override
	public final void onFinishInflate() {
        if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.trend_goods_category_list_item, this);
			inflateHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
	}

	@Override
	public final void onViewChanged(HasViews view) {
        this.titleText = (TextView) view.internalFindViewById(R.id.titleText);
        // No cast is needed here: divider is a plain View, and the generic return type is inferred
        // from the field.
        this.divider = view.internalFindViewById(R.id.divider);
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
