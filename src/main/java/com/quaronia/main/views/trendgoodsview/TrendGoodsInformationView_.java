/*
 * Wires the six text fields of TrendGoodsInformationView. Each constructor registers the view on
 * its own inflateHelper. onFinishInflate, which the framework calls when the view comes from XML,
 * adds the trend_goods_information_item layout once and notifies the helper. The helper's
 * callback, onViewChanged, then looks up the fields by id. There is no create(), so a view built
 * in code gets its children only after onFinishInflate is called on it.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsInformationView_ extends TrendGoodsInformationView implements HasViews, OnViewChangedListener {

	/**
	 * Set on the first onFinishInflate so later calls only run the superclass step and never add
	 * the layout twice.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier inflateHelper = new OnViewChangedNotifier();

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
        // These lookups run only inside the notification, so the fields stay null until inflation
        // has happened.
        this.genderText = (TextView) view.internalFindViewById(R.id.gender_text);
        this.sizeText = (TextView) view.internalFindViewById(R.id.size_text);
        this.priceText = (TextView) view.internalFindViewById(R.id.price_text);
        this.nameText = (TextView) view.internalFindViewById(R.id.name_text);
        this.codeText = (TextView) view.internalFindViewById(R.id.code_text);
        this.brandText = (TextView) view.internalFindViewById(R.id.brand_text);
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
