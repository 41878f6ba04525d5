/*
 * Subclass that binds PayDepositDebtFragment's views and arguments for AndroidAnnotations. In
 * onCreate it registers itself on its own notifier and reads accountData from the arguments; once
 * the view exists, onViewChanged binds the title, description and pay button, wires the button to
 * onPayClick and runs initViews. The builder writes accountData under the key that loadArguments
 * reads.
 */
package com.quaronia.main.shop.honestaccount.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.honestaccount.data.AccountData;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class PayDepositDebtFragment_
    extends PayDepositDebtFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Must match the key the builder writes, or accountData stays null.
     */
    public final static String ARG_ACCOUNT_DATA = "accountData";
    private View contentView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void registerListeners(Bundle bundle_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(ARG_ACCOUNT_DATA)) {
                // Read once during onCreate, before any view exists, so initViews and onPayClick
                // see it.
                accountData = args_.getParcelable(ARG_ACCOUNT_DATA);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        titleView = ((TextView) finder.internalFindViewById(R.id.tv_title));
        descView = ((TextView) finder.internalFindViewById(R.id.tv_desc));
        View view_btn_pay = finder.internalFindViewById(R.id.btn_pay);
        // The same looked-up view serves as the button field and as the click target below.
        payButton = ((Button) view_btn_pay);
        if (view_btn_pay!= null) {
            view_btn_pay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PayDepositDebtFragment_.this.onPayClick();
                }

            });
        }
        // initViews runs last because it needs descView and payButton to be bound.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerListeners registers on whichever notifier is current, so this instance's
        // notifier is swapped in around the parent's onCreate and the previous one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the fragment's layout when the parent supplies no view, so the
        // lookups have a root.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_pay_deposit_debt, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return ((T) contentView.findViewById(id));
    }

    public static PayDepositDebtFragment_.PayDepositDebtFragmentBuilder builder() {
        return new PayDepositDebtFragment_.PayDepositDebtFragmentBuilder();
    }

    public static class PayDepositDebtFragmentBuilder
        extends FragmentBuilder<PayDepositDebtFragment_.PayDepositDebtFragmentBuilder, PayDepositDebtFragment>
    {


        @Override
        public PayDepositDebtFragment build() {
            // Returns the subclass, typed as the parent, so binding and argument loading take
            // place.
            PayDepositDebtFragment_ fragment_ = new PayDepositDebtFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PayDepositDebtFragment_.PayDepositDebtFragmentBuilder accountData(AccountData accountData) {
            args.putParcelable("accountData", accountData);
            return this;
        }

    }

}
