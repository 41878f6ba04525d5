package com.quaronia.main.shop.batchtools.sale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;

public final class BatchSaleFragment_ extends BatchSaleFragment implements da.a, da.b_2 {

    private final da.c_2 viewChangedNotifier = new da.c_2();

    public static final String EXTRA_GOODS_ID = "goodsId";
    public static final String EXTRA_STOCK_ID = "stockId";

    private View rootView;

    /**
     * Assigns every view field from the finder before calling initViews, so initViews can use
     * them.
     */
    @Override
    public void I(da.a hasViews) {
        super.goodsImage = hasViews.l(R.id.iv_goods);
        super.nameText = hasViews.l(R.id.tv_name);
        super.leftPriceText = hasViews.l(R.id.tv_left_price);
        super.rightPriceText = hasViews.l(R.id.tv_right_price);
        super.priceInfoLayout = hasViews.l(R.id.ll_price_info);
        super.goodsInfoLayout = hasViews.l(R.id.rl_goods_info);
        super.indicatorLayout = hasViews.l(R.id.indicator_layout);
        super.viewPager = hasViews.l(R.id.vp_size);
        super.submitView = hasViews.l(R.id.tv_submit);
        super.topDividerLine = hasViews.l(R.id.view_top_divider_line);
        super.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so goodsId and stockId are set before the
        // EventBus registration and before any later callback.
        da.c_2 previousNotifier = da.c_2.b(this.viewChangedNotifier);
        this.initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        da.c_2.b(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_batch_sale when the parent returns no view. rootView must be set here
        // because l reads it.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_batch_sale, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewChangedNotifier.a(this);
    }

    private void initInjections(Bundle savedInstanceState) {
        da.c_2.registerOnViewChangedListener(this);
        this.loadArguments();
    }

    /**
     * A missing key keeps the empty-string default. A key stored with a null value overwrites the
     * field with null.
     */
    private void loadArguments() {
        Bundle args = this.getArguments();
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
    public <T extends View> T l(int id) {
        // Returns null until onCreateView has set rootView.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<BatchSaleFragment_.Builder, BatchSaleFragment> {

        @Override
        public BatchSaleFragment build() {
            BatchSaleFragment_ fragment_ = new BatchSaleFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        /**
         * The builder setters only write into the arguments bundle. The fragment reads them in
         * onCreate.
         */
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
