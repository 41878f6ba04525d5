/*
 * Subclass that wires the annotated fragment at runtime: it reads the fragment arguments, binds
 * the views, attaches the next-button click and then runs `initViews`. In `onCreate` it loads the
 * arguments and registers itself for view-change notification. `onViewCreated` then triggers
 * `onViewChanged`, which binds every view before calling `initViews`, so that setup always sees
 * non-null fields when the layout has them. A nested builder creates instances with their
 * arguments bundle.
 */
package com.quaronia.main.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.views.listview.AreaCodeTextView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SetAccountAndPasswordFragment_ extends SetAccountAndPasswordFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    /**
     * Notifier private to this instance. It is installed as the current notifier while `onCreate`
     * runs, so registration attaches to it.
     */
    private final OnViewChangedNotifier viewChangedHelper_ = new OnViewChangedNotifier();

    public static final String STEP_ORDER = "stepOrder";

    public static final String PLATFORM = "platform";

    public static final String COUNTRY = "country";

    public static final String MOBILE = "mobile";

    public static final String PASSWORD = "password";

    public static final String COUNTRY_INFO = "countryInfo";

    public static final String VERIFY_SUCCESS_INFO = "verifySuccessInfo";

    public static final String TXT_ORDER = "txtOrder";

    /**
     * The key string here is "txtActionBtnID", and the builder writes the same literal, so the
     * argument round-trips.
     */
    public static final String TXT_ACTION_BTN_ID = "txtActionBtnID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier, registers, loads arguments, runs the parent's
        // `onCreate`, and then restores the previous notifier so other instances are unaffected.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedHelper_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    /**
     * Copies only the keys present in the bundle. Absent keys, or a null bundle, leave the field
     * defaults such as `country` = "1" in place.
     */
    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(STEP_ORDER)) {
                stepOrder = args_.getString(STEP_ORDER);
            }
            if (args_.containsKey(PLATFORM)) {
                platform = args_.getString(PLATFORM);
            }
            if (args_.containsKey(COUNTRY)) {
                country = args_.getString(COUNTRY);
            }
            if (args_.containsKey(MOBILE)) {
                mobile = args_.getString(MOBILE);
            }
            if (args_.containsKey(PASSWORD)) {
                password = args_.getString(PASSWORD);
            }
            if (args_.containsKey(COUNTRY_INFO)) {
                countryInfo = args_.getString(COUNTRY_INFO);
            }
            if (args_.containsKey(VERIFY_SUCCESS_INFO)) {
                verifySuccessInfo = args_.getString(VERIFY_SUCCESS_INFO);
            }
            if (args_.containsKey(TXT_ORDER)) {
                txtOrder = args_.getString(TXT_ORDER);
            }
            if (args_.containsKey(TXT_ACTION_BTN_ID)) {
                txtActionBtnId = args_.getInt(TXT_ACTION_BTN_ID);
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        mobileEdit = (EditText) finder.internalFindViewById(com.quaronia.main.R.id.mobile);
        passwordEdit = (EditText) finder.internalFindViewById(com.quaronia.main.R.id.password);
        areaCodeView = (AreaCodeTextView) finder.internalFindViewById(com.quaronia.main.R.id.area_code_view);
        agreeCheckBox = (CheckBox) finder.internalFindViewById(com.quaronia.main.R.id.checkbox_agree);
        loginInfoView = (TextView) finder.internalFindViewById(com.quaronia.main.R.id.tv_login_info);
        View nextButton = finder.internalFindViewById(com.quaronia.main.R.id.btn_next);
        // A layout without `btn_next` simply gets no click handler.
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetAccountAndPasswordFragment_.this.onNextClicked();
                }
            });
        }
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers `onViewChanged` once the parent has finished its own view setup.
        viewChangedHelper_.notifyViewChanged(this);
    }

    public static SetAccountAndPasswordFragmentBuilder newBuilder() {
        return new SetAccountAndPasswordFragmentBuilder();
    }

    /**
     * Collects arguments in a bundle under the same keys `loadArguments` reads and attaches them
     * to a new subclass instance.
     */
    public static class SetAccountAndPasswordFragmentBuilder
            extends FragmentBuilder<SetAccountAndPasswordFragmentBuilder,
            SetAccountAndPasswordFragment> {

        @Override
        public SetAccountAndPasswordFragment build() {
            // The instance created is always this subclass, so the argument loading and view
            // binding above take effect.
            SetAccountAndPasswordFragment_ fragment_ =
                    new SetAccountAndPasswordFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SetAccountAndPasswordFragmentBuilder withCountry(String country) {
            args.putString("country", country);
            return this;
        }

        public SetAccountAndPasswordFragmentBuilder withCountryInfo(String countryInfo) {
            args.putString("countryInfo", countryInfo);
            return this;
        }

        public SetAccountAndPasswordFragmentBuilder withMobile(String mobile) {
            args.putString("mobile", mobile);
            return this;
        }

        public SetAccountAndPasswordFragmentBuilder withPassword(String password) {
            args.putString("password", password);
            return this;
        }

        public SetAccountAndPasswordFragmentBuilder withPlatform(String platform) {
            args.putString("platform", platform);
            return this;
        }

        public SetAccountAndPasswordFragmentBuilder withStepOrder(String stepOrder) {
            args.putString("stepOrder", stepOrder);
            return this;
        }

        public SetAccountAndPasswordFragmentBuilder withTxtActionBtnId(int txtActionBtnId) {
            args.putInt("txtActionBtnID", txtActionBtnId);
            return this;
        }

        public SetAccountAndPasswordFragmentBuilder withTxtOrder(String txtOrder) {
            args.putString("txtOrder", txtOrder);
            return this;
        }

        public SetAccountAndPasswordFragmentBuilder withVerifySuccessInfo(String verifySuccessInfo) {
            args.putString("verifySuccessInfo", verifySuccessInfo);
            return this;
        }
    }
}
