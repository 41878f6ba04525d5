package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.ViewFinder;
import unnamed.InjectionTarget;
import unnamed.ViewInjector;

/**
 * Inflates trend_goods_category_list_item and binds the title and divider.
 */
public final class TrendGoodsCategoryListItemView_ extends TrendGoodsCategoryListItemView implements ViewFinder, InjectionTarget {

	private boolean inflated = false;
	private final ViewInjector inflateHelper = new ViewInjector();

	/**
	 * onFinishInflate is called here so the layout exists before bind is used.
	 */
	public static TrendGoodsCategoryListItemView create(Context context) {
		TrendGoodsCategoryListItemView_ instance = new TrendGoodsCategoryListItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	public TrendGoodsCategoryListItemView_(Context context) {
		super(context);
		// register this view while its own injector is active, then restore the previous one
		ViewInjector previousHelper = ViewInjector.replace(inflateHelper);
		ViewInjector.register(this);
		ViewInjector.replace(previousHelper);
	}

	@Override
	public final void onFinishInflate() {
        if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.trend_goods_category_list_item, this);
			inflateHelper.notifyViewsFound(this);
        }
        super.onFinishInflate();
	}

	@Override
	public final void onViewsFound(ViewFinder view) {
        this.titleText = (TextView) view.findViewById(R.id.titleText);
        // The divider stays a plain View because only its visibility changes.
        this.divider = view.findViewById(R.id.divider);
	}

}
