/*
 * Builds a TrendGoodsBrandRelationView in code. create() constructs it and then calls
 * onFinishInflate(), which adds the trend_goods_brand_relation_item layout once and notifies
 * inflateHelper. Because the constructor has already registered the view as a listener on that
 * helper, the notification reaches onViewChanged, which stores the text child in textView.
 * Registration has to happen before inflation, or the lookup never runs.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsBrandRelationView_ extends TrendGoodsBrandRelationView implements HasViews, OnViewChangedListener {

	/**
	 * Set on the first onFinishInflate so that later calls skip inflation and the layout is never
	 * added twice.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier inflateHelper = new OnViewChangedNotifier();

	public static TrendGoodsBrandRelationView create(Context context) {
		TrendGoodsBrandRelationView_ instance = new TrendGoodsBrandRelationView_(context);
		instance.onFinishInflate();
		return instance;
	}

	public TrendGoodsBrandRelationView_(Context context) {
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
			inflate(getContext(), R.layout.trend_goods_brand_relation_item, this);
			inflateHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
	}

	@Override
	public final void onViewChanged(HasViews view) {
        this.textView = (NiceEmojiconTextView) view.internalFindViewById(R.id.text);
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected type; a mismatch fails with ClassCastException
        // where the result is assigned.
        return (T) findViewById(id);
    }
}
