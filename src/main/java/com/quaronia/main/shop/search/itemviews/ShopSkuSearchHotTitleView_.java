/*
 * Inflates view_sku_search_hot_title into the hot-search title on its first onFinishInflate; build
 * does the same for views made in code.
 */
package com.quaronia.main.shop.search.itemviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopSkuSearchHotTitleView_ extends ShopSkuSearchHotTitleView
        implements HasViews {

    /**
     * Prevents a second onFinishInflate, such as build's call followed by the system's, from
     * inflating the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShopSkuSearchHotTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ShopSkuSearchHotTitleView build(Context context, AttributeSet attrs) {
        ShopSkuSearchHotTitleView_ instance = new ShopSkuSearchHotTitleView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Nothing is registered between the swap and the restore, so notifyViewChanged below
        // reaches no listener registered by this class.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }


    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_sku_search_hot_title, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // super runs on every call, including repeats.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
