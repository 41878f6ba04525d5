/*
 * Subclass of MyStockViewHeader that inflates item_stock_view_header into itself, assigns
 * titleView and rightView, then calls initClickListeners. The constructor registers this instance
 * on its own notifier. build then calls onFinishInflate, which inflates once and fires
 * onViewChanged.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyStockViewHeader_ extends MyStockViewHeader
        implements HasViews, OnViewChangedListener
{
    private boolean initialized = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public MyStockViewHeader_(Context context) {
        super(context);
        initViewNotifier();
    }

    public static MyStockViewHeader build(Context context) {
        MyStockViewHeader_ instance = new MyStockViewHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void initViewNotifier() {
        // Swaps in this instance's notifier so the registration lands on it, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        rightView = (TextView) hasViews.internalFindViewById(R.id.tv_right);
        // Must follow both lookups because it sets a listener on rightView.
        initClickListeners();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate call from inflating again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.item_stock_view_header, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
