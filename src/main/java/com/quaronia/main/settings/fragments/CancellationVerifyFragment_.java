/*
 * Subclass that adds argument injection, view binding and a fluent builder to
 * CancellationVerifyFragment. The builder puts up to three string arguments into a Bundle, and
 * onCreate copies them into the superclass fields. Once the view exists, onViewCreated fires the
 * instance notifier, which calls onViewChanged to look up views, wire the next button and then
 * call initViews. The fragment lifecycle sets the order: onCreateView stores contentView_, and
 * internalFindViewById reads it during onViewChanged.
 */
package com.quaronia.main.settings.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CancellationVerifyFragment_ extends CancellationVerifyFragment
        implements HasViews, OnViewChangedListener {

    public static final String ARG_COUNTRY = "country";

    public static final String ARG_COUNTRY_INFO = "countryInfo";

    public static final String ARG_PHONE_NUMBER = "phoneNumber";
    /**
     * Per-instance notifier; listeners registered while it is installed as the current notifier
     * are the ones told when this fragment's view is ready.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Runs inside onCreate while onViewChangedNotifier_ is installed, so the registration lands on
     * this fragment's own notifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A fragment built without arguments keeps its superclass field values, and so does each
        // field whose key is absent.
        if (args != null) {
            if (args.containsKey(ARG_COUNTRY)) {
                // The "country" argument is stored in ticket and "countryInfo" in location, as the
                // field names stand.
                ticket = args.getString(ARG_COUNTRY);
            }
            if (args.containsKey(ARG_COUNTRY_INFO)) {
                location = args.getString(ARG_COUNTRY_INFO);
            }
            if (args.containsKey(ARG_PHONE_NUMBER)) {
                phone = args.getString(ARG_PHONE_NUMBER);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is not in the inflated layout; only the button is
        // null-checked here.
        phoneText = hasViews.internalFindViewById(R.id.tv_phone);
        expandMsgView = hasViews.internalFindViewById(R.id.verify_expand_msg);
        codeEdit = hasViews.internalFindViewById(R.id.verification_code);
        View view_btn_next = hasViews.internalFindViewById(R.id.btn_next);
        if (view_btn_next != null) {
            view_btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CancellationVerifyFragment_.this.onNextClick();
                }
            });
        }
        // Runs after the fields above are assigned, so initViews can use them.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier for the duration of init_ and super.onCreate, then
        // restores the previous one so later registrations elsewhere are not attached here.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to the fixed layout when the superclass supplies no view; attachToRoot is
        // false because the fragment host adds the returned view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_cancellation_verify, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bindings run only after super.onViewCreated, once contentView_ from onCreateView is in
        // place.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has stored a view, every lookup returns null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    /**
     * Usage such as builder().withPhoneNumber(p).build(): each with* call puts one string into the
     * inherited args Bundle and returns the builder for chaining.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CancellationVerifyFragment> {

        @Override
        public CancellationVerifyFragment build() {
            CancellationVerifyFragment_ fragment_ = new CancellationVerifyFragment_();
            // Arguments are set before the fragment is attached; injectFragmentArguments_ reads
            // them back in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ withCountry(String country) {
            args.putString(ARG_COUNTRY, country);
            return this;
        }

        public FragmentBuilder_ withCountryInfo(String countryInfo) {
            args.putString(ARG_COUNTRY_INFO, countryInfo);
            return this;
        }

        public FragmentBuilder_ withPhoneNumber(String phoneNumber) {
            args.putString(ARG_PHONE_NUMBER, phoneNumber);
            return this;
        }
    }
}
