/*
 * Connects RegisterSetUserInformationFragment to its launch arguments and its profile-entry
 * layout. The builder's eleven setters fill an argument Bundle, and build() attaches it to a new
 * instance. onCreate registers the instance on its own notifier and copies each present key into a
 * field before the parent's onCreate runs. onCreateView keeps the root; onViewCreated then
 * triggers onViewChanged, which looks up sixteen views under that root, hooks the next button and
 * calls initViews last. Lookups return null until the root exists.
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

/**
 * Restores registration arguments into fields whose names differ from their keys, and wires
 * btn_next to onNextClick4.
 */
public final class RegisterSetUserInformationFragment_
    extends RegisterSetUserInformationFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Each constant names a Bundle key that a builder setter writes with the same literal;
     * changing one side alone makes restoreArguments skip that value.
     */
    public final static String KEY_VERIFY_CODE_TOKEN = "verifyCodeToken";
    public final static String KEY_WID = "wid";
    public final static String KEY_STEP_ORDER = "stepOrder";
    public final static String KEY_PLATFORM = "platform";
    public final static String KEY_COUNTRY = "country";
    public final static String KEY_MOBILE = "mobile";
    public final static String KEY_PASSWORD = "password";
    public final static String KEY_COUNTRY_INFO = "countryInfo";
    public final static String KEY_VERIFY_SUCCESS_INFO = "verifySuccessInfo";
    public final static String KEY_TXT_ORDER = "txtOrder";
    /**
     * The only int-valued key; it is written with putInt and read with getInt into type.
     */
    public final static String KEY_TXT_ACTION_BTN_ID = "txtActionBtnID";
    /**
     * Set by onCreateView; while it is null, every internalFindViewById call returns null.
     */
    private View rootView;
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    public static RegisterSetUserInformationFragmentBuilder builder() {
        return new RegisterSetUserInformationFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // make this fragment's notifier current while it registers itself
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        // Argument restore runs before super.onCreate, so the parent sees fields such as mode and
        // token already set.
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the earlier notifier back keeps later registrations from landing in this
        // fragment's helper.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so binding and initViews happen once the view is
        // in place.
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
        // Each field takes the view with that id under the root, or null if the layout lacks it;
        // for example the id nice_n fills verifiedIcon.
        avatar = hasViews.internalFindViewById(R.id.avatar);
        verifiedIcon = hasViews.internalFindViewById(R.id.nice_n);
        croutonContainer = hasViews.internalFindViewById(R.id.croutonContainer);
        avatarContainer = hasViews.internalFindViewById(R.id.avatarContainer);
        addAvatarLayout = hasViews.internalFindViewById(R.id.ll_add_avatar);
        nickNameEditText = hasViews.internalFindViewById(R.id.nickNameEditText);
        genderContainer = hasViews.internalFindViewById(R.id.genderContainer);
        placeText = hasViews.internalFindViewById(R.id.place);
        placeContainer = hasViews.internalFindViewById(R.id.placeContainer);
        checkBoxAgree = hasViews.internalFindViewById(R.id.checkbox_agree);
        agreementView = hasViews.internalFindViewById(R.id.agreement);
        mainContainer = hasViews.internalFindViewById(R.id.mainContainer);
        fragmentFrame = hasViews.internalFindViewById(R.id.fragment_frame);
        maleCheckBox = hasViews.internalFindViewById(R.id.checkbox_male);
        femaleCheckBox = hasViews.internalFindViewById(R.id.checkbox_female);
        checkBoxContainer = hasViews.internalFindViewById(R.id.checkboxContainer);
        View view_btnNext = hasViews.internalFindViewById(R.id.btn_next);
        {
            // Without btn_next in the layout, no listener is set and onNextClick4 is not reached by
            // a tap.
            if (view_btnNext!= null) {
                view_btnNext.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RegisterSetUserInformationFragment_.this.onNextClick4();
                    }

                });
            }
        }
        // Last step, so initViews sees all sixteen fields and the click listener already assigned.
        initViews();
    }

    private void setUp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    /**
     * Keys map to differently named fields: verifyCodeToken to token, stepOrder to mode, mobile to
     * nickNameSource, countryInfo to sourceO, verifySuccessInfo to sourceP, txtOrder to sourceQ
     * and txtActionBtnID to type. Only present keys overwrite, so a missing Bundle or key leaves
     * the field as initialised.
     */
    private void restoreArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(KEY_VERIFY_CODE_TOKEN)) {
                token = args_.getString(KEY_VERIFY_CODE_TOKEN);
            }
            if (args_.containsKey(KEY_WID)) {
                wid = args_.getString(KEY_WID);
            }
            if (args_.containsKey(KEY_STEP_ORDER)) {
                mode = args_.getString(KEY_STEP_ORDER);
            }
            if (args_.containsKey(KEY_PLATFORM)) {
                platform = args_.getString(KEY_PLATFORM);
            }
            if (args_.containsKey(KEY_COUNTRY)) {
                country = args_.getString(KEY_COUNTRY);
            }
            if (args_.containsKey(KEY_MOBILE)) {
                // The mobile argument is stored in nickNameSource.
                nickNameSource = args_.getString(KEY_MOBILE);
            }
            if (args_.containsKey(KEY_PASSWORD)) {
                password = args_.getString(KEY_PASSWORD);
            }
            if (args_.containsKey(KEY_COUNTRY_INFO)) {
                sourceO = args_.getString(KEY_COUNTRY_INFO);
            }
            if (args_.containsKey(KEY_VERIFY_SUCCESS_INFO)) {
                sourceP = args_.getString(KEY_VERIFY_SUCCESS_INFO);
            }
            if (args_.containsKey(KEY_TXT_ORDER)) {
                sourceQ = args_.getString(KEY_TXT_ORDER);
            }
            if (args_.containsKey(KEY_TXT_ACTION_BTN_ID)) {
                // Present only when setTxtActionBtnId was called; otherwise type keeps its prior
                // value.
                type = args_.getInt(KEY_TXT_ACTION_BTN_ID);
            }
        }
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the parent's view unchanged while keeping it for lookups.
        return rootView = super.onCreateView(inflater, container, savedInstanceState);
    }

    public static class RegisterSetUserInformationFragmentBuilder
            extends FragmentBuilder<RegisterSetUserInformationFragmentBuilder, RegisterSetUserInformationFragment> {

        @Override
        public RegisterSetUserInformationFragment build() {
            RegisterSetUserInformationFragment_ fragment_ = new RegisterSetUserInformationFragment_();
            // Values set here reach the fields only when the fragment's onCreate runs
            // restoreArguments.
            fragment_.setArguments(args);
            return fragment_;
        }

        public RegisterSetUserInformationFragmentBuilder setCountry(String country) {
            args.putString("country", country);
            return this;
        }

        public RegisterSetUserInformationFragmentBuilder setCountryInfo(String countryInfo) {
            args.putString("countryInfo", countryInfo);
            return this;
        }

        public RegisterSetUserInformationFragmentBuilder setMobile(String mobile) {
            args.putString("mobile", mobile);
            return this;
        }

        public RegisterSetUserInformationFragmentBuilder setPassword(String password) {
            args.putString("password", password);
            return this;
        }

        public RegisterSetUserInformationFragmentBuilder setPlatform(String platform) {
            args.putString("platform", platform);
            return this;
        }

        public RegisterSetUserInformationFragmentBuilder setStepOrder(String stepOrder) {
            // Read back into mode, not into a field named stepOrder.
            args.putString("stepOrder", stepOrder);
            return this;
        }

        public RegisterSetUserInformationFragmentBuilder setTxtActionBtnId(int txtActionBtnId) {
            args.putInt("txtActionBtnID", txtActionBtnId);
            return this;
        }

        public RegisterSetUserInformationFragmentBuilder setTxtOrder(String txtOrder) {
            args.putString("txtOrder", txtOrder);
            return this;
        }

        public RegisterSetUserInformationFragmentBuilder setVerifyCodeToken(String verifyCodeToken) {
            // Read back into token.
            args.putString("verifyCodeToken", verifyCodeToken);
            return this;
        }

        public RegisterSetUserInformationFragmentBuilder setVerifySuccessInfo(String verifySuccessInfo) {
            args.putString("verifySuccessInfo", verifySuccessInfo);
            return this;
        }

        public RegisterSetUserInformationFragmentBuilder setWid(String wid) {
            // Read back into wid under the same key.
            args.putString("wid", wid);
            return this;
        }

    }

}
