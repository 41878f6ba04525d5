package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

public final class DetailBidButtonV3_ extends DetailBidButtonV3
        implements ViewFinder, ViewChangeListener {
    private boolean inflated = false;
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    public DetailBidButtonV3_(Context context) {
        super(context);
        registerViewChangedListener();
    }

    /**
     * Calls onFinishInflate itself, because Android calls it only for views inflated from XML.
     */
    public static DetailBidButtonV3 build(Context context) {
        DetailBidButtonV3_ instance = new DetailBidButtonV3_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Registers this listener with this instance's notifier, then restores the previous current
     * notifier so other views under construction are unaffected.
     */
    private void registerViewChangedListener() {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier
                .swapCurrent(viewChangedNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder view) {
        ivBid = (RemoteDraweeView) view.findViewById2(R.id.iv_bid);
        tvBid = (TextView) view.findViewById2(R.id.tv_bid);
        // initView runs only after both views are bound.
        initView();
    }

    @Override
    public void onFinishInflate() {
        // The inflated flag makes a repeated onFinishInflate call skip inflating the layout a
        // second time.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.detail_bid_button_v3, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static DetailBidButtonV3 build(Context context, AttributeSet attrs) {
        DetailBidButtonV3_ instance = new DetailBidButtonV3_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public DetailBidButtonV3_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }
}
