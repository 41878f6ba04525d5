/*
 * Extends `SelectDividePayFragment` to supply its arguments and view wiring. The `Builder` stores
 * `discountData` and `skuDetail` in the argument bundle. `onCreate` reads them back into the
 * parent's fields. After the view exists, `onViewChanged` finds the recycler view and attaches
 * both click handlers to the shared `onClick`. The order of the lifecycle calls ensures
 * `initViews` runs only after the arguments are restored and the views are bound.
 */
package com.quaronia.main.shop.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuDetail;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SelectDividePayFragment_ extends SelectDividePayFragment
        implements HasViews, OnViewChangedListener {

    /**
     * These keys must equal the literals used in `restoreArguments` and the `Builder`; a mismatch
     * would leave the field null.
     */
    public static final String KEY_DISCOUNT_DATA = "mDiscountData";
    public static final String KEY_SKU_DETAIL = "skuDetail";

    private final OnViewChangedNotifier viewChangedNotifier = (new OnViewChangedNotifier());
    private View rootView;

    public static SelectDividePayFragment_.Builder builder() {
        return new SelectDividePayFragment_.Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        // Returns null until `onCreateView` has set `rootView`, so lookups made before the view
        // exists find nothing.
        return (rootView == null) ? null : rootView.findViewById(resId);
    }

    private void initOnCreate(Bundle savedInstanceState) {
        // This registers with whichever notifier is current, which `onCreate` has temporarily set
        // to this fragment's own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    private void restoreArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Fields are only overwritten when their key is present, so an absent argument leaves
            // the field null.
            if (args.containsKey("mDiscountData")) {
                this.discountData = args.getParcelable("mDiscountData");
            }

            if (args.containsKey("skuDetail")) {
                this.skuDetail = args.getParcelable("skuDetail");
            }

        }
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.recyclerView = (RecyclerView) viewFinder.internalFindViewById(R.id.recycler_view);
        View view = viewFinder.internalFindViewById(R.id.btn_confirm);
        View ivClose = viewFinder.internalFindViewById(R.id.iv_close);
        // The null checks let a layout lacking either button skip that listener instead of
        // failing.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SelectDividePayFragment_.this.onClick(v);
                }
            });
        }

        if (ivClose != null) {
            ivClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SelectDividePayFragment_.this.onClick(v);
                }
            });
        }

        this.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap directs the registration in `initOnCreate` to `viewChangedNotifier`, and the
        // previous notifier is put back afterward so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.initOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // The parent may supply its own view; otherwise the dialog layout is inflated without
            // attaching to `container`.
            this.rootView = inflater.inflate(R.layout.fragment_divide_pay, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires `onViewChanged`, which binds views and calls `initViews`; doing this in
        // `onCreateView` instead would run before the view is attached to the fragment.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    public static class Builder extends FragmentBuilder<SelectDividePayFragment_.Builder, SelectDividePayFragment> {

        @Override
        public SelectDividePayFragment build() {
            // The arguments are attached before the fragment is returned, so `onCreate` can
            // restore them.
            SelectDividePayFragment_ fragment_ = new SelectDividePayFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public SelectDividePayFragment_.Builder discountData(SkuDetail.DiscountData discountData) {
            args.putParcelable("mDiscountData", discountData);
            return this;
        }

        public SelectDividePayFragment_.Builder skuDetail(SkuDetail skuDetail) {
            args.putParcelable("skuDetail", skuDetail);
            return this;
        }


    }
}
