package com.quaronia.main.shop.honestaccount.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.shop.honestaccount.data.AccountData;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Binds the accountData argument, the four inputs and the click handlers for
 * SetHonestAccountInfoFragment. Create it through builder().
 */
public final class SetHonestAccountInfoFragment_ extends SetHonestAccountInfoFragment implements ViewFinder, ViewChangeListener {
    public static final String ARG_ACCOUNT_DATA = "accountData";
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();
    private View rootView;

    private void bindViewListener(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_ACCOUNT_DATA)) {
                // Assigns only when the key is present. Otherwise submitInfo shows the failure
                // toast.
                accountData = args.getParcelable(ARG_ACCOUNT_DATA);
            }
        }
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        // Runs once the root view exists. Click targets are wired only if they are present in the
        // layout.
        shopNameEditText = finder.findViewById(R.id.et_shop_name);
        shopLinkEditText = finder.findViewById(R.id.et_shop_link);
        wxEditText = finder.findViewById(R.id.et_wx);
        agreeCheckBox = finder.findViewById(R.id.checkbox_agree);
        View view_tv_agree = finder.findViewById(R.id.tv_agree);
        View view_tv_agree_info = finder.findViewById(R.id.tv_agree_info);
        View view_iv_agree_arrow = finder.findViewById(R.id.iv_agree_arrow);
        View view_btn_next = finder.findViewById(R.id.btn_next);
        if (null != view_tv_agree) {
            view_tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p0) {
                    SetHonestAccountInfoFragment_.this.toggleAgree();
                }
            });
        }
        if (null != view_tv_agree_info) {
            view_tv_agree_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p0) {
                    SetHonestAccountInfoFragment_.this.openAgreement();
                }
            });
        }
        if (null != view_iv_agree_arrow) {
            view_iv_agree_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p0) {
                    SetHonestAccountInfoFragment_.this.openAgreement();
                }
            });
        }
        if (null != view_btn_next) {
            view_btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p0) {
                    SetHonestAccountInfoFragment_.this.submitInfo();
                }
            });
        }
        // Called after binding so it runs with the views in place.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current only around registration and super.onCreate, and the
        // previous one is restored afterwards.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        bindViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout here if the parent creates no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_set_honest_account_info, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits for the view, because findViewById returns null before onCreateView.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static SetHonestAccountInfoFragment_.Builder builder() {
        return new SetHonestAccountInfoFragment_.Builder();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Before the view exists, lookups return null instead of throwing.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<SetHonestAccountInfoFragment_.Builder, SetHonestAccountInfoFragment> {
        @Override
        public SetHonestAccountInfoFragment build() {
            // Always builds this subclass so the argument and bindings apply.
            SetHonestAccountInfoFragment_ fragment_ = new SetHonestAccountInfoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SetHonestAccountInfoFragment_.Builder withAccountData(AccountData accountData) {
            args.putParcelable(ARG_ACCOUNT_DATA, accountData);
            return this;
        }
    }
}
