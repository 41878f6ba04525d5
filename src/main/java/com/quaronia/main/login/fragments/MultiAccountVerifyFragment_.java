/*
 * Connects MultiAccountVerifyFragment to its arguments and its send button. builder() stores
 * country, phoneNumber, loginInfo and platform in a Bundle, and build() returns this subclass with
 * it; onCreate copies the keys that are present into the parent's fields. After inflation,
 * onViewCreated notifies onViewChanged, which binds btn_phone_verify to onSendClicked and then
 * calls initViews.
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

public final class MultiAccountVerifyFragment_ extends MultiAccountVerifyFragment
        implements HasViews, OnViewChangedListener {
    /**
     * Set in onCreateView and used only by internalFindViewById, which returns null before
     * inflation.
     */
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * The builder writes through these constants, so the keys it stores match the ones
     * loadArguments reads.
     */
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_PHONE_NUMBER = "phoneNumber";
    public static final String KEY_LOGIN_INFO = "loginInfo";
    public static final String KEY_PLATFORM = "platform";

    public static VerifyFragmentBuilder builder() {
        return new VerifyFragmentBuilder();
    }

    private void initAnnotationsAndArgs(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.loadArguments();
    }

    /**
     * A field is overwritten only when its key is present, so an omitted argument stays null and
     * requestVerifyCode falls back to the SMS request or sends nothing.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(KEY_COUNTRY)) {
                country = args.getString(KEY_COUNTRY);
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
        View phoneVerifyButton = rootView.internalFindViewById(R.id.btn_phone_verify);
        // If the layout lacks the button, no click is bound, but initViews still runs.
        if (phoneVerifyButton != null) {
            phoneVerifyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MultiAccountVerifyFragment_.this.onSendClicked();
                }
            });
        }

        MultiAccountVerifyFragment_.this.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in initAnnotationsAndArgs goes to this instance's notifier, and the
        // previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.initAnnotationsAndArgs(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment, its registered listener, after the base class has
        // handled the view.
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

    public static class VerifyFragmentBuilder extends FragmentBuilder<VerifyFragmentBuilder, MultiAccountVerifyFragment> {

        public VerifyFragmentBuilder country(String country) {
            this.args.putString(KEY_COUNTRY, country);
            return this;
        }

        public VerifyFragmentBuilder loginInfo(String loginInfo) {
            this.args.putString(KEY_LOGIN_INFO, loginInfo);
            return this;
        }

        public VerifyFragmentBuilder phoneNumber(String phoneNumber) {
            this.args.putString(KEY_PHONE_NUMBER, phoneNumber);
            return this;
        }

        public VerifyFragmentBuilder platform(String platform) {
            this.args.putString(KEY_PLATFORM, platform);
            return this;
        }

        @Override
        public MultiAccountVerifyFragment build() {
            // Returning the subclass is what makes argument loading and the button binding happen
            // for the built fragment.
            MultiAccountVerifyFragment_ fragment = new MultiAccountVerifyFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
