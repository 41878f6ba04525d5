/*
 * Subclass that does the wiring the parent's AndroidAnnotations annotations ask for. In onCreate
 * it swaps in its own notifier, registers itself as listener, reads accountData from the
 * arguments, then restores the previous notifier. onCreateView keeps or inflates the root view.
 * onViewCreated fires the notifier, which calls onViewChanged to bind fields, attach click
 * handlers and run initViews. The nested Builder creates this subclass with an argument bundle.
 */
package com.quaronia.main.shop.honestaccount.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.shop.honestaccount.data.AccountData;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class PayHonestAccountDepositFragment_ extends PayHonestAccountDepositFragment implements HasViews, OnViewChangedListener {
    /**
     * The same key is used by the Builder to store the data and by readArguments to load it back.
     */
    public static final String ARG_ACCOUNT_DATA = "accountData";
    /**
     * Each instance has its own notifier. onCreate makes it current so the registration in
     * bindViewListener lands here.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Set in onCreateView. Until then internalFindViewById returns null.
     */
    private View rootView;

    /**
     * Registers with whatever notifier is current, which onCreate has just set to this instance's
     * own, then loads the arguments.
     */
    private void bindViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    /**
     * accountData stays null when there are no arguments or the key is missing. The parent's null
     * checks then turn submit into a failure toast.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_ACCOUNT_DATA)) {
                accountData = args.getParcelable(ARG_ACCOUNT_DATA);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Missing views leave the matching fields null. The clickable views below get listeners
        // only if they are found.
        depositNumView = finder.internalFindViewById(R.id.tv_deposit_num);
        agreeCheckBox = finder.internalFindViewById(R.id.checkbox_agree);
        View view_tv_agree = finder.internalFindViewById(R.id.tv_agree);
        View view_tv_agree_info = finder.internalFindViewById(R.id.tv_agree_info);
        View view_iv_agree_arrow = finder.internalFindViewById(R.id.iv_agree_arrow);
        View view_btn_confirm = finder.internalFindViewById(R.id.btn_confirm);
        if (null != view_tv_agree) {
            view_tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayHonestAccountDepositFragment_.this.toggleAgree();
                }
            });
        }
        // The notice text and its arrow both call openAgreement, so either one opens the seller
        // notice.
        if (null != view_tv_agree_info) {
            view_tv_agree_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayHonestAccountDepositFragment_.this.openAgreement();
                }
            });
        }
        if (null != view_iv_agree_arrow) {
            view_iv_agree_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayHonestAccountDepositFragment_.this.openAgreement();
                }
            });
        }
        // The confirm button leads into the parent's submit, with all its checks and the pay flow.
        if (null != view_btn_confirm) {
            view_btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayHonestAccountDepositFragment_.this.submit();
                }
            });
        }
        // initViews runs only after depositNumView is bound, so it can write the deposit amount.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so accountData is set before the parent
        // registers with EventBus. Restoring the previous notifier afterwards keeps other
        // components' registrations out of this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        bindViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Uses the parent's view if it makes one. Otherwise it inflates this layout without
        // attaching it, because the fragment manager adds it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pay_honest_account_deposit, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after super.onViewCreated, so the view tree exists when onViewChanged looks
        // up views and runs initViews.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static PayHonestAccountDepositFragment_.Builder builder() {
        return new PayHonestAccountDepositFragment_.Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<PayHonestAccountDepositFragment_.Builder, PayHonestAccountDepositFragment> {
        @Override
        public PayHonestAccountDepositFragment build() {
            // Builds this subclass so the wiring above runs, but returns it as the parent type.
            PayHonestAccountDepositFragment_ fragment_ = new PayHonestAccountDepositFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PayHonestAccountDepositFragment_.Builder accountData(
                AccountData accountData) {
            // Stores the data as a Parcelable under the key readArguments looks for.
            args.putParcelable(ARG_ACCOUNT_DATA, accountData);
            return this;
        }
    }
}
