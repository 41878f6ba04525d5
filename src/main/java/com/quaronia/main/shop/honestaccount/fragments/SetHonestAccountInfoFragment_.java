/*
 * Subclass that wires up SetHonestAccountInfoFragment. onCreate makes its own notifier current,
 * registers itself, reads accountData from the arguments, then restores the previous notifier.
 * After onViewCreated the notifier calls onViewChanged, which binds the three text fields and the
 * checkbox and attaches click handlers. Those handlers toggle the agreement, open the notice and
 * submit the form, then initViews runs. The nested Builder creates this subclass with the argument
 * bundle, and its setter is named withAccountData.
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

public final class SetHonestAccountInfoFragment_ extends SetHonestAccountInfoFragment implements HasViews, OnViewChangedListener {
    /**
     * The key shared by withAccountData and readArguments.
     */
    public static final String ARG_ACCOUNT_DATA = "accountData";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Set in onCreateView. internalFindViewById returns null until then, so no view can be bound
     * earlier.
     */
    private View rootView;

    /**
     * Runs while this instance's notifier is current, so the listener registration lands on it.
     */
    private void bindViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    /**
     * accountData stays null without arguments or the key. The parent then shows a failure toast
     * on submit.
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
        // These fields are read by submitInfo and toggleAgree. A view missing from the layout
        // leaves its field null.
        shopNameEditText = finder.internalFindViewById(R.id.et_shop_name);
        shopLinkEditText = finder.internalFindViewById(R.id.et_shop_link);
        wxEditText = finder.internalFindViewById(R.id.et_wx);
        agreeCheckBox = finder.internalFindViewById(R.id.checkbox_agree);
        View view_tv_agree = finder.internalFindViewById(R.id.tv_agree);
        View view_tv_agree_info = finder.internalFindViewById(R.id.tv_agree_info);
        View view_iv_agree_arrow = finder.internalFindViewById(R.id.iv_agree_arrow);
        View view_btn_next = finder.internalFindViewById(R.id.btn_next);
        // Listeners are attached only to views that are found. A missing view simply gets no click
        // handling.
        if (null != view_tv_agree) {
            view_tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SetHonestAccountInfoFragment_.this.toggleAgree();
                }
            });
        }
        // The notice text and its arrow both open the seller notice.
        if (null != view_tv_agree_info) {
            view_tv_agree_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SetHonestAccountInfoFragment_.this.openAgreement();
                }
            });
        }
        if (null != view_iv_agree_arrow) {
            view_iv_agree_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SetHonestAccountInfoFragment_.this.openAgreement();
                }
            });
        }
        // The next button runs the parent's validation and join request.
        if (null != view_btn_next) {
            view_btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SetHonestAccountInfoFragment_.this.submitInfo();
                }
            });
        }
        // Runs after all the bindings, so initViews sees a complete view set.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are loaded before super.onCreate, and the previous notifier is put back
        // afterwards. This keeps the swap limited to this instance's creation.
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
        // Falls back to inflating this layout, not attached to the container, when the parent
        // gives no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_set_honest_account_info, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged only after the view tree exists.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static SetHonestAccountInfoFragment_.Builder builder() {
        return new SetHonestAccountInfoFragment_.Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        // The cast is unchecked, so the caller's target type decides the result.
        return (T) rootView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<SetHonestAccountInfoFragment_.Builder, SetHonestAccountInfoFragment> {
        @Override
        public SetHonestAccountInfoFragment build() {
            // Always builds this subclass, so the wiring runs, but returns it as the parent type.
            SetHonestAccountInfoFragment_ fragment_ = new SetHonestAccountInfoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SetHonestAccountInfoFragment_.Builder withAccountData(AccountData accountData) {
            // Stores the data as a Parcelable under the key readArguments looks for.
            args.putParcelable(ARG_ACCOUNT_DATA, accountData);
            return this;
        }
    }
}
