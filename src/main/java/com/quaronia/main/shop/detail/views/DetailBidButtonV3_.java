/*
 * Subclass of DetailBidButtonV3 that inflates detail_bid_button_v3 into itself once, looks up
 * iv_bid and tv_bid into the parent's fields, and then runs initView. Each constructor registers
 * the instance with its own OnViewChangedNotifier. onFinishInflate inflates the layout and fires
 * that notifier, which calls onViewChanged. The build factories construct an instance and call
 * onFinishInflate, so a button made in code has its views ready.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class DetailBidButtonV3_ extends DetailBidButtonV3
        implements HasViews, OnViewChangedListener {
    /**
     * Keeps the layout from being inflated twice when onFinishInflate is called more than once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DetailBidButtonV3_(Context context) {
        super(context);
        registerViewChangedListener();
    }

    public static DetailBidButtonV3 build(Context context) {
        DetailBidButtonV3_ instance = new DetailBidButtonV3_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Registration goes to the current static notifier, so this instance's notifier is swapped in
     * for the call and the previous one is restored afterwards.
     */
    private void registerViewChangedListener() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Runs after inflation, so both views exist before initView sets the click listener.
        ivBid = (RemoteDraweeView) view.internalFindViewById(R.id.iv_bid);
        tvBid = (TextView) view.internalFindViewById(R.id.tv_bid);
        initView();
    }

    @Override
    public void onFinishInflate() {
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
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
