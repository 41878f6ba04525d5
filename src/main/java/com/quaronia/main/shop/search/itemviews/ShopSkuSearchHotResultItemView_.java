/*
 * Inflates view_sku_search_hot_item into the hot-keyword row on the first onFinishInflate, then
 * calls onViewChanged through its own notifier to fill the rowLayout field that bindData uses.
 * build creates the view in code and runs that inflation at once.
 */
package com.quaronia.main.shop.search.itemviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopSkuSearchHotResultItemView_ extends ShopSkuSearchHotResultItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Stops a second onFinishInflate, such as build's call followed by the system's, from
     * inflating the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShopSkuSearchHotResultItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ShopSkuSearchHotResultItemView build(Context context, AttributeSet attrs) {
        ShopSkuSearchHotResultItemView_ instance = new ShopSkuSearchHotResultItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration goes to this view's own notifier, and the previous one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_sku_search_hot_item, this);
            // Runs after inflate, so layout_row already exists when onViewChanged looks it up.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // rowLayout is assigned only here, after inflation. A bindData call before that would
        // find it null.
        rowLayout = (RowLayout) hasViews.internalFindViewById(R.id.layout_row);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller assigns to.
        return (T) findViewById(id);
    }
}
