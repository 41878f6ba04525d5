/*
 * Adds argument reading and view binding to the coupon dialog. onCreate registers this fragment
 * with a notifier and copies isForDiscount and batch from the arguments. onCreateView inflates
 * fragment_select_coupon when the parent returns no view. onViewCreated then fires onViewChanged,
 * which binds the title, list and cancel button and calls initViews. The builder puts its values
 * into the arguments bundle, so they survive recreation.
 */
package com.quaronia.main.shop.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SelectCouponFragment_ extends SelectCouponFragment
        implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that the registration in restoreArguments attaches to this
        // fragment's notifier; the previous one is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        restoreArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView runs there is no view to search, so lookups return null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_select_coupon, container, false);
        }
        return rootView;
    }

    /**
     * The bundle passed in is ignored; values come from getArguments, which the framework keeps
     * across recreation.
     */
    private void restoreArguments(Bundle fragmentArgs) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, and through it initViews, each time a view is created.
        this.viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static SelectCouponFragment_.SelectCouponFragmentBuilder builder() {
        return new SelectCouponFragment_.SelectCouponFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        {
            View view = hasViews.internalFindViewById(R.id.tv_cancel);
            // The cancel button dismisses the dialog without calling the listener.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SelectCouponFragment_.this.dismissDialog();
                    }
                });
            }
        }
        initViews();
    }

    private void injectFragmentArguments() {
        Bundle args = getArguments();
        // Missing keys leave the defaults: false for isForDiscount and null for batch.
        if (args != null) {
            if (args.containsKey("isForDiscount")) {
                isForDiscount = args.getBoolean("isForDiscount");
            }
            if (args.containsKey("batch")) {
                batch = args.getString("batch");
            }
        }
    }

    public static class SelectCouponFragmentBuilder
            extends FragmentBuilder<SelectCouponFragmentBuilder, SelectCouponFragment> {

        @Override
        public SelectCouponFragment build() {
            return buildFragment();
        }

        public SelectCouponFragment buildFragment() {
            SelectCouponFragment_ fragment = new SelectCouponFragment_();
            // The builder's bundle becomes the arguments, which injectFragmentArguments reads
            // back.
            fragment.setArguments(args);
            return fragment;
        }

        public SelectCouponFragment_.SelectCouponFragmentBuilder setForDiscount(boolean isForDiscount) {
            args.putBoolean("isForDiscount", isForDiscount);
            return this;
        }

        public SelectCouponFragment_.SelectCouponFragmentBuilder setBatch(String batch) {
            args.putString("batch", batch);
            return this;
        }
    }
}
