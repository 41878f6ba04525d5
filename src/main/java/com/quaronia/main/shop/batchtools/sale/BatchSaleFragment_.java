/*
 * Extends BatchSaleFragment to read goodsId and stockId from its arguments, inflate
 * fragment_batch_sale, look up the annotated views and then run initViews. The nested Builder
 * creates it, putting both ids into the arguments bundle that onCreate later reads. After
 * onViewCreated, the notifier calls onViewChanged, which sets every view field before initViews
 * uses them.
 */
package com.quaronia.main.shop.batchtools.sale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BatchSaleFragment_ extends BatchSaleFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static final String EXTRA_GOODS_ID = "goodsId";
    public static final String EXTRA_STOCK_ID = "stockId";

    private View rootView;

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All view fields are assigned before initViews runs, because initViews and the bind
        // methods read them.
        super.goodsImage = hasViews.internalFindViewById(R.id.iv_goods);
        super.nameText = hasViews.internalFindViewById(R.id.tv_name);
        super.leftPriceText = hasViews.internalFindViewById(R.id.tv_left_price);
        super.rightPriceText = hasViews.internalFindViewById(R.id.tv_right_price);
        super.priceInfoLayout = hasViews.internalFindViewById(R.id.ll_price_info);
        super.goodsInfoLayout = hasViews.internalFindViewById(R.id.rl_goods_info);
        super.indicatorLayout = hasViews.internalFindViewById(R.id.indicator_layout);
        super.viewPager = hasViews.internalFindViewById(R.id.vp_size);
        super.submitView = hasViews.internalFindViewById(R.id.tv_submit);
        super.topDividerLine = hasViews.internalFindViewById(R.id.view_top_divider_line);
        super.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // As in the activity, the notifier swap makes the registration in initInjections target
        // this fragment's notifier. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // If the parent supplies no view, the layout is inflated without being attached to
        // container; the fragment manager attaches it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_batch_sale, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only once the view exists, so the lookups in onViewChanged search rootView.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.loadArguments();
    }

    private void loadArguments() {
        Bundle args = this.getArguments();
        // Missing arguments or keys keep the empty-string defaults from BatchSaleFragment. A key
        // stored with a null value sets the field to null.
        if (args != null) {
            if (args.containsKey(EXTRA_GOODS_ID)) {
                this.goodsId = args.getString(EXTRA_GOODS_ID);
            }

            if (args.containsKey(EXTRA_STOCK_ID)) {
                this.stockId = args.getString(EXTRA_STOCK_ID);
            }

        }
    }

    public static BatchSaleFragment_.Builder builder() {
        return new BatchSaleFragment_.Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has run, every lookup returns null.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<BatchSaleFragment_.Builder, BatchSaleFragment> {

        @Override
        public BatchSaleFragment build() {
            BatchSaleFragment_ fragment_ = new BatchSaleFragment_();
            // The ids travel in the arguments bundle, so onCreate reloads them from it whenever
            // the fragment is created.
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public BatchSaleFragment_.Builder goodsId(String goodsId) {
            this.args.putString("goodsId", goodsId);
            return this;
        }

        public BatchSaleFragment_.Builder stockId(String stockId) {
            this.args.putString("stockId", stockId);
            return this;
        }
    }

}
