/*
 * Subclass that fills SHDetailFragment's bound fields through the fragment lifecycle. In onCreate
 * it reads the "shSkuDetail" and "from" arguments into sku and from. onCreateView keeps the root
 * view, and after onViewCreated, onViewChanged looks up each view by id, attaches the bid and buy
 * click handlers and then runs initViews. FragmentBuilder_ creates an instance with those
 * arguments.
 */
package com.quaronia.main.shop.secondhandbuy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SHSkuDetail;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.FragmentBuilder;

public final class SHDetailFragment_
    extends SHDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Set in onCreateView; until then internalFindViewById returns null.
     */
    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    public final static String SH_SKU_DETAIL_KEY = "shSkuDetail";
    public final static String FROM_KEY = "from";

    /**
     * Registers this fragment with the notifier that onCreate has swapped in, then reads the
     * arguments; savedInstanceState is not read.
     */
    @SuppressWarnings("unchecked")
    private void injectFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    /**
     * A field is overwritten only when its key is present, so a missing key leaves it as it was.
     */
    private void readArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("shSkuDetail")) {
                sku = ((SHSkuDetail) args_.getParcelable("shSkuDetail"));
            }
            if (args_.containsKey("from")) {
                from = args_.getString("from");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up every bound view under the root kept by onCreateView; an id missing from the
        // layout leaves its field null.
        bottomContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_bottom_container));
        bidIcon = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_bid));
        bidTopText = ((TextView) hasViews.internalFindViewById(R.id.tv_bid_top));
        bidPriceLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_bid_price_label));
        bidPriceText = ((TextView) hasViews.internalFindViewById(R.id.tv_bid_price));
        bidText = ((TextView) hasViews.internalFindViewById(R.id.tv_bid));
        bidLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_bid));
        buyIcon = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_buy));
        buyTopText = ((TextView) hasViews.internalFindViewById(R.id.tv_buy_top));
        buyPriceLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_buy_price_label));
        buyPriceText = ((TextView) hasViews.internalFindViewById(R.id.tv_buy_price));
        buyText = ((TextView) hasViews.internalFindViewById(R.id.tv_buy));
        buyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_buy));
        bottomAlertText = ((TextView) hasViews.internalFindViewById(R.id.tv_bottom_alert));
        bottomAlertLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_bottom_alert));
        bottomLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_bottom));
        View view_bid = ((View) this.bidLayout);
        // The click handler is attached only when the view was found.
        if (view_bid!= null) {
            view_bid.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SHDetailFragment_.this.onClickBid();
                }

            }
            );
        }
        View view_buy = ((View) this.buyLayout);
        if (view_buy!= null) {
            view_buy.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SHDetailFragment_.this.onClickBuy();
                }

            }
            );
        }
        // initViews runs last, after all fields are assigned, so the adapter and decoration see
        // bound views.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in only around injection and super.onCreate, and the
        // previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        injectFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notified after super.onViewCreated, once the view hierarchy exists.
        notifier.notifyViewChanged(this);
    }

    public static SHDetailFragment_.FragmentBuilder_ builder() {
        return new SHDetailFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the root returned by the parent's onCreateView so that view lookups can search it.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SHDetailFragment_.FragmentBuilder_, SHDetailFragment>
    {


        @Override
        public SHDetailFragment build() {
            SHDetailFragment_ fragment_ = new SHDetailFragment_();
            // The builder's argument bundle becomes the fragment arguments that readArguments
            // later reads.
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the value under the same keys that readArguments looks up.
         */
        public SHDetailFragment_.FragmentBuilder_ from(String from) {
            args.putString("from", from);
            return this;
        }

        public SHDetailFragment_.FragmentBuilder_ skuDetail(SHSkuDetail skuDetail) {
            args.putParcelable("shSkuDetail", skuDetail);
            return this;
        }

    }

}
