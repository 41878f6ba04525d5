/*
 * Subclass of BuySizeItemTipViewV2 that inflates view_buy_size_item_tip and assigns tvSize. Each
 * constructor registers the instance on its own OnViewChangedNotifier. The first onFinishInflate
 * inflates the layout and fires that notifier, which runs onViewChanged. onViewChanged only does
 * the lookup and calls no setup method. Views built in code go through create, which calls
 * onFinishInflate before returning.
 */
package com.quaronia.main.shop.buysize.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BuySizeItemTipViewV2_ extends com.quaronia.main.shop.buysize.views.BuySizeItemTipViewV2 implements HasViews, OnViewChangedListener {

    /**
     * Private to this instance, so firing it reaches only this view's onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Stops a repeated onFinishInflate from adding a second copy of the layout and pointing tvSize
     * at it.
     */
    private boolean alreadyInflated = false;

    public BuySizeItemTipViewV2_(Context context) {
        super(context);
        this.initInjector();
    }

    /**
     * Inflates at once, so reset and bindData can use tvSize right away.
     */
    public static com.quaronia.main.shop.buysize.views.BuySizeItemTipViewV2 create(Context context) {
        BuySizeItemTipViewV2_ view = new BuySizeItemTipViewV2_(context);
        view.onFinishInflate();
        return view;
    }

    public static com.quaronia.main.shop.buysize.views.BuySizeItemTipViewV2 createWithAttributes(Context context, AttributeSet attrs) {
        BuySizeItemTipViewV2_ view = new BuySizeItemTipViewV2_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static com.quaronia.main.shop.buysize.views.BuySizeItemTipViewV2 createWithStyle(Context context, AttributeSet attrs, int defStyle) {
        BuySizeItemTipViewV2_ view = new BuySizeItemTipViewV2_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    private void initInjector() {
        // Makes this notifier current only while registering, then restores the previous one so an
        // enclosing component's notifier is unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            // Inflation must come before notification, because tv_size exists only once the layout
            // is attached.
            View.inflate(getContext(), R.layout.view_buy_size_item_tip, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // If the layout lacks tv_size, the field stays null, and reset and bindData would then
        // fail on it.
        this.tvSize = finder.internalFindViewById(R.id.tv_size);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own children for the notifier.
        return findViewById(id);
    }

    public BuySizeItemTipViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initInjector();
    }

    public BuySizeItemTipViewV2_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initInjector();
    }
}
