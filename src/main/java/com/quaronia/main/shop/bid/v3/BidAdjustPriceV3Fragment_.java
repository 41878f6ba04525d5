/*
 * Generated subclass that injects arguments and views into BidAdjustPriceV3Fragment. onCreate
 * reads the argument bundle into fields, and onCreateView inflates fragment_bid_adjust_price_v3
 * unless the base class supplies its own view. onViewCreated then notifies onViewChanged, which
 * looks up each view by id and calls initView. FragmentBuilder_ writes the arguments under the
 * keys injectArguments reads.
 */
package com.quaronia.main.shop.bid.v3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import org.androidannotations.api.builder.FragmentBuilder;

public final class BidAdjustPriceV3Fragment_
    extends BidAdjustPriceV3Fragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The bid id argument lands in sourceId and the callback action in targetId, not in fields
     * named after the keys.
     */
    public final static String EXTRA_BID_ID = "bidId";

    public final static String EXTRA_H5_CALL_BACK_ACTION = "h5CallBackAction";
    
    private View rootView;

    private final OnViewChangedNotifier viewChangedHelper_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is active while its listener registers and the base onCreate
        // runs, so the registration lands in viewChangedHelper_; the previous notifier is then
        // restored.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedHelper_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    public static BidAdjustPriceV3Fragment_.FragmentBuilder_ builder() {
        return new BidAdjustPriceV3Fragment_.FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the base class is kept; otherwise the layout is inflated without
        // attaching, because the container adds the returned view itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bid_adjust_price_v3, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after rootView has been set in onCreateView, so the lookups in onViewChanged can
        // find their views.
        viewChangedHelper_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView there is no root, so lookups return null rather than throw.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null when its id is missing from the inflated layout; initView runs only
        // after every field is assigned.
        submitButton = hasViews.internalFindViewById(R.id.btn_submit);
        goodsImage = hasViews.internalFindViewById(R.id.iv_goods);
        sizeText = hasViews.internalFindViewById(R.id.tv_size);
        topPriceLayout = hasViews.internalFindViewById(R.id.ll_top_price_info);
        couponsContainer = hasViews.internalFindViewById(R.id.ll_coupons_container);
        couponsTitle = hasViews.internalFindViewById(R.id.tv_coupons_title);
        couponsLayout = hasViews.internalFindViewById(R.id.ll_coupons);
        priceInput = hasViews.internalFindViewById(R.id.et_price);
        bidTypeTitle = hasViews.internalFindViewById(R.id.tv_bid_type_title);
        bidTypeText = hasViews.internalFindViewById(R.id.tv_bid_type);
        bidTypeLayout = hasViews.internalFindViewById(R.id.rl_bid_type);
        bidTypeSplit = hasViews.internalFindViewById(R.id.view_split_2);
        timeLimitTitle = hasViews.internalFindViewById(R.id.tv_time_limit_title);
        timeLimitText = hasViews.internalFindViewById(R.id.tv_time_limit);
        timeLimitLayout = hasViews.internalFindViewById(R.id.rl_time_limit);
        timeLimitSplit = hasViews.internalFindViewById(R.id.view_split_3);
        bottomTipsText = hasViews.internalFindViewById(R.id.tv_bottom_tips);
        contentLayout = hasViews.internalFindViewById(R.id.ll_content);
        scrollContent = hasViews.internalFindViewById(R.id.scroll_content);
        progressBg = hasViews.internalFindViewById(R.id.progress_bg);
        initView();
    }

    private void injectArguments() {
        Bundle args_ = getArguments();
        // With no arguments, sourceId and targetId keep whatever values they already hold.
        if (args_== null) {
            return ;
        }
        if (args_.containsKey(EXTRA_BID_ID)) {
            sourceId = args_.getString(EXTRA_BID_ID);
        }
        if (args_.containsKey(EXTRA_H5_CALL_BACK_ACTION)) {
            targetId = args_.getString(EXTRA_H5_CALL_BACK_ACTION);
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<BidAdjustPriceV3Fragment_.FragmentBuilder_, BidAdjustPriceV3Fragment>
    {


        @Override
        public BidAdjustPriceV3Fragment build() {
            // Each build makes a new fragment carrying the builder's argument bundle, so the
            // setters belong before build, as in the activity's chain.
            BidAdjustPriceV3Fragment_ fragment_ = new BidAdjustPriceV3Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public BidAdjustPriceV3Fragment_.FragmentBuilder_ setBidId(String bidId) {
            args.putString(EXTRA_BID_ID, bidId);
            return this;
        }

        public BidAdjustPriceV3Fragment_ .FragmentBuilder_ setH5CallBackAction(String h5CallBackAction) {
            args.putString(EXTRA_H5_CALL_BACK_ACTION, h5CallBackAction);
            return this;
        }

    }

}
