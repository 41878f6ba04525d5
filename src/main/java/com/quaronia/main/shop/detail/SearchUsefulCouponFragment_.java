/*
 * Wires SearchUsefulCouponFragment to its arguments, layout and buttons. onCreate reads the item
 * and coupon-list arguments and registers for view-change callbacks. onCreateView inflates
 * fragment_search_useful_coupon when the parent class supplies no view. onViewCreated triggers
 * onViewChanged, which finds the list and the close and buy buttons, sets their click handlers and
 * then calls initViews. The builder writes arguments under the same keys that readArguments reads.
 */
package com.quaronia.main.shop.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.CouponItem;
import com.quaronia.main.shop.enumerable.SkuDetail;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchUsefulCouponFragment_
        extends SearchUsefulCouponFragment
        implements HasViews, OnViewChangedListener
{

    private View rootView_;

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside injectArguments goes to this fragment's viewBinder while it is
        // installed; the earlier notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has run, every lookup returns null.
        if (rootView_ == null) {
            return null;
        }
        return (T) rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent class may supply its own view; only when it returns null is the dialog's
        // layout inflated.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_search_useful_coupon, container, false);
        }
        return rootView_;
    }

    private void injectArguments(Bundle savedInstanceState) {
        // Both steps finish before the notifier is swapped back, so their order makes no
        // difference to the registration.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // recyclerView must be set here because initViews, called at the end, uses it.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        View view_iv_close = hasViews.internalFindViewById(R.id.iv_close);
        View view_tv_buy = hasViews.internalFindViewById(R.id.tv_buy);
        // A layout without one of these buttons just gets no handler for it, instead of failing.
        if (view_iv_close != null) {
            view_iv_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onCloseClick();
                }

            });
        }
        if (view_tv_buy != null) {
            view_tv_buy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBuyClick();
                }

            });
        }
        // Called last so the list field and the click handlers are in place first.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinder.notifyViewChanged(this);
    }

    public static SearchUsefulCouponBuilder builder() {
        return new SearchUsefulCouponBuilder();
    }

    public static class SearchUsefulCouponBuilder
            extends FragmentBuilder<SearchUsefulCouponBuilder, SearchUsefulCouponFragment>
    {

        @Override
        public SearchUsefulCouponFragment build() {
            return create();
        }

        public SearchUsefulCouponFragment create() {
            SearchUsefulCouponFragment_ fragment_ = new SearchUsefulCouponFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SearchUsefulCouponBuilder skuDetail(SkuDetail skuDetail) {
            // Stored under "skuDetail", the key readArguments looks for.
            args.putParcelable("skuDetail", skuDetail);
            return this;
        }

        public SearchUsefulCouponBuilder couponItems(ArrayList<CouponItem> couponItems) {
            // The key "mCouponItems" differs from the field name but matches what readArguments
            // reads.
            args.putParcelableArrayList("mCouponItems", couponItems);
            return this;
        }

    }

    private void readArguments() {
        Bundle args = getArguments();
        // Keys that are absent leave their fields null.
        if (args != null) {
            if (args.containsKey("skuDetail")) {
                skuDetail = ((SkuDetail) args.getParcelable("skuDetail"));
            }
            if (args.containsKey("mCouponItems")) {
                couponItems = args.getParcelableArrayList("mCouponItems");
            }
        }
    }

}
