/*
 * Concrete DirectBidMyStockListFragment that copies the api, params and source arguments into the
 * parent's fields before the parent's onCreate runs. onCreateView inflates
 * fragment_direct_bid_my_stock_list only when the parent supplies no view. After onViewCreated it
 * binds the six views and calls initViews. The order matters because initViews starts the first
 * request, which reads the three arguments and writes into the bound views. The nested builder
 * stores the three strings under the same keys that loadArguments reads.
 */
package com.quaronia.main.shop.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class DirectBidMyStockListFragment_
        extends DirectBidMyStockListFragment
        implements HasViews, OnViewChangedListener {

    public static final String KEY_API = "api";
    public static final String KEY_PARAMS = "params";
    public static final String KEY_SOURCE = "source";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View contentView;

    /**
     * Registration targets the notifier that is current at call time, so it must sit between the
     * two replaceNotifier calls in onCreate.
     */
    private void initArgsAndListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    /**
     * Keys absent from the Bundle leave the parent's fields as they were, which for these three
     * fields is null.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(("api"))) {
                DirectBidMyStockListFragment_.this.api = args.getString(("api"));
            }
            if (args.containsKey(("params"))) {
                DirectBidMyStockListFragment_.this.params = args.getString(("params"));
            }
            if (args.containsKey(("source"))) {
                DirectBidMyStockListFragment_.this.source = args.getString(("source"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tipsContainer = hasViews.internalFindViewById(R.id.rl_tips_container);
        topTipsText = hasViews.internalFindViewById(R.id.tv_top_tips);
        closeTipsButton = hasViews.internalFindViewById(R.id.iv_close_top_tips);
        rootView = hasViews.internalFindViewById(R.id.root_view);
        refreshLayout = hasViews.internalFindViewById(R.id.refreshLayout);
        recyclerView = hasViews.internalFindViewById(R.id.recyclerView);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps listeners registered during this fragment's creation out of any outer notifier,
        // then restores that notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initArgsAndListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentView is the view that internalFindViewById searches.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_direct_bid_my_stock_list, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds the views and starts the first load.
        viewNotifier.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    public
    static DirectBidMyStockListFragmentBuilder builder() {
        return new DirectBidMyStockListFragmentBuilder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public
    <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run.
        return (contentView == null ? null : (T) contentView.findViewById(id));
    }

    public static class DirectBidMyStockListFragmentBuilder extends FragmentBuilder<DirectBidMyStockListFragmentBuilder, DirectBidMyStockListFragment> {


        @Override
        public DirectBidMyStockListFragment build() {
            // Returns the concrete subclass so the lifecycle wiring runs; args is the builder's
            // Bundle filled by the with* methods.
            DirectBidMyStockListFragment_ fragment = new DirectBidMyStockListFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public DirectBidMyStockListFragmentBuilder withApi(String api) {
            args.putString("api", api);
            return this;
        }

        public DirectBidMyStockListFragmentBuilder withParams(String params) {
            args.putString("params", params);
            return this;
        }

        public DirectBidMyStockListFragmentBuilder withSource(String source) {
            args.putString("source", source);
            return this;
        }
    }
}
