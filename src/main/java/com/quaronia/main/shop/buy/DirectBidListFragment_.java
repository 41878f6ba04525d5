/*
 * Subclass of DirectBidListFragment that wires the AndroidAnnotations lifecycle. In onCreate it
 * installs its own view notifier, registers itself and copies the api, params and source arguments
 * into the parent's fields, all before the parent's onCreate runs. onCreateView inflates
 * fragment_direct_bid_list only when the parent returns no view. onViewCreated then fires the
 * notifier, which calls onViewChanged to look up the views and run the parent's init().
 * onDestroyView clears every view reference, and the nested builder packs the three strings into
 * the argument Bundle that loadArguments later reads.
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

public final class DirectBidListFragment_
        extends DirectBidListFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Argument keys; they match the literals used in loadArguments and in the builder setters, so
     * changing one means changing the others.
     */
    public static final String KEY_API = "api";
    public static final String KEY_PARAMS = "params";
    public static final String KEY_SOURCE = "source";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    /**
     * Registration goes to whichever notifier is current, so this must run inside the
     * replaceNotifier window set up in onCreate; savedInstanceState is not read.
     */
    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    /**
     * A field is overwritten only when its key is present, so a missing key keeps the parent's
     * initial value, while a key stored with a null value sets the field to null.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(("api"))) {
                DirectBidListFragment_.this.api = args.getString(("api"));
            }
            if (args.containsKey(("params"))) {
                DirectBidListFragment_.this.params = args.getString(("params"));
            }
            if (args.containsKey(("source"))) {
                DirectBidListFragment_.this.source = args.getString(("source"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        searchLayout = hasViews.internalFindViewById(R.id.search_layout);
        searchText = hasViews.internalFindViewById(R.id.search_txt);
        tipsContainer = hasViews.internalFindViewById(R.id.rl_tips_container);
        topTipsText = hasViews.internalFindViewById(R.id.tv_top_tips);
        closeTipsIcon = hasViews.internalFindViewById(R.id.iv_close_top_tips);
        rootLayout = hasViews.internalFindViewById(R.id.root_view);
        refreshLayout = hasViews.internalFindViewById(R.id.refreshLayout);
        recyclerView = hasViews.internalFindViewById(R.id.recyclerView);
        bottomLayout = hasViews.internalFindViewById(R.id.fl_bottom);
        batchSaleView = hasViews.internalFindViewById(R.id.tv_batch_sale);
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previously installed notifier, which is restored after
        // super.onCreate, so listeners registered in between go only to viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins; otherwise the layout is inflated without attaching it to
        // container, which the fragment manager does itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_direct_bid_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, binding the views only after the hierarchy is
        // ready.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the references lets the destroyed view tree be released while the fragment
        // instance lives on; internalFindViewById returns null until a new view is created.
        rootView = null;
        searchLayout = null;
        searchText = null;
        tipsContainer = null;
        topTipsText = null;
        closeTipsIcon = null;
        rootLayout = null;
        refreshLayout = null;
        recyclerView = null;
        bottomLayout = null;
        batchSaleView = null;
    }

    @SuppressWarnings("unchecked")
    public
    static DirectBidListFragmentBuilder builder() {
        return new DirectBidListFragmentBuilder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public
    <T extends View> T internalFindViewById(int id) {
        // Searches only inside this fragment's root view and returns null before onCreateView or
        // after onDestroyView.
        return (rootView == null ? null : (T) rootView.findViewById(id));
    }

    public static class DirectBidListFragmentBuilder extends FragmentBuilder<DirectBidListFragmentBuilder, DirectBidListFragment> {


        @Override
        public DirectBidListFragment build() {
            // Builds the subclass so the wiring above is active, returned under the parent type;
            // args is the builder's Bundle filled by the setters below.
            DirectBidListFragment_ fragment = new DirectBidListFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public DirectBidListFragmentBuilder api(String api) {
            args.putString("api", api);
            return this;
        }

        public DirectBidListFragmentBuilder params(String params) {
            args.putString("params", params);
            return this;
        }

        public DirectBidListFragmentBuilder source(String source) {
            args.putString("source", source);
            return this;
        }
    }
}
