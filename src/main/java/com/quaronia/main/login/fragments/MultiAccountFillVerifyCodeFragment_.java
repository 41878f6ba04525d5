/*
 * Connects MultiAccountFillVerifyCodeFragment to its arguments and views. builder() collects the
 * five string arguments into a Bundle, and build() returns this subclass with that Bundle
 * attached; onCreate copies the arguments into the parent's fields. After the layout is inflated,
 * onViewCreated triggers onViewChanged, which looks up the four view fields, attaches the
 * next-button click to onNextClicked and then calls initViews, so the fields are assigned before
 * initViews reads them.
 */
package com.quaronia.main.login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class MultiAccountFillVerifyCodeFragment_ extends MultiAccountFillVerifyCodeFragment implements HasViews, OnViewChangedListener {
    /**
     * Set in onCreateView and used only by internalFindViewById; before inflation every lookup
     * returns null.
     */
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * The builder writes the same literal strings as these keys, so a key changed here must also
     * change there.
     */
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_COUNTRY_INFO = "countryInfo";
    public static final String KEY_PHONE_NUMBER = "phoneNumber";
    public static final String KEY_LOGIN_INFO = "loginInfo";
    public static final String KEY_PLATFORM = "platform";

    public static FillVerifyCodeFragmentBuilder builder() {
        return new FillVerifyCodeFragmentBuilder();
    }

    private void initAnnotationsAndArgs(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.loadArguments();
    }

    /**
     * A field is overwritten only when its key is present, so an omitted argument stays null; a
     * key stored with a null value also yields null.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(KEY_COUNTRY)) {
                country = args.getString(KEY_COUNTRY);
            }
            if (args.containsKey(KEY_COUNTRY_INFO)) {
                countryInfo = args.getString(KEY_COUNTRY_INFO);
            }
            if (args.containsKey(KEY_PHONE_NUMBER)) {
                phoneNumber = args.getString(KEY_PHONE_NUMBER);
            }
            if (args.containsKey(KEY_LOGIN_INFO)) {
                loginInfo = args.getString(KEY_LOGIN_INFO);
            }
            if (args.containsKey(KEY_PLATFORM)) {
                platform = args.getString(KEY_PLATFORM);
            }
        }

    }

    @Override
    public void onViewChanged(HasViews rootView) {
        // A view missing from the layout is assigned null; only the next button is null-checked
        // here.
        super.croutonContainer = rootView.internalFindViewById(R.id.common_crouton_container);
        super.verifyExpandMsg = rootView.internalFindViewById(R.id.verify_expand_msg);
        super.verificationCodeInput = rootView.internalFindViewById(R.id.verification_code);
        super.phoneText = rootView.internalFindViewById(R.id.tv_phone);
        View nextButton = rootView.internalFindViewById(R.id.btn_next);
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MultiAccountFillVerifyCodeFragment_.this.onNextClicked();
                }
            });
        }

        // initViews runs only after all view fields and the click listener are in place.
        MultiAccountFillVerifyCodeFragment_.this.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is installed while initAnnotationsAndArgs registers the
        // fragment, so the registration goes to it; the previous notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.initAnnotationsAndArgs(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the registered listener, this fragment, after the base class has
        // handled the new view.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = super.onCreateView(inflater, container, savedInstanceState);
    }

    public static class FillVerifyCodeFragmentBuilder extends FragmentBuilder<FillVerifyCodeFragmentBuilder, MultiAccountFillVerifyCodeFragment> {

        public FillVerifyCodeFragmentBuilder country(String country) {
            this.args.putString("country", country);
            return this;
        }

        public FillVerifyCodeFragmentBuilder countryInfo(String countryInfo) {
            this.args.putString("countryInfo", countryInfo);
            return this;
        }

        public FillVerifyCodeFragmentBuilder loginInfo(String loginInfo) {
            this.args.putString("loginInfo", loginInfo);
            return this;
        }

        public FillVerifyCodeFragmentBuilder phoneNumber(String phoneNumber) {
            this.args.putString("phoneNumber", phoneNumber);
            return this;
        }

        public FillVerifyCodeFragmentBuilder platform(String platform) {
            this.args.putString("platform", platform);
            return this;
        }

        @Override
        public MultiAccountFillVerifyCodeFragment build() {
            // Returning the subclass is what makes argument loading and view binding happen for
            // the built fragment.
            MultiAccountFillVerifyCodeFragment_ fragment = new MultiAccountFillVerifyCodeFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
