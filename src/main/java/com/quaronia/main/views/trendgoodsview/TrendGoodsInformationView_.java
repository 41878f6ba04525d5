package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.ViewFinder;
import unnamed.InjectionTarget;
import unnamed.ViewInjector;

/**
 * Inflates trend_goods_information_item. It has no create factory, so whoever builds it must see
 * that onFinishInflate is called, as the XML inflater does.
 */
public final class TrendGoodsInformationView_ extends TrendGoodsInformationView implements ViewFinder, InjectionTarget {

	private boolean inflated = false;
	private final ViewInjector inflateHelper = new ViewInjector();

	public TrendGoodsInformationView_(Context context) {
		super(context);
		init();
	}

	public TrendGoodsInformationView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TrendGoodsInformationView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	public final void onFinishInflate() {
        if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.trend_goods_information_item, this);
			inflateHelper.notifyViewsFound(this);
        }
        super.onFinishInflate();
	}

	// register this view while its own injector is active, then restore the previous one
	private void init() {
		ViewInjector inflateHelper = ViewInjector.replace(this.inflateHelper);
		ViewInjector.register(this);
		ViewInjector.replace(inflateHelper);
	}

	@Override
	public final void onViewsFound(ViewFinder view) {
        // All six text views must be found here before setData runs, since setData writes to each
        // of them.
        this.genderText = (TextView) view.findViewById(R.id.gender_text);
        this.sizeText = (TextView) view.findViewById(R.id.size_text);
        this.priceText = (TextView) view.findViewById(R.id.price_text);
        this.nameText = (TextView) view.findViewById(R.id.name_text);
        this.codeText = (TextView) view.findViewById(R.id.code_text);
        this.brandText = (TextView) view.findViewById(R.id.brand_text);
	}

}
