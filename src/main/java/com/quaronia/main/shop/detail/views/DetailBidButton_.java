/*
 * Subclass of DetailBidButton that inflates detail_bid_button into itself, binds
 * tv_highest_bid_price and tv_bid into the parent's fields, and then calls initView. Construction
 * registers the object with a private OnViewChangedNotifier. onFinishInflate inflates the layout
 * once and notifies that notifier, which leads to onViewChanged. Views created through build have
 * onFinishInflate called right away.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class DetailBidButton_ extends DetailBidButton implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate, so later calls skip inflation and only reach the
     * superclass.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DetailBidButton_(Context context) {
        super(context);
        registerViewChangedListener();
    }

    public static DetailBidButton build(Context context) {
        DetailBidButton_ instance = new DetailBidButton_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * This object's notifier is made current only while registering, and the previous notifier is
     * put back afterwards.
     */
    private void registerViewChangedListener() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Both text views are bound before initView styles the button and attaches the click
        // handler.
        tvHighestBidPrice = (TextView) view.internalFindViewById(R.id.tv_highest_bid_price);
        tvBid = (TextView) view.internalFindViewById(R.id.tv_bid);
        initView();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.detail_bid_button, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static DetailBidButton build(Context context, AttributeSet attrs) {
        DetailBidButton_ instance = new DetailBidButton_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public DetailBidButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
