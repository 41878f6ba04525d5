/*
 * Concrete view that wires BuyFeeItemView to its layout. Each constructor registers this view with
 * its own change notifier. onFinishInflate then inflates view_buy_fee_item into the view, and that
 * fires onViewChanged to look up the child views and run initView. The build factories serve views
 * created in code by calling onFinishInflate themselves, since the framework calls it after XML
 * inflation.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class BuyFeeItemView_ extends BuyFeeItemView implements HasViews, OnViewChangedListener {


    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs more than once.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier changeNotifier = new OnViewChangedNotifier();

    public BuyFeeItemView_(Context context) {
        super(context);
        initNotifier();
    }

    public BuyFeeItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public BuyFeeItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNotifier();
    }

    public BuyFeeItemView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initNotifier();
    }

    public static BuyFeeItemView build(Context context) {
        BuyFeeItemView_ instance = new BuyFeeItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static BuyFeeItemView build(Context context, AttributeSet attrs) {
        BuyFeeItemView_ instance = new BuyFeeItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static BuyFeeItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        BuyFeeItemView_ instance = new BuyFeeItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static BuyFeeItemView build(Context context, AttributeSet attrs, int defStyleAttr,
                                       int defStyleRes) {
        BuyFeeItemView_ instance = new BuyFeeItemView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    private void initNotifier() {
        // Swaps in this view's notifier just long enough to register the listener with it, then
        // restores the previous notifier so the registration is not added to whichever one was
        // current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
                changeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout
                    .view_buy_fee_item, this);
            // The lookups in onViewChanged need the inflated children, so the notification comes
            // after inflate.
            changeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews view) {
        titleView = view.internalFindViewById(R.id.tv_title);
        titleTipView = view.internalFindViewById(R.id.tv_title_tip);
        numView = view.internalFindViewById(R.id.tv_num);
        arrowView = view.internalFindViewById(R.id.img_arrow);
        // initView runs only after all four views are assigned.
        initView();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
