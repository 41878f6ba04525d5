/*
 * Connects the annotated fragment to its arguments and views. onCreate copies each known argument
 * key into the inherited fields before the base onCreate runs. onCreateView keeps the root view so
 * internalFindViewById can search it, and onViewCreated fires onViewChanged, which binds four
 * views by id and then calls setupViews. The nested Builder stores the arguments in a Bundle, and
 * build returns this subclass so that these hooks are the ones that run.
 */
package com.quaronia.main.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterMobileVerifyCodeFragmentV3_ extends RegisterMobileVerifyCodeFragmentV3 implements HasViews, OnViewChangedListener {
    /**
     * Holds this instance's view-change listener, which onViewCreated notifies.
     */
    private final OnViewChangedNotifier stateHelper = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle bundle) {
        // The static notifier is swapped for stateHelper, so registering this listener attaches it
        // to stateHelper; the old notifier is restored after the base onCreate.
        OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(stateHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = getArguments();
        // Each key is copied only when it is present, so a missing key leaves its field unchanged;
        // null arguments skip the whole step.
        if (args != null) {
            if (args.containsKey("country")) {
                this.country = args.getString("country");
            }
            if (args.containsKey("password")) {
                this.password = args.getString("password");
            }
            if (args.containsKey("mobile")) {
                this.mobile = args.getString("mobile");
            }
            if (args.containsKey("platform")) {
                this.platform = args.getString("platform");
            }
            if (args.containsKey("countryInfo")) {
                this.countryInfo = args.getString("countryInfo");
            }
        }
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(helper);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups outside that window
        // find nothing.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // The root view is cleared before the base call, so no later lookup reaches the destroyed
        // view tree.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged runs each time a view is created, so setupViews always sees freshly bound
        // views.
        this.stateHelper.notifyViewChanged(this);
    }

    public final static Builder builder() {
        return new Builder();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // The ids differ from the field names: agreement, phone_text, container and btn_start fill
        // agreementText, phoneText, container and resendButton.
        this.agreementText = (TextView) finder.internalFindViewById(R.id.agreement);
        this.phoneText = (TextView) finder.internalFindViewById(R.id.phone_text);
        this.container = (LinearLayout) finder.internalFindViewById(R.id.container);
        this.resendButton = (Button) finder.internalFindViewById(R.id.btn_start);
        // setupViews runs only after all four fields are assigned, because it uses agreementText,
        // phoneText and resendButton.
        setupViews();
    }

    public static final class Builder extends FragmentBuilder<Builder, RegisterMobileVerifyCodeFragmentV3> {

        public Builder withCountry(String country) {
            this.args.putString("country", country);
            return this;
        }

        public Builder withPassword(String password) {
            this.args.putString("password", password);
            return this;
        }

        public Builder withMobile(String mobile) {
            this.args.putString("mobile", mobile);
            return this;
        }

        public Builder withCountryInfo(String countryInfo) {
            this.args.putString("countryInfo", countryInfo);
            return this;
        }

        public RegisterMobileVerifyCodeFragmentV3 build() {
            RegisterMobileVerifyCodeFragmentV3_ fragment = new RegisterMobileVerifyCodeFragmentV3_();
            // The Bundle filled by the with methods becomes the fragment arguments, which onCreate
            // reads back by the same keys.
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
