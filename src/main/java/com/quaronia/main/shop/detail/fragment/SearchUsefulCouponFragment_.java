/*
 * Gives a fragment its arguments and views through the AndroidAnnotations view API. In onCreate it
 * reads sku and coupons from the argument Bundle and registers itself on its own notifier. In
 * onCreateView it inflates its layout. When onViewCreated fires the notifier, onViewChanged looks
 * up the recycler view and the close and buy buttons, sends their clicks to onCloseClick and
 * onBuyClick, and then calls initViews. The nested builder creates an instance with the sku and
 * coupon arguments already in its Bundle.
 */
package com.quaronia.main.shop.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.CouponItem;
import com.quaronia.main.shop.enumerable.SkuDetail;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SearchUsefulCouponFragment_ extends SearchUsefulCouponFragment implements HasViews, OnViewChangedListener {

    /**
     * The builder writes these Bundle keys and injectFragmentArguments_ reads them, so renaming
     * one string without the other leaves the matching field unset.
     */
    public static final String ARG_COUPON_ITEMS = "mCouponItems";
    public static final String ARG_SKU_DETAIL = "skuDetail";
    private final OnViewChangedNotifier viewNotifier  =  new OnViewChangedNotifier();
    private View contentView_;

    /**
     * Must run while viewNotifier is the active notifier, because the static register call
     * attaches this fragment to whichever notifier is current; registered elsewhere, onViewChanged
     * would never be called for this instance.
     */
    private void setUpArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        // A field is overwritten only when its key is present, so a null Bundle or a missing key
        // leaves sku or coupons at whatever value they already hold.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(ARG_SKU_DETAIL)) {
                sku = ((SkuDetail) args_.getParcelable(ARG_SKU_DETAIL));
            }
            if (args_.containsKey(ARG_COUPON_ITEMS)) {
                coupons = args_.getParcelableArrayList(ARG_COUPON_ITEMS);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up in the inflated view, and a missing id gives null; the click
        // listeners below are attached only to buttons that were actually found.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        View view = hasViews.internalFindViewById(R.id.iv_close);
        View tvBuy = hasViews.internalFindViewById(R.id.tv_buy);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCloseClick();
                }

            }
            );
        }
        if (tvBuy!= null) {
            tvBuy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBuyClick();
                }

            }
            );
        }
        // initViews runs last, so by then recyclerView is bound and both click listeners are
        // attached.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this fragment's notifier is active while its arguments and listeners are set up
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        setUpArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps registrations made after onCreate from landing on
        // this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // A view returned by super is used as it is; otherwise the layout is inflated with
            // attachToRoot false, because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_search_useful_coupon, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on every view creation, so bindings, listeners and initViews are
        // applied again whenever the view is recreated.
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Searches the view stored in onCreateView and returns null until that exists; unlike
     * internalFindViewById it does not go through getView().
     */
    public <T extends View>T l(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    public static SearchUsefulCouponFragmentBuilder builder() {
        return new SearchUsefulCouponFragmentBuilder();
    }

    public static class SearchUsefulCouponFragmentBuilder
        extends FragmentBuilder<SearchUsefulCouponFragmentBuilder, SearchUsefulCouponFragment>
    {


        @Override
        public SearchUsefulCouponFragment build() {
            // Always creates the concrete subclass, so argument injection and view binding take
            // place, though callers receive it typed as the base fragment.
            SearchUsefulCouponFragment_ fragment_ = new SearchUsefulCouponFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SearchUsefulCouponFragmentBuilder setCouponItems(ArrayList<CouponItem> couponItems) {
            args.putParcelableArrayList(ARG_COUPON_ITEMS, couponItems);
            return this;
        }

        public SearchUsefulCouponFragmentBuilder setSkuDetail(SkuDetail skuDetail) {
            args.putParcelable(ARG_SKU_DETAIL, skuDetail);
            return this;
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return getView() == null ? null : getView().<T>findViewById(id);
    }
}
