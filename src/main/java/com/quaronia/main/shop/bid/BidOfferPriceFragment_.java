/*
 * Subclass of BidOfferPriceFragment that inflates fragment_bid_offer_price, fills the @ViewById
 * fields once the view exists, calls onViewsReady, and clears those fields in onDestroyView.
 * onCreate registers this fragment with its own notifier, onCreateView keeps the root view that
 * lookups search, and onViewCreated fires the notifier so that onViewChanged runs. No arguments
 * are read; the bid tab arrives through setBidTab instead.
 */
package com.quaronia.main.shop.bid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BidOfferPriceFragment_ extends BidOfferPriceFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only during init and super.onCreate, so the registration in
        // init lands here, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent is used; otherwise the layout is inflated without
        // attaching, because the fragment manager adds the returned view itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bid_offer_price, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields are bound only at this point, so the parent's initData must not run before
        // onViewCreated.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every view field is null; showPrice and showPriceTips return early on a null
        // view, but the other binders expect bound views, so initData belongs between
        // onViewCreated and this call.
        rootView = null;
        goodsImage = null;
        sizeText = null;
        priceText = null;
        priceDescText = null;
        priceTipsText = null;
        priceRuler = null;
        goodsInfoAndRuleLayout = null;
        timeLimitText = null;
        timeLimitLayout = null;
        bottomTipText = null;
        maxPriceTitleText = null;
        maxPriceText = null;
        maxValueLeftLayout = null;
        latestDealPriceTitleText = null;
        latestDealPriceText = null;
        maxValueRightLayout = null;
        maxValueInfoLayout = null;
        maxInfoDividerLine = null;
    }

    public static BidOfferPriceFragment_.FragmentBuilder_ builder() {
        return new BidOfferPriceFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No root view exists before onCreateView or after onDestroyView, so lookups return null
        // at those times.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        goodsImage = hasViews.internalFindViewById(R.id.iv_goods);
        sizeText = hasViews.internalFindViewById(R.id.tv_size);
        priceText = hasViews.internalFindViewById(R.id.tv_price);
        priceDescText = hasViews.internalFindViewById(R.id.tv_price_desc);
        priceTipsText = hasViews.internalFindViewById(R.id.tv_price_tips);
        priceRuler = hasViews.internalFindViewById(R.id.price_ruler);
        goodsInfoAndRuleLayout = hasViews.internalFindViewById(R.id.rl_goods_info_and_price_rule);
        timeLimitText = hasViews.internalFindViewById(R.id.tv_time_limit);
        timeLimitLayout = hasViews.internalFindViewById(R.id.rl_time_limit);
        bottomTipText = hasViews.internalFindViewById(R.id.tv_bottom_tip);
        maxPriceTitleText = hasViews.internalFindViewById(R.id.tv_max_price_title);
        maxPriceText = hasViews.internalFindViewById(R.id.tv_max_price);
        maxValueLeftLayout = hasViews.internalFindViewById(R.id.ll_max_value_left_content);
        latestDealPriceTitleText = hasViews.internalFindViewById(R.id.tv_latest_deal_price_title);
        latestDealPriceText = hasViews.internalFindViewById(R.id.tv_latest_deal_price);
        maxValueRightLayout = hasViews.internalFindViewById(R.id.ll_max_value_right_content);
        maxValueInfoLayout = hasViews.internalFindViewById(R.id.ll_max_value_info);
        maxInfoDividerLine = hasViews.internalFindViewById(R.id.max_info_divider_line);
        // Runs only after every field above has been assigned.
        onViewsReady();
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<BidOfferPriceFragment_.FragmentBuilder_, BidOfferPriceFragment> {

        @Override
        public BidOfferPriceFragment build() {
            // Creates this subclass rather than the bare parent, so the view binding and cleanup
            // above apply.
            BidOfferPriceFragment_ fragment_ = new BidOfferPriceFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
