/*
 * Supplies the concrete PromiseSellApplyDetailHeaderView. It inflates
 * view_promise_sell_apply_detail_header into itself and assigns the nine annotated child views.
 * Unlike the other item views, it runs no setup hook after the lookup. Each constructor registers
 * this instance on its own OnViewChangedNotifier. onFinishInflate inflates the layout once and
 * fires that notifier, which leads to onViewChanged. The static build methods call onFinishInflate
 * themselves, because a view created in code does not receive that call from a layout inflater.
 */
package com.quaronia.main.shop.promisesell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PromiseSellApplyDetailHeaderView_ extends PromiseSellApplyDetailHeaderView implements HasViews, OnViewChangedListener {
    /**
     * Ensures the layout is inflated and the fields assigned only once per instance, even if
     * onFinishInflate is called again.
     */
    private         boolean hasInflated = false;
    private final  OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public PromiseSellApplyDetailHeaderView_(Context context) {
        super(context);
        setupViewNotifier();
    }

    /**
     * Registration happens while viewNotifier is the current notifier, so onViewChanged is tied to
     * this instance's notifier. The notifier that was current before is then restored.
     */
    private void setupViewNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }


    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        goodsImage = hasViews.internalFindViewById(R.id.iv_goods);
        productNameView = hasViews.internalFindViewById(R.id.tv_product_name);
        skuView = hasViews.internalFindViewById(R.id.tv_sku);
        productLayout = hasViews.internalFindViewById(R.id.rl_product);
        depositTitleView = hasViews.internalFindViewById(R.id.tv_deposit_title);
        depositValueView = hasViews.internalFindViewById(R.id.tv_deposit_value);
        depositSubTitleView = hasViews.internalFindViewById(R.id.tv_deposit_sub_title);
        depositDescView = hasViews.internalFindViewById(R.id.tv_deposit_desc);
        depositLayout = hasViews.internalFindViewById(R.id.rl_deposit_info);
    }

    /**
     * Use a build method when creating this view in code. Otherwise the children are never
     * inflated and the fields stay null.
     */
    public static PromiseSellApplyDetailHeaderView build(Context context) {
        com.quaronia.main.shop.promisesell.views.PromiseSellApplyDetailHeaderView_ instance = new com.quaronia.main.shop.promisesell.views.PromiseSellApplyDetailHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_promise_sell_apply_detail_header, this);
            viewNotifier.notifyViewChanged(this);
        }
        // The parent hook runs on every call, including repeated calls that skip inflation.
        super.onFinishInflate();
    }

    public PromiseSellApplyDetailHeaderView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViewNotifier();
    }

    public PromiseSellApplyDetailHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViewNotifier();
    }

    public static PromiseSellApplyDetailHeaderView buildWithAttrs(Context context, AttributeSet attrs) {
        com.quaronia.main.shop.promisesell.views.PromiseSellApplyDetailHeaderView_ instance = new com.quaronia.main.shop.promisesell.views.PromiseSellApplyDetailHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PromiseSellApplyDetailHeaderView buildWithStyle(Context context, AttributeSet attrs, int defStyle) {
        com.quaronia.main.shop.promisesell.views.PromiseSellApplyDetailHeaderView_ instance = new com.quaronia.main.shop.promisesell.views.PromiseSellApplyDetailHeaderView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }
}
