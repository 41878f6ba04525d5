package com.quaronia.main.shop.bid.v3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import com.quaronia.main.R;

/**
 * Generated subclass that reads arguments and binds views once the view is created.
 */
public final class BidAdjustPriceV3Fragment_
    extends BidAdjustPriceV3Fragment
    implements ViewFinder, ViewChangeListener
{

    public final static String EXTRA_BID_ID = "bidId";

    public final static String EXTRA_H5_CALL_BACK_ACTION = "h5CallBackAction";
    
    private View rootView;

    private final ViewChangeNotifier viewChangedHelper_ = new ViewChangeNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current only around onCreate, so only this fragment's
        // registration goes to it.
        ViewChangeNotifier previousNotifier_ = ViewChangeNotifier.swapCurrent(viewChangedHelper_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousNotifier_);
    }

    private void initInjections(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
        // Arguments are read before super.onCreate runs.
        injectArguments();
    }

    public static BidAdjustPriceV3Fragment_.FragmentBuilder_ builder() {
        return new BidAdjustPriceV3Fragment_.FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is used as is. The layout is inflated only as a
        // fallback, with attachToRoot false because the container adds it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bid_adjust_price_v3, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after the view exists, and not in onCreateView.
        viewChangedHelper_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T findView(int id) {
        // Before onCreateView, or if the view was never created, every lookup returns null.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        // Any id missing from the layout leaves its field null. initView runs only after all
        // fields are assigned.
        submitButton = hasViews.findView(R.id.btn_submit);
        goodsImage = hasViews.findView(R.id.iv_goods);
        sizeText = hasViews.findView(R.id.tv_size);
        topPriceLayout = hasViews.findView(R.id.ll_top_price_info);
        couponsContainer = hasViews.findView(R.id.ll_coupons_container);
        couponsTitle = hasViews.findView(R.id.tv_coupons_title);
        couponsLayout = hasViews.findView(R.id.ll_coupons);
        priceInput = hasViews.findView(R.id.et_price);
        bidTypeTitle = hasViews.findView(R.id.tv_bid_type_title);
        bidTypeText = hasViews.findView(R.id.tv_bid_type);
        bidTypeLayout = hasViews.findView(R.id.rl_bid_type);
        bidTypeSplit = hasViews.findView(R.id.view_split_2);
        timeLimitTitle = hasViews.findView(R.id.tv_time_limit_title);
        timeLimitText = hasViews.findView(R.id.tv_time_limit);
        timeLimitLayout = hasViews.findView(R.id.rl_time_limit);
        timeLimitSplit = hasViews.findView(R.id.view_split_3);
        bottomTipsText = hasViews.findView(R.id.tv_bottom_tips);
        contentLayout = hasViews.findView(R.id.ll_content);
        scrollContent = hasViews.findView(R.id.scroll_content);
        progressBg = hasViews.findView(R.id.progress_bg);
        initView();
    }

    private void injectArguments() {
        Bundle args_ = getArguments();
        // With no arguments bundle, the fields keep their defaults.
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
        extends org.androidannotations.api.builder.FragmentBuilder<BidAdjustPriceV3Fragment_.FragmentBuilder_, BidAdjustPriceV3Fragment>
    {


        @Override
        public BidAdjustPriceV3Fragment build() {
            BidAdjustPriceV3Fragment_ fragment_ = new BidAdjustPriceV3Fragment_();
            // The fragment gets the builder's bundle. Keys written by the setters below must match
            // those read in injectArguments.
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
