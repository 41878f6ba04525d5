/*
 * Subclass of the verification fragment in the AndroidAnnotations style. It copies fragment
 * arguments into fields, binds views by id and then calls setupViews. onCreate installs this
 * instance's view-change notifier and registers the fragment as its listener. onViewCreated later
 * fires that notifier, which calls onViewChanged, so views are found and setupViews runs each time
 * a view is created. The nested builder packs arguments into a Bundle and creates this subclass.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterMobileVerifyCodeFragmentV3_ extends RegisterMobileVerifyCodeFragmentV3
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is made current only while it registers itself. The previous
        // one is restored after super.onCreate, so other classes keep their notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = getArguments();
        // Only keys that are present are copied, and missing keys leave the field unchanged.
        // Copying happens before super.onCreate, so the parent class already sees the values.
        if (args != null) {
            if (args.containsKey("country")) {
                this.country = args.getString("country");
            }
            if (args.containsKey("mobile")) {
                this.mobile = args.getString("mobile");
            }
            if (args.containsKey("platform")) {
                this.platform = args.getString("platform");
            }
            if (args.containsKey("password")) {
                this.password = args.getString("password");
            }
            if (args.containsKey("countryInfo")) {
                this.countryInfo = args.getString("countryInfo");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because contentView_ is only
        // set between those two calls.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept so internalFindViewById can search it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public final void onDestroyView() {
        // The reference is cleared so no lookup reaches a destroyed view.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fires onViewChanged on this fragment, which binds the views and runs setupViews.
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static FragmentV3Builder builder() {
        return new FragmentV3Builder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // An id that is not in the layout gives null, and setupViews uses codeEdit, mobileText,
        // submitButton and agreementText directly.
        this.codeEdit = (EditText) hasViews.internalFindViewById(R.id.verify_phone_et);
        this.mobileText = (TextView) hasViews.internalFindViewById(R.id.verify_code_phone_title);
        this.submitButton = (Button) hasViews.internalFindViewById(R.id.verify_phone_submit_btn);
        this.containerLayout = (LinearLayout) hasViews.internalFindViewById(R.id.container);
        this.agreementText = (TextView) hasViews.internalFindViewById(R.id.bind_mobile_tips_text);
        setupViews();
    }

    public static final class FragmentV3Builder extends FragmentBuilder<FragmentV3Builder,
            RegisterMobileVerifyCodeFragmentV3> {

        @Override
        public final RegisterMobileVerifyCodeFragmentV3 build() {
            // args holds every value added through the with* methods.
            RegisterMobileVerifyCodeFragmentV3_ fragment_ = new RegisterMobileVerifyCodeFragmentV3_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each with* key must match the key that onCreate reads back.
         */
        public final FragmentV3Builder withCountry(String country) {
            args.putString("country", country);
            return this;
        }

        public final FragmentV3Builder withMobile(String mobile) {
            args.putString("mobile", mobile);
            return this;
        }

        public final FragmentV3Builder withPassword(String password) {
            args.putString("password", password);
            return this;
        }

        public final FragmentV3Builder withCountryInfo(String countryInfo) {
            args.putString("countryInfo", countryInfo);
            return this;
        }

    }
}
