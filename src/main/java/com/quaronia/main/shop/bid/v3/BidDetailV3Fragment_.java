/*
 * Generated subclass that injects the stock limit argument and the views of BidDetailV3Fragment
 * and wires its agree row. onCreate reads the arguments, and onCreateView inflates
 * fragment_bid_detail_v3 unless the base class supplies a view. onViewCreated notifies
 * onViewChanged, which looks up each view by id, attaches the agree row click and checkbox
 * listeners when those views exist, and finally calls onViewsReady. FragmentBuilder_ writes the
 * argument under the key injectArguments reads.
 */
package com.quaronia.main.shop.bid.v3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import org.androidannotations.api.builder.FragmentBuilder;

public final class BidDetailV3Fragment_
    extends BidDetailV3Fragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The stock limit argument is stored in sourceId, not in a field named after the key.
     */
    public final static String EXTRA_STOCK_LIMIT = "stockLimit";
    
    private View rootView;

    private final OnViewChangedNotifier viewChangedHelper_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is installed, the listener registration targets viewChangedHelper_;
        // the earlier notifier comes back after the base onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedHelper_);
        initInitInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    private void initInitInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    public static BidDetailV3Fragment_.FragmentBuilder_ builder() {
        return new BidDetailV3Fragment_.FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view; only when it returns null is the layout
        // inflated, unattached, for the container to add.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bid_detail_v3, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedHelper_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups before onCreateView find no root and return null.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null when its id is missing from the inflated layout.
        totalView = hasViews.internalFindViewById(R.id.tv_total);
        submitButton = hasViews.internalFindViewById(R.id.btn_submit);
        bottomContainer = hasViews.internalFindViewById(R.id.ll_bottom_container);
        goodsImage = hasViews.internalFindViewById(R.id.iv_goods);
        sizeView = hasViews.internalFindViewById(R.id.tv_size);
        topPriceInfoLayout = hasViews.internalFindViewById(R.id.ll_top_price_info);
        priceEdit = hasViews.internalFindViewById(R.id.et_price);
        couponsContainer = hasViews.internalFindViewById(R.id.ll_coupons_container);
        couponsTitleView = hasViews.internalFindViewById(R.id.tv_coupons_title);
        couponsLayout = hasViews.internalFindViewById(R.id.ll_coupons);
        bidTypeTitleView = hasViews.internalFindViewById(R.id.tv_bid_type_title);
        bidTypeView = hasViews.internalFindViewById(R.id.tv_bid_type);
        bidTypeLayout = hasViews.internalFindViewById(R.id.rl_bid_type);
        split2View = hasViews.internalFindViewById(R.id.view_split_2);
        timeLimitTitleView = hasViews.internalFindViewById(R.id.tv_time_limit_title);
        timeLimitView = hasViews.internalFindViewById(R.id.tv_time_limit);
        timeLimitLayout = hasViews.internalFindViewById(R.id.rl_time_limit);
        split3View = hasViews.internalFindViewById(R.id.view_split_3);
        bottomTipsView = hasViews.internalFindViewById(R.id.tv_bottom_tips);
        agreeCheckBox = hasViews.internalFindViewById(R.id.checkbox_agree);
        agreeView = hasViews.internalFindViewById(R.id.tv_agree);
        agreeInfoView = hasViews.internalFindViewById(R.id.tv_agree_info);
        agreeArrowView = hasViews.internalFindViewById(R.id.iv_agree_arrow);
        agreeLayout = hasViews.internalFindViewById(R.id.ll_agree);
        contentLayout = hasViews.internalFindViewById(R.id.ll_content);
        scrollContent = hasViews.internalFindViewById(R.id.scroll_content);
        progressBg = hasViews.internalFindViewById(R.id.progress_bg);
        mainLayout = hasViews.internalFindViewById(R.id.main);
        // The agree row may be absent from the layout, so its click listener, which calls
        // onAgreeRowClick, is attached only when the row was found.
        if (agreeLayout != null) {
            agreeLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BidDetailV3Fragment_.this.onAgreeRowClick();
                }

            }
            );
        }
        if (agreeCheckBox!= null) {
            // Passes the new checked state to onAgreeChanged. Because this listener is set before
            // onViewsReady, any change to the checked state made there also reaches
            // onAgreeChanged.
            agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    BidDetailV3Fragment_.this.onAgreeChanged(compoundButton, b);
                }

            }
            );
        }
        // Runs last, after every view field is assigned and both listeners are in place.
        onViewsReady();
    }

    private void injectArguments() {
        Bundle args_ = getArguments();
        // Without arguments, sourceId keeps whatever value it already holds.
        if (args_== null) {
            return ;
        }
        if (args_.containsKey(EXTRA_STOCK_LIMIT)) {
            sourceId = args_.getString(EXTRA_STOCK_LIMIT);
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<BidDetailV3Fragment_.FragmentBuilder_, BidDetailV3Fragment>
    {


        @Override
        public BidDetailV3Fragment build() {
            // Each build returns a new fragment with the builder's bundle, so setStockLimit goes
            // before build.
            BidDetailV3Fragment_ fragment_ = new BidDetailV3Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public BidDetailV3Fragment_.FragmentBuilder_ setStockLimit(String stockLimit) {
            args.putString(EXTRA_STOCK_LIMIT, stockLimit);
            return this;
        }

    }

}
