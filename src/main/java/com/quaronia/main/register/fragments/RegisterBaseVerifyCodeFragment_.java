/*
 * Binds the verify-code screen's views and its launch arguments into fields of
 * RegisterBaseVerifyCodeFragment. The builder stores up to five strings in an argument Bundle, and
 * build() attaches that Bundle to a new instance. In onCreate the instance registers with its own
 * notifier and copies those strings into phone, country, token, sns and location before the
 * parent's onCreate runs. onCreateView keeps the inflated root. onViewCreated then fires the
 * notifier, so onViewChanged looks up views under that root, assigns them and calls initViews
 * last.
 */
package com.quaronia.main.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class RegisterBaseVerifyCodeFragment_
    extends RegisterBaseVerifyCodeFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys that restoreArguments reads; each must equal the literal that the matching
     * builder setter writes, or the value is never restored.
     */
    public final static String KEY_MOBILE = "mobile";
    public final static String KEY_COUNTRY = "country";
    public final static String KEY_PASSWORD = "password";
    public final static String KEY_PLATFORM = "platform";
    public final static String KEY_COUNTRY_INFO = "countryInfo";
    /**
     * Root returned by the parent's onCreateView; it stays null until then, so every lookup made
     * before that returns null.
     */
    private View rootView;
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    public static RegisterBaseVerifyCodeFragmentBuilder builder() {
        return new RegisterBaseVerifyCodeFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // make this fragment's notifier current while it registers itself
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        // Registration and argument restore happen before super.onCreate, so the parent's onCreate
        // already sees the restored fields.
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back means later registrations made elsewhere no longer
        // land in viewChangeHelper.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so view binding and initViews happen only once
        // the root exists.
        viewChangeHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id absent from the layout leaves its field null; initViews is called last so it
        // sees all five assignments.
        croutonContainer = hasViews.internalFindViewById(R.id.crouton_container);
        verifyExpandMsg = hasViews.internalFindViewById(R.id.verify_expand_msg);
        popupContainer = hasViews.internalFindViewById(R.id.popup_container);
        phoneText = hasViews.internalFindViewById(R.id.tv_phone);
        verificationCode = hasViews.internalFindViewById(R.id.verification_code);
        initViews();
    }

    private void setUp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    /**
     * Only keys present in the Bundle overwrite a field, and a missing Bundle or key keeps the
     * field's current value; keys map to fields as mobile to phone, password to token, platform to
     * sns and countryInfo to location.
     */
    private void restoreArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(KEY_MOBILE)) {
                phone = args_.getString(KEY_MOBILE);
            }
            if (args_.containsKey(KEY_COUNTRY)) {
                country = args_.getString(KEY_COUNTRY);
            }
            if (args_.containsKey(KEY_PASSWORD)) {
                token = args_.getString(KEY_PASSWORD);
            }
            if (args_.containsKey(KEY_PLATFORM)) {
                sns = args_.getString(KEY_PLATFORM);
            }
            if (args_.containsKey(KEY_COUNTRY_INFO)) {
                location = args_.getString(KEY_COUNTRY_INFO);
            }
        }
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The assignment stores the root for internalFindViewById and returns the parent's view
        // unchanged.
        return rootView = super.onCreateView(inflater, container, savedInstanceState);
    }

    public static class RegisterBaseVerifyCodeFragmentBuilder
        extends FragmentBuilder<RegisterBaseVerifyCodeFragmentBuilder, RegisterBaseVerifyCodeFragment>
    {


        @Override
        public RegisterBaseVerifyCodeFragment build() {
            RegisterBaseVerifyCodeFragment_ fragment_ = new RegisterBaseVerifyCodeFragment_();
            // The builder's Bundle becomes the fragment's arguments, and restoreArguments reads it
            // back during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public RegisterBaseVerifyCodeFragmentBuilder setCountry(String country) {
            args.putString("country", country);
            return this;
        }

        public RegisterBaseVerifyCodeFragmentBuilder setCountryInfo(String countryInfo) {
            args.putString("countryInfo", countryInfo);
            return this;
        }

        public RegisterBaseVerifyCodeFragmentBuilder setMobile(String mobile) {
            args.putString("mobile", mobile);
            return this;
        }

        public RegisterBaseVerifyCodeFragmentBuilder setPassword(String password) {
            args.putString("password", password);
            return this;
        }

        public RegisterBaseVerifyCodeFragmentBuilder setPlatform(String platform) {
            args.putString("platform", platform);
            return this;
        }

    }

}
