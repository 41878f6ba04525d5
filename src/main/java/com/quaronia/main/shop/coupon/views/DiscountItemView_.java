package com.quaronia.main.shop.coupon.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

public final class DiscountItemView_ extends DiscountItemView
        implements ViewFinder, ViewChangeListener {
    private boolean viewInjected = false;
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    /**
     * Calls onFinishInflate itself, because a view built in code never gets it from an inflater;
     * without it the fields stay null.
     */
    public static DiscountItemView createView(Context context) {
        DiscountItemView_ view = new DiscountItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static DiscountItemView createWithAttrs(Context context, AttributeSet attrs) {
        DiscountItemView_ view = new DiscountItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static DiscountItemView createWithStyle(Context context, AttributeSet attrs,
                                                   int defStyle) {
        DiscountItemView_ view = new DiscountItemView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    public DiscountItemView_(Context context) {
        super(context);
        init();
    }

    public DiscountItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscountItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Makes this view's notifier current so the registration lands on it, then restores the
     * previous one so views under construction elsewhere are unaffected.
     */
    private void init() {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        amountText = hasViews.findViewByIdInternal(R.id.tv_amount);
        amountTipText = hasViews.findViewByIdInternal(R.id.tv_amount_tip);
        titleText = hasViews.findViewByIdInternal(R.id.tv_title);
        titleTipText = hasViews.findViewByIdInternal(R.id.tv_title_tip);
        useTipText = hasViews.findViewByIdInternal(R.id.tv_use_tip);
        useCheckImage = hasViews.findViewByIdInternal(R.id.iv_discount_use);
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps the layout from being added twice when both a factory and an XML
        // inflater call this.
        if (!viewInjected) {
            viewInjected = true;
            View.inflate(getContext(), R.layout.view_discount_full_reduce, this);
            // Runs after the inflate so onViewChanged finds the new children.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T findViewByIdInternal(int id) {
        return findViewById(id);
    }
}
