package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;

import unnamed.ViewFinder;
import unnamed.InjectionTarget;
import unnamed.ViewInjector;

/**
 * Inflates trend_goods_introduction_item and binds the expandable text view. With no create
 * factory, it relies on whoever builds it to call onFinishInflate.
 */
public final class TrendGoodsIntroductionView_ extends TrendGoodsIntroductionView implements ViewFinder, InjectionTarget {

	private boolean inflated = false;
	private final ViewInjector inflateHelper = new ViewInjector();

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
        // contentText stays null until this runs, so setData must come after it.
        this.contentText = (ExpandableTextView) view.findViewById(R.id.content_text);
	}

}
