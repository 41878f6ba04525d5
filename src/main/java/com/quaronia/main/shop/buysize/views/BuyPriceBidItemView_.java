/*
 * Subclass of BuyPriceBidItemView that inflates view_buy_price_bid_item into itself, stores five
 * of its child views in the parent's fields and then calls afterViews. Each constructor registers
 * the instance as a listener on its own OnViewChangedNotifier. The first onFinishInflate inflates
 * the layout and fires that notifier, which runs onViewChanged. The static create methods build an
 * instance and call onFinishInflate before returning it, so a view built in code already has its
 * children and fields in place.
 */
package com.quaronia.main.shop.buysize.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BuyPriceBidItemView_ extends com.quaronia.main.shop.buysize.views.BuyPriceBidItemView implements HasViews, OnViewChangedListener {

    /**
     * Each instance has its own notifier, so firing it reaches only this view's onViewChanged and
     * not the listeners of any other view.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Keeps a repeated onFinishInflate call from inflating the layout a second time and rebinding
     * the fields to the duplicate children.
     */
    private boolean alreadyInflated = false;

    public BuyPriceBidItemView_(Context context) {
        super(context);
        this.initInjector();
    }

    /**
     * Views built in code never get onFinishInflate from the framework, so it is called here;
     * otherwise the layout would not be inflated and the fields would stay null.
     */
    public static com.quaronia.main.shop.buysize.views.BuyPriceBidItemView create(Context context) {
        BuyPriceBidItemView_ view = new BuyPriceBidItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static com.quaronia.main.shop.buysize.views.BuyPriceBidItemView createWithAttributes(Context context, AttributeSet attrs) {
        BuyPriceBidItemView_ view = new BuyPriceBidItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static com.quaronia.main.shop.buysize.views.BuyPriceBidItemView createWithStyle(Context context, AttributeSet attrs, int defStyle) {
        BuyPriceBidItemView_ view = new BuyPriceBidItemView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    private void initInjector() {
        // Makes this view's notifier the current one only long enough to register on it, then
        // restores whatever was current before, so an enclosing component's notifier is left as it
        // was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.cardView = finder.internalFindViewById(R.id.cardView);
        this.titleView = finder.internalFindViewById(R.id.tv_title);
        this.contentView = finder.internalFindViewById(R.id.tv_content);
        this.priceTipCard = finder.internalFindViewById(R.id.cv_price_tip);
        this.priceTipView = finder.internalFindViewById(R.id.tv_price_tip);
        // Runs only after all five fields are assigned, so afterViews sees them set.
        afterViews();
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            // Inflation must come first, because onViewChanged finds the children by id and they
            // exist only after the layout is attached to this view.
            View.inflate(getContext(), R.layout.view_buy_price_bid_item, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public BuyPriceBidItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initInjector();
    }

    public BuyPriceBidItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initInjector();
    }
}
