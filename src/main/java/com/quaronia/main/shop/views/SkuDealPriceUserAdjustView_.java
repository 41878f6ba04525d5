/*
 * A concrete subclass that builds the price-adjust panel and binds its views. Each constructor
 * registers this view as a view-changed listener on its own notifier. onFinishInflate inflates the
 * layout once and fires that notifier, and onViewChanged then looks up every annotated view and
 * calls initViews. The buildView factories call onFinishInflate themselves, so panels created in
 * code get their content without XML inflation.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuDealPriceUserAdjustView_ extends SkuDealPriceUserAdjustView implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();
    /**
     * Guards against a second onFinishInflate inflating the layout again and running initViews
     * twice.
     */
    private boolean inflated = false;

    public SkuDealPriceUserAdjustView_(Context context) {
        super(context);
        registerListeners();
    }

    public SkuDealPriceUserAdjustView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        registerListeners();
    }

    public SkuDealPriceUserAdjustView_(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        registerListeners();
    }

    public static SkuDealPriceUserAdjustView buildView(Context context) {
        SkuDealPriceUserAdjustView_ view = new SkuDealPriceUserAdjustView_(context);
        view.onFinishInflate();
        return view;
    }

    public static SkuDealPriceUserAdjustView buildViewWithAttrs(Context context, AttributeSet attributeSet) {
        SkuDealPriceUserAdjustView_ view = new SkuDealPriceUserAdjustView_(context, attributeSet);
        view.onFinishInflate();
        return view;
    }

    public static SkuDealPriceUserAdjustView buildViewWithStyle(Context context, AttributeSet attributeSet, int defStyle) {
        SkuDealPriceUserAdjustView_ view = new SkuDealPriceUserAdjustView_(context, attributeSet, defStyle);
        view.onFinishInflate();
        return view;
    }

    private void registerListeners() {
        // Temporarily swaps in this view's holder so the registration lands on it, then restores
        // the previous notifier so registrations elsewhere are not affected.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        priceUnitView = hasViews.internalFindViewById(R.id.tv_price_unit);
        priceInput = hasViews.internalFindViewById(R.id.et_price);
        depositUnitView = hasViews.internalFindViewById(R.id.tv_deposit_unit);
        depositInfoView = hasViews.internalFindViewById(R.id.tv_deposit_info);
        depositNumView = hasViews.internalFindViewById(R.id.tv_deposit_num);
        expressTipView = hasViews.internalFindViewById(R.id.tv_express_tip);
        feeView = hasViews.internalFindViewById(R.id.view_fee);
        amountNumView = hasViews.internalFindViewById(R.id.tv_amount_num);
        // Runs only after all lookups, because initViews attaches its watcher to priceInput.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflates into this view itself, so the layout's children become direct content of
            // the panel before the notifier fires.
            inflate(getContext(), R.layout.view_sku_deal_price_user_adjust, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Lookup used by onViewChanged; it searches this view's own inflated children.
        return findViewById(i);
    }
}
