package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

public final class DetailBidButton_ extends DetailBidButton implements ViewFinder, ViewChangeListener {
    private boolean inflated = false;
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    public DetailBidButton_(Context context) {
        super(context);
        registerViewChangedListener();
    }

    /**
     * Code-created views never get onFinishInflate from the framework, so build() calls it to
     * inflate and bind.
     */
    public static DetailBidButton build(Context context) {
        DetailBidButton_ instance = new DetailBidButton_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps this instance's notifier in only while registering, then puts the previous one back so
     * other views are not affected.
     */
    private void registerViewChangedListener() {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder view) {
        tvHighestBidPrice = (TextView) view.findViewById2(R.id.tv_highest_bid_price);
        tvBid = (TextView) view.findViewById2(R.id.tv_bid);
        // initView runs after both TextViews are bound, so its setup sees real views.
        initView();
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the layout twice when onFinishInflate is called again.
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
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }
}
