/*
 * Subclass that binds BidCouponDialog's annotated view fields to the inflated layout and then
 * calls initViews. During onCreate it registers itself with its own view-change notifier. After
 * onViewCreated, that notifier calls onViewChanged, which looks up each view by id and runs the
 * setup. BidCouponDialog.show creates its dialog through this builder, so the dialog it shows is
 * this subclass.
 */
package com.quaronia.main.shop.bid.v3.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class BidCouponDialog_ extends BidCouponDialog implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.bgView = hasViews.internalFindViewById(R.id.bg_view);
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.cancelButton = (ImageView) hasViews.internalFindViewById(R.id.btn_cancel);
        this.tipsView = (TextView) hasViews.internalFindViewById(R.id.tv_tips);
        this.couponList = (RecyclerView) hasViews.internalFindViewById(R.id.rv_bid_type);
        this.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around registration and super.onCreate, and the previous
        // one is then restored, so the registration lands on this dialog's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Uses the base dialog's view if it returns one; otherwise it inflates the coupon dialog
        // layout without attaching it, because the fragment manager attaches the returned view.
        this.rootView = super.onCreateView(inflater, parent, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bid_coupon_dialog, parent, false);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after rootView is stored, so the lookups in onViewChanged find the views.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static BidCouponDialog_.BidCouponDialogBuilder builder() {
        return new BidCouponDialog_.BidCouponDialogBuilder();
    }

    private void registerViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    public static class BidCouponDialogBuilder extends FragmentBuilder<BidCouponDialogBuilder, BidCouponDialog> {

        @Override
        public BidCouponDialog build() {
            BidCouponDialog_ fragment_ = new BidCouponDialog_();
            // The builder's collected arguments become the fragment's arguments.
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
