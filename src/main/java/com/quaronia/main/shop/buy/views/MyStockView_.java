/*
 * Subclass of MyStockView that inflates item_stock_view into itself, assigns recyclerView and runs
 * initViews. super(context, isGrid) stores the flag before build calls onFinishInflate, so
 * initViews sees the chosen layout.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyStockView_ extends MyStockView
        implements HasViews, OnViewChangedListener
{
    private boolean initialized = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public MyStockView_(Context context, boolean isGrid) {
        super(context, isGrid);
        initViewNotifier();
    }

    public static MyStockView build(Context context, boolean isGrid) {
        MyStockView_ instance = new MyStockView_(context, isGrid);
        instance.onFinishInflate();
        return instance;
    }

    private void initViewNotifier() {
        // The current notifier is swapped so the listener registers on this instance's notifier,
        // and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        // Must follow the lookup, since initViews sets the adapter and layout manager on
        // recyclerView.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        // Inflation and initViews run only once. Running initViews again would add a second item
        // decoration.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.item_stock_view, this);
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
