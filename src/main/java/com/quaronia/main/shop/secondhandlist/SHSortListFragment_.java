/*
 * Extends the list fragment through the AndroidAnnotations API: it reads the fragment arguments
 * into the @FragmentArg fields, then binds the sort bar once the view exists and runs initViews.
 * onCreate installs this instance's view-change notifier around super.onCreate so the fragment
 * registers as its listener, and onViewCreated fires that notifier, which calls onViewChanged.
 * Instances are made through Builder, which stores each argument under the key constants at the
 * end of the class.
 */
package com.quaronia.main.shop.secondhandlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.views.SkuSortItem;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

import org.androidannotations.api.view.HasViews;

public final class SHSortListFragment_ extends SHSortListFragment
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    public static SHSortListFragment_.Builder builder() {
        return new SHSortListFragment_.Builder();
    }

    private void initOnViewChanged(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so from already holds its argument when the base onCreate
        // passes it to the adapter.
        loadArguments();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Absent keys leave the field defaults, so pageType stays "" if no pageType argument
            // was set.
            if (args_.containsKey(FROM_KEY)) {
                this.from = args_.getString(FROM_KEY);
            }
            if (args_.containsKey(PAGE_TYPE_KEY)) {
                this.pageType = args_.getString(PAGE_TYPE_KEY);
            }
            if (args_.containsKey(SKU_DETAIL_KEY)) {
                this.skuDetail = args_.getParcelable(SKU_DETAIL_KEY);
            }
            if (args_.containsKey(SIZE_PRICE_KEY)) {
                this.sizePrice = args_.getParcelable(SIZE_PRICE_KEY);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        sortItem = hasViews.internalFindViewById( R.id.layout_sort);
        initViews();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's only during the call and then
        // restored, so the registration in initOnViewChanged lands on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initOnViewChanged(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the view is created, so sortItem can be found in rootView before initViews
        // uses it.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeps the inflated root for view lookups; the base call also resets paging through
        // onRefresh.
        return rootView = super.onCreateView(inflater, container, savedInstanceState);
    }

    public static class Builder
            extends FragmentBuilder<SHSortListFragment_.Builder, SHSortListFragment> {
        @Override
        public SHSortListFragment build() {
            // Builds the subclass so that argument loading and view binding take place, and
            // attaches the argument bundle before returning it.
            SHSortListFragment_ fragment_ = new SHSortListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SHSortListFragment_.Builder from(String from) {
            args.putString(FROM_KEY, from);
            return this;
        }

        public SHSortListFragment_.Builder pageType(String pageType) {
            args.putString(PAGE_TYPE_KEY, pageType);
            return this;
        }

        public SHSortListFragment_.Builder sizePrice(SkuBuySize.SizePrice sizePrice) {
            args.putParcelable(SIZE_PRICE_KEY, sizePrice);
            return this;
        }

        public SHSortListFragment_.Builder skuDetail(SkuDetail skuDetail) {
            args.putParcelable(SKU_DETAIL_KEY, skuDetail);
            return this;
        }
    }

    public static final String SIZE_PRICE_KEY = "sizePrice";

    public static final String SKU_DETAIL_KEY = "skuDetail";

    public static final String PAGE_TYPE_KEY = "pageType";

    public static final String FROM_KEY = "from";

}
