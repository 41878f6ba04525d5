/*
 * Inflates view_sku_search_history_title into this title view the first time onFinishInflate runs,
 * then looks up btn_delete and routes its clicks to onClearHistoryClick. The constructor registers
 * this view as a listener on its own notifier, so notifyViewChanged after inflation reaches
 * onViewChanged. build is the way to create the view in code, since it calls onFinishInflate
 * itself.
 */
package com.quaronia.main.shop.search.itemviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopSkuSearchHistoryTitleView_ extends ShopSkuSearchHistoryTitleView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps a second onFinishInflate, such as build's call followed by the system's, from
     * inflating the layout twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShopSkuSearchHistoryTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ShopSkuSearchHistoryTitleView build(Context context, AttributeSet attrs) {
        ShopSkuSearchHistoryTitleView_ instance = new ShopSkuSearchHistoryTitleView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps in this view's notifier so the registration lands on it, then restores the
        // previous one so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View btnClearHistory = hasViews.internalFindViewById(R.id.btn_delete);
        // A layout without btn_delete gets no click handler.
        if (btnClearHistory != null) {
            btnClearHistory.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    ShopSkuSearchHistoryTitleView_.this.onClearHistoryClick();
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_sku_search_history_title, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // super runs on every call, including repeats.
        super.onFinishInflate();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
