/*
 * Inflates the deal card layout, looks up its six child views, and then runs initSizeList. The
 * constructors register this object with a private notifier. The first onFinishInflate, which each
 * build factory calls directly, performs the inflation and lookup.
 */
package com.quaronia.main.shop.promisesell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PromiseSellHomeDealDynamicItemView_ extends PromiseSellHomeDealDynamicItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated and initSizeList runs only once per instance; a second run
     * would add another item decoration to the grid.
     */
    private boolean viewInjected_ = false;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public PromiseSellHomeDealDynamicItemView_(Context context) {
        super(context);
        init_();
    }

    public PromiseSellHomeDealDynamicItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PromiseSellHomeDealDynamicItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A view built in code gets no onFinishInflate from the framework, so the factory calls it to
     * return a ready card with its size grid set up.
     */
    public static PromiseSellHomeDealDynamicItemView build(Context context) {
        PromiseSellHomeDealDynamicItemView_ instance = new PromiseSellHomeDealDynamicItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PromiseSellHomeDealDynamicItemView build(
            Context context, AttributeSet attrs) {
        PromiseSellHomeDealDynamicItemView_ instance =
                new PromiseSellHomeDealDynamicItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PromiseSellHomeDealDynamicItemView build(
            Context context, AttributeSet attrs, int defStyleAttr) {
        PromiseSellHomeDealDynamicItemView_ instance =
                new PromiseSellHomeDealDynamicItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Makes viewChangedNotifier_ current only while this listener is registered, then restores the
     * notifier that was current before.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The fields are assigned before initSizeList because that method configures sizeList. Since
     * initSizeList also creates the adapter, bindData must not run before this point.
     */
    @Override
    public void onViewChanged(final HasViews viewFinder) {
        this.goodsImage = (RemoteDraweeView) viewFinder.internalFindViewById(R.id.iv_goods);
        this.dealTimeText = (TextView) viewFinder.internalFindViewById(R.id.tv_deal_time);
        this.goodsNameText = (TextView) viewFinder.internalFindViewById(R.id.tv_goods_name);
        this.dealNumText = (TextView) viewFinder.internalFindViewById(R.id.tv_deal_num);
        this.averagePriceText = (TextView) viewFinder.internalFindViewById(R.id.tv_average_price);
        this.sizeList = (RecyclerView) viewFinder.internalFindViewById(R.id.rv_size);
        initSizeList();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInjected_) {
            viewInjected_ = true;
            // The children are attached directly to this view, so internalFindViewById, which
            // searches this view, finds them.
            inflate(getContext(), R.layout.view_promise_sell_home_deal_dynamic_item, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
