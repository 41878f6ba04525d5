/*
 * Subclass of BuyPriceItemView that inflates view_buy_price_item, assigns all thirteen @ViewById
 * fields, then installs the click listener. Each constructor registers the instance on a private
 * OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires it, which runs
 * onViewChanged. The create methods call onFinishInflate themselves, so an instance built in code
 * is ready for bindData as soon as it is returned.
 */
package com.quaronia.main.shop.buysize.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BuyPriceItemView_ extends com.quaronia.main.shop.buysize.views.BuyPriceItemView implements HasViews, OnViewChangedListener {

    /**
     * Private to this instance, so firing it reaches only this view's onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Keeps a second onFinishInflate call from inflating another copy of the layout and rebinding
     * the fields to it.
     */
    private boolean alreadyInflated = false;

    public BuyPriceItemView_(Context context) {
        super(context);
        this.initInjector();
    }

    /**
     * A view built in code gets no onFinishInflate from the framework, so it is called here to
     * inflate the layout and assign the fields.
     */
    public static com.quaronia.main.shop.buysize.views.BuyPriceItemView create(Context context) {
        BuyPriceItemView_ view = new BuyPriceItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static com.quaronia.main.shop.buysize.views.BuyPriceItemView createWithAttributes(Context context, AttributeSet attrs) {
        BuyPriceItemView_ view = new BuyPriceItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static com.quaronia.main.shop.buysize.views.BuyPriceItemView createWithStyle(Context context, AttributeSet attrs, int defStyle) {
        BuyPriceItemView_ view = new BuyPriceItemView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    private void initInjector() {
        // Swaps this view's notifier in just to register on it, then puts back the previous one so
        // an enclosing component's registrations are untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each id must exist in view_buy_price_item; a missing id leaves its field null, and
        // bindData would then fail on it.
        this.cardView = finder.internalFindViewById(R.id.cardView);
        this.llSingle = finder.internalFindViewById(R.id.ll_single);
        this.tvPriceSingle = finder.internalFindViewById(R.id.tv_price_single);
        this.tvTypeSingle = finder.internalFindViewById(R.id.tv_type_single);
        this.lineSingle = finder.internalFindViewById(R.id.line_single);
        this.llMulti = finder.internalFindViewById(R.id.ll_multi);
        this.tvPrice = finder.internalFindViewById(R.id.tv_price);
        this.tvType = finder.internalFindViewById(R.id.tv_type);
        this.line = finder.internalFindViewById(R.id.line);
        this.cvPriceTip = finder.internalFindViewById(R.id.cv_price_tip);
        this.tvPriceTip = finder.internalFindViewById(R.id.tv_price_tip);
        this.tvTopTipsSingle = finder.internalFindViewById(R.id.tv_top_tips_single);
        this.tvTopTips = finder.internalFindViewById(R.id.tv_top_tips);
        // Called last, so the listener is installed once the layout is in place.
        initClickListener();
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            // Inflation comes before the notifier fires, because onViewChanged looks up children
            // that exist only after this step.
            View.inflate(getContext(), R.layout.view_buy_price_item, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public BuyPriceItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initInjector();
    }

    public BuyPriceItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initInjector();
    }
}
