/*
 * Subclass of BuyPriceTextItemView that inflates view_buy_price_text_item, assigns the card, title
 * and tip views, then installs the click listener. The constructors register the instance on its
 * own OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires that
 * notifier, which runs onViewChanged. The create methods call onFinishInflate directly, so an
 * instance built in code can be bound as soon as it is returned.
 */
package com.quaronia.main.shop.buysize.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BuyPriceTextItemView_ extends com.quaronia.main.shop.buysize.views.BuyPriceTextItemView implements HasViews, OnViewChangedListener {

    /**
     * One notifier per instance, so firing it reaches only this view.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Makes inflation and field lookup happen at most once per instance.
     */
    private boolean alreadyInflated = false;

    public BuyPriceTextItemView_(Context context) {
        super(context);
        this.initInjector();
    }

    /**
     * Views built in code get no onFinishInflate from the framework, so it is called here.
     */
    public static com.quaronia.main.shop.buysize.views.BuyPriceTextItemView create(Context context) {
        BuyPriceTextItemView_ view = new BuyPriceTextItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static com.quaronia.main.shop.buysize.views.BuyPriceTextItemView createWithAttributes(Context context, AttributeSet attrs) {
        BuyPriceTextItemView_ view = new BuyPriceTextItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static com.quaronia.main.shop.buysize.views.BuyPriceTextItemView createWithStyle(Context context, AttributeSet attrs, int defStyle) {
        BuyPriceTextItemView_ view = new BuyPriceTextItemView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    private void initInjector() {
        // Registers on this view's notifier and then restores the previous current notifier,
        // leaving any enclosing component's notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.cardView = finder.internalFindViewById(R.id.cardView);
        this.tvTitle = finder.internalFindViewById(R.id.tv_title);
        this.cvPriceTip = finder.internalFindViewById(R.id.cv_price_tip);
        this.tvPriceTip = finder.internalFindViewById(R.id.tv_price_tip);
        // Runs after the four fields are assigned.
        initClickListener();
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            // The layout must be attached before the notifier fires, because onViewChanged finds
            // the children by id.
            View.inflate(getContext(), R.layout.view_buy_price_text_item, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public BuyPriceTextItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initInjector();
    }

    public BuyPriceTextItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initInjector();
    }
}
