/*
 * Inflates view_old_sell_size_item into this cell, sets sizeText and then runs initViews. The
 * first onFinishInflate inflates the layout and fires the view's own notifier, which triggers
 * onViewChanged. The static create methods call onFinishInflate directly because views made in
 * code never get that call from the framework.
 */
package com.quaronia.main.shop.sellsize.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SellOldSizeItemView_ extends SellOldSizeItemView implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout from being inflated twice when onFinishInflate runs both from create and
     * from the framework.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SellOldSizeItemView_(Context context) {
        super(context);
        init();
    }

    public SellOldSizeItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SellOldSizeItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public static SellOldSizeItemView create(Context context) {
        SellOldSizeItemView_ view = new SellOldSizeItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static SellOldSizeItemView createWithAttrs(Context context, AttributeSet attrs) {
        SellOldSizeItemView_ view = new SellOldSizeItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static SellOldSizeItemView createWithStyle(Context context, AttributeSet attrs, int defStyle) {
        SellOldSizeItemView_ view = new SellOldSizeItemView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    private void init() {
        // Swaps in this view's notifier for the moment so the registration lands on it, then puts
        // the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews source) {
        sizeText = source.internalFindViewById(R.id.tv_size);

        // initViews must run after sizeText is assigned because it reads that view's gravity and
        // installs the click listener.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_old_sell_size_item, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
