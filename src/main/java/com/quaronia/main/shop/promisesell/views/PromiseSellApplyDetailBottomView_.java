/*
 * Supplies the concrete PromiseSellApplyDetailBottomView. It inflates
 * view_promise_sell_apply_detail_bottom into itself, assigns the five annotated child views, and
 * then runs initViews, which attaches the price watcher and the tip adapter. Each constructor
 * registers this instance on its own OnViewChangedNotifier. onFinishInflate inflates the layout
 * once and fires that notifier, which leads to onViewChanged. The build methods call
 * onFinishInflate directly, because a view created in code does not get that call from a layout
 * inflater.
 */
package com.quaronia.main.shop.promisesell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PromiseSellApplyDetailBottomView_ extends PromiseSellApplyDetailBottomView implements HasViews, OnViewChangedListener {
    /**
     * Makes inflation, field lookup and initViews happen once, even if onFinishInflate is called
     * by both a build method and the framework.
     */
    private         boolean hasInflated = false;
    private final  OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public PromiseSellApplyDetailBottomView_(Context context) {
        super(context);
        setupViewNotifier();
    }

    /**
     * Temporarily makes viewNotifier the current notifier so the static registration attaches this
     * view to it, then restores whatever notifier was current before.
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
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        priceEditText = hasViews.internalFindViewById(R.id.et_price);
        countView = hasViews.internalFindViewById(R.id.tv_count);
        incomeView = hasViews.internalFindViewById(R.id.tv_expected_income_value);
        dealTipsView = hasViews.internalFindViewById(R.id.roll_view_deal_tips);
        initViews();
    }

    /**
     * Without the onFinishInflate call, bindData would later find null fields and a null
     * dealTipsAdapter.
     */
    public static PromiseSellApplyDetailBottomView build(Context context) {
        com.quaronia.main.shop.promisesell.views.PromiseSellApplyDetailBottomView_ instance = new com.quaronia.main.shop.promisesell.views.PromiseSellApplyDetailBottomView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_promise_sell_apply_detail_bottom, this);
            viewNotifier.notifyViewChanged(this);
        }
        // The parent hook runs on every call, including repeated calls that skip inflation.
        super.onFinishInflate();
    }

    public PromiseSellApplyDetailBottomView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViewNotifier();
    }

    public PromiseSellApplyDetailBottomView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViewNotifier();
    }

    public static PromiseSellApplyDetailBottomView buildWithAttrs(Context context, AttributeSet attrs) {
        com.quaronia.main.shop.promisesell.views.PromiseSellApplyDetailBottomView_ instance = new com.quaronia.main.shop.promisesell.views.PromiseSellApplyDetailBottomView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PromiseSellApplyDetailBottomView buildWithStyle(Context context, AttributeSet attrs, int defStyle) {
        com.quaronia.main.shop.promisesell.views.PromiseSellApplyDetailBottomView_ instance = new com.quaronia.main.shop.promisesell.views.PromiseSellApplyDetailBottomView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }
}
