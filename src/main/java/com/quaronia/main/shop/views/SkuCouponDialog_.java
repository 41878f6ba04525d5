/*
 * Fills in an AndroidAnnotations subclass of SkuCouponDialog that reads its arguments, inflates
 * its layout and binds views and clicks. In onCreate this instance is registered as the view
 * listener on its own notifier, and the key and coupon list are copied from the arguments before
 * super.onCreate runs. The previous notifier is restored afterwards. After onViewCreated, the
 * notifier calls onViewChanged, which looks up the views, attaches the click handlers and then
 * calls initViews. The nested builder writes the same argument keys that loadArguments reads back.
 */
package com.quaronia.main.shop.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.KeyCouponList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuCouponDialog_ extends SkuCouponDialog
    implements HasViews, OnViewChangedListener
{

    /**
     * The builder and loadArguments share this Bundle key, so renaming it on one side alone drops
     * the value.
     */
    public final static String ARG_KEY = "key";

    public final static String ARG_KEY_COUPON_LIST = "keyCouponList";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration inside restoreState attach
        // to it and not to whichever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence, and the fragment layout is inflated only
        // when that is null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view!= null) {
            rootView = view;
        } else {
            rootView = inflater.inflate(R.layout.fragment_sku_coupon_dialog, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns null until onCreateView has stored rootView, so lookups made before that find
     * nothing.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    private void restoreState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    /**
     * Each field is overwritten only when its key is present, so a missing key keeps the
     * superclass default.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(ARG_KEY)) {
                this.key = args.getString(ARG_KEY);
            }
            if (args.containsKey(ARG_KEY_COUPON_LIST)) {
                this.couponList = args.getParcelable(ARG_KEY_COUPON_LIST);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = hasViews.internalFindViewById(R.id.rl_container);
        btnGet = hasViews.internalFindViewById(R.id.btn_get);
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        couponRecycler = hasViews.internalFindViewById(R.id.rv_coupon);
        // The close icon is kept only as a local for its click listener, and each listener is
        // attached only when its view exists in the layout.
        View viewById = hasViews.internalFindViewById(R.id.iv_close);
        if (btnGet!= null) {
            btnGet.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onGetClicked();
                }
            });
        }
        if (viewById!= null) {
            viewById.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCloseClicked();
                }
            });
        }
        // Runs last, so initViews can rely on every field above having been assigned (possibly
        // null).
        initViews();
    }

    public static SkuCouponDialogBuilder builder() {
        return new SkuCouponDialogBuilder();
    }

    public static class SkuCouponDialogBuilder
        extends FragmentBuilder<SkuCouponDialogBuilder, SkuCouponDialog>
    {


        @Override
        public SkuCouponDialog build() {
            // A new instance receives the builder's argument Bundle, which loadArguments reads
            // during onCreate.
            SkuCouponDialog_ fragment_ = new SkuCouponDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SkuCouponDialogBuilder key(String key) {
            args.putString(ARG_KEY, key);
            return this;
        }

        public SkuCouponDialogBuilder couponList(KeyCouponList couponList) {
            args.putParcelable(ARG_KEY_COUPON_LIST, couponList);
            return this;
        }

    }

}
