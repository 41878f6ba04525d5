package com.quaronia.main.views.trendgoodsview;

import android.content.Context;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;

import unnamed.ViewFinder;
import unnamed.InjectionTarget;
import unnamed.ViewInjector;

/**
 * Inflates trend_goods_brand_relation_item into itself and binds its text view once the layout's
 * views are found.
 */
public final class TrendGoodsBrandRelationView_ extends TrendGoodsBrandRelationView implements ViewFinder, InjectionTarget {

	private boolean inflated = false;
	private final ViewInjector inflateHelper = new ViewInjector();

	/**
	 * Views built in code never get onFinishInflate from an inflater, so it is called here to
	 * inflate the layout.
	 */
	public static TrendGoodsBrandRelationView create(Context context) {
		TrendGoodsBrandRelationView_ instance = new TrendGoodsBrandRelationView_(context);
		instance.onFinishInflate();
		return instance;
	}

	public TrendGoodsBrandRelationView_(Context context) {
		super(context);
		// register this view while its own injector is active, then restore the previous one
		ViewInjector previousHelper = ViewInjector.replace(inflateHelper);
		ViewInjector.register(this);
		ViewInjector.replace(previousHelper);
	}

	@Override
	public final void onFinishInflate() {
        // The flag stops a second onFinishInflate call from inflating the layout again.
        if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.trend_goods_brand_relation_item, this);
			inflateHelper.notifyViewsFound(this);
        }
        super.onFinishInflate();
	}

	@Override
	public final void onViewsFound(ViewFinder view) {
        this.textView = (NiceEmojiconTextView) view.findViewById(R.id.text);
	}

}
