/*
 * Wires RegisterMobileVerifyCodeFragment to its launch arguments and views. The builder's nine
 * setters write into an argument Bundle, and build() attaches that Bundle to a new instance.
 * During onCreate the instance registers for view callbacks and copies every present key into its
 * field, including the four values this step adds: stepOrder, verifySuccessInfo, txtOrder and
 * txtActionBtnID. onCreateView stores the root. onViewCreated then makes onViewChanged bind five
 * fields, attach a btn_next click listener that calls onNextClicked, and finally call initViews.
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

public final class RegisterMobileVerifyCodeFragment_
    extends RegisterMobileVerifyCodeFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys read by restoreArguments; they must stay equal to the literals the builder setters use,
     * for example setMobile writes mobile, which is read through KEY_MOBILE.
     */
    public final static String KEY_MOBILE = "mobile";
    public final static String KEY_COUNTRY = "country";
    public final static String KEY_PASSWORD = "password";
    public final static String KEY_PLATFORM = "platform";
    public final static String KEY_COUNTRY_INFO = "countryInfo";
    public final static String KEY_STEP_ORDER = "stepOrder";
    public final static String KEY_VERIFY_SUCCESS_INFO = "verifySuccessInfo";
    public final static String KEY_TXT_ORDER = "txtOrder";
    /**
     * The only key holding an int; it is written with putInt and read with getInt.
     */
    public final static String KEY_TXT_ACTION_BTN_ID = "txtActionBtnID";
    /**
     * Null until onCreateView returns, so lookups made before that yield null.
     */
    private View rootView;
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    public static RegisterMobileVerifyCodeFragmentBuilder builder() {
        return new RegisterMobileVerifyCodeFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // make this fragment's notifier current while it registers itself
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        // Arguments are restored before super.onCreate so the parent's onCreate sees them, and the
        // registration goes to viewChangeHelper because it was made current just above.
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the view source, after the parent has
        // handled the new view.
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
        croutonContainer = hasViews.internalFindViewById(R.id.crouton_container);
        verifyExpandMsg = hasViews.internalFindViewById(R.id.verify_expand_msg);
        popupContainer = hasViews.internalFindViewById(R.id.popup_container);
        phoneText = hasViews.internalFindViewById(R.id.tv_phone);
        // This overwrites the value set in RegisterMobileVerifyCodeFragment.onCreateView with the
        // same lookup under the stored root.
        verificationCode = hasViews.internalFindViewById(R.id.verification_code);
        View view_nextBtn = hasViews.internalFindViewById(R.id.btn_next);
        {
            // A layout without btn_next gets no listener, so tapping cannot reach onNextClicked.
            if (view_nextBtn!= null) {
                view_nextBtn.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RegisterMobileVerifyCodeFragment_.this.onNextClicked();
                    }

                });
            }
        }
        // Called after every field above is assigned, so initViews can use them; an id missing
        // from the layout leaves its field null.
        initViews();
    }

    private void setUp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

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
            if (args_.containsKey(KEY_STEP_ORDER)) {
                // A key stored with a null value is still present, so getString returns null and
                // replaces the default three.
                stepOrder = args_.getString(KEY_STEP_ORDER);
            }
            if (args_.containsKey(KEY_VERIFY_SUCCESS_INFO)) {
                verifySuccessInfo = args_.getString(KEY_VERIFY_SUCCESS_INFO);
            }
            if (args_.containsKey(KEY_TXT_ORDER)) {
                txtOrder = args_.getString(KEY_TXT_ORDER);
            }
            if (args_.containsKey(KEY_TXT_ACTION_BTN_ID)) {
                // If this key is absent, the int keeps its default of zero.
                txtActionBtnID = args_.getInt(KEY_TXT_ACTION_BTN_ID);
            }
        }
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = super.onCreateView(inflater, container, savedInstanceState);
    }

    public static class RegisterMobileVerifyCodeFragmentBuilder
        extends FragmentBuilder<RegisterMobileVerifyCodeFragmentBuilder, RegisterMobileVerifyCodeFragment>
    {


        @Override
        public RegisterMobileVerifyCodeFragment build() {
            RegisterMobileVerifyCodeFragment_ fragment_ = new RegisterMobileVerifyCodeFragment_();
            // The Bundle filled by the setters becomes the fragment's arguments, which
            // restoreArguments reads back.
            fragment_.setArguments(args);
            return fragment_;
        }

        public RegisterMobileVerifyCodeFragmentBuilder setCountry(String country) {
            args.putString("country", country);
            return this;
        }

        public RegisterMobileVerifyCodeFragmentBuilder setCountryInfo(String countryInfo) {
            args.putString("countryInfo", countryInfo);
            return this;
        }

        public RegisterMobileVerifyCodeFragmentBuilder setMobile(String mobile) {
            args.putString("mobile", mobile);
            return this;
        }

        public RegisterMobileVerifyCodeFragmentBuilder setPassword(String password) {
            args.putString("password", password);
            return this;
        }

        public RegisterMobileVerifyCodeFragmentBuilder setPlatform(String platform) {
            args.putString("platform", platform);
            return this;
        }

        public RegisterMobileVerifyCodeFragmentBuilder setStepOrder(String stepOrder) {
            args.putString("stepOrder", stepOrder);
            return this;
        }

        public RegisterMobileVerifyCodeFragmentBuilder setTxtActionBtnId(int txtActionBtnId) {
            // Stored with putInt to match the getInt read in restoreArguments.
            args.putInt("txtActionBtnID", txtActionBtnId);
            return this;
        }

        public RegisterMobileVerifyCodeFragmentBuilder setTxtOrder(String txtOrder) {
            args.putString("txtOrder", txtOrder);
            return this;
        }

        public RegisterMobileVerifyCodeFragmentBuilder setVerifySuccessInfo(String verifySuccessInfo) {
            args.putString("verifySuccessInfo", verifySuccessInfo);
            return this;
        }

    }

}
