/*
 * Drives a registration screen that collects a phone account, an area code and a password,
 * validates them, and requests a registration verification code. setupViews wires the listeners,
 * sets the title from platform, fills the area code from a saved preference or the default, and
 * builds the tappable agreement text. onNextClick applies the same length and character rules that
 * updateNextButtonState uses to color the button. When the number and countryCode disagree, it
 * asks CountryCodeManager to confirm; otherwise it sends country, mobile and platform through
 * VerifyCodeRequest with a RegisterResultCallback. A country picked on another screen comes back
 * through onActivityResult, which updates countryCode, the area code views and
 * countryCodeSelected.
 */
package com.quaronia.main.register.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.activities.VerifyCodeActivity;
import com.quaronia.main.views.listview.AreaCodeView;
import com.quaronia.nicevideo.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.AreaCodeCallback;
import unnamed.AreaCodeClickListener;
import unnamed.AccountTextWatcher;
import de.keyboardsurfer.android.widget.crouton.Configuration;
import com.quaronia.ui.animationUtils.AnimationType;
import unnamed.CountryCodeCallback;
import unnamed.CountryCodeManager;
import unnamed.CountryRowClickListener;
import de.keyboardsurfer.android.widget.crouton.Style;
import unnamed.DeviceInfoUtils;
import unnamed.ErrorReporter;
import unnamed.EventTracker;
import unnamed.InputClickListener;
import unnamed.InputFocusListener;
import unnamed.LoginListener;
import unnamed.PasswordTextWatcher;
import unnamed.PreferenceUtils;
import unnamed.RegisterResultCallback;
import com.quaronia.ui.animationUtils.ViewAnimator;
import unnamed.VerifyCodeRequest;

@EFragment
public class SetAccountAndPasswordFragmentV3
        extends TitledFragment {

    /**
     * Sign-up source key, such as mobile or weixin. It selects the title in setupViews and is
     * passed on with the code request. It must be non-null before setupViews runs, because a
     * switch on a null String throws NullPointerException.
     */
    @FragmentArg
    protected String platform;

    @ViewById
    public EditText accountInput;
    @ViewById
    public TextView areaCodeText;
    @ViewById
    public EditText passwordInput;
    @ViewById
    public AreaCodeView areaCodeView;
    @ViewById
    public ImageView clearIcon;
    @ViewById
    protected LinearLayout countryLayout;
    @ViewById
    protected TextView agreementText;

    /**
     * When true, setupViews restores the area code from the saved preference instead of using the
     * default.
     */
    public boolean useSavedCountry = false;
    /**
     * Country code sent as the country parameter. It starts at 1 and changes only when the country
     * picker returns a result.
     */
    public String countryCode = "1";
    /**
     * Full picker entry made of space-separated tokens: the first token feeds the area code view
     * and the second feeds the label.
     */
    private String countryInfo;

    /**
     * Set once the user has picked a country, which turns off the first mismatch test in
     * onNextClick.
     */
    private boolean countryCodeSelected = false;
    private boolean submitting = false;

    /**
     * Held weakly so the fragment does not keep its activity reachable. It stays null when the
     * activity does not implement LoginListener.
     */
    private WeakReference<LoginListener> listenerRef;

    /**
     * Each listener receives this fragment so it can call back into it.
     */
    private View.OnClickListener areaCodeClickListener = new AreaCodeClickListener(this);

    private View.OnClickListener inputClickListener = new InputClickListener(this);

    private View.OnFocusChangeListener inputFocusListener = new InputFocusListener(this);

    private TextWatcher passwordTextWatcher = new PasswordTextWatcher(this);

    private View.OnClickListener countryClickListener = new CountryRowClickListener(this);

    /**
     * Clickable span over the agreement words; a tap opens the agreement page in
     * WebViewActivityV2.
     */
    final class AgreementSpan extends ClickableSpan {
        private SetAccountAndPasswordFragmentV3 fragment;

        public AgreementSpan(String text) {
            super();
            this.fragment = SetAccountAndPasswordFragmentV3.this;
        }


        @Override
        public final void updateDrawState(final TextPaint ds) {
            // getResources needs an attached fragment, so the color is applied only while added.
            // The underline is removed either way.
            if (isAdded()) {
                ds.setColor(getResources().getColor(R.color.set_account_and_password_fragment_v3_color_4));
            }
            ds.setUnderlineText(false);
        }

        @Override
        public final void onClick(View view) {
            // Clears any shown alert before leaving for the web screen.
            Crouton.clearCroutonsForActivity(this.fragment.getActivity());
            final Intent intent = new Intent(this.fragment.getActivity(), WebViewActivityV2.class);
            intent.putExtra("title", this.fragment.getString(R.string.set_account_and_password_fragment_v3_string_2));
            intent.putExtra("url", "http://www.example-app.example/agreement");
            this.fragment.startActivity(intent);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.set_account_and_password_fragment_v3, inflater, container);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast throws ClassCastException when the host activity does not implement
            // LoginListener. The failure is reported and listenerRef stays null.
            listenerRef = new WeakReference<>((LoginListener) activity);
        } catch (ClassCastException e) {
            ErrorReporter.report(new Exception(activity.toString() + " must implementonUserLoginListener"));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void goBack() {
        super.goBack();
        // Hides the keyboard that setupViews opened for accountInput.
        DeviceInfoUtils.hideKeyboard(getActivity(), accountInput);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 2 is the country picker. data must carry country and an info string
                // with at least one space, or the split below throws.
                case 2:
                    countryCodeSelected = true;
                    countryCode = data.getStringExtra("country");
                    String info = data.getStringExtra("info");
                    // info is split on spaces: token 0 goes to the area code view and token 1 to
                    // the label. For info "X +1", the view gets X and the label shows +1.
                    String areaCode = info.split(" ")[0];
                    areaCodeView.setAreaCode(areaCode);
                    areaCodeText.setText(info.split(" ")[1]);
                    countryInfo = info;
                    // The choice is stored in CountryCodeManager, and the account field is updated
                    // through AppUtils.applyAreaCode with the new area code.
                    CountryCodeManager.getInstance().setSelectedCountryInfo(info);
                    AppUtils.applyAreaCode(accountInput, areaCodeView.getAreaCode());
                    break;
                default:
                    break;

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Checks the inputs in a fixed order and stops at the first failure, shaking the field at
     * fault and showing an alert. The code request goes out only when every check passes, the
     * country codes agree and actionBtn is enabled.
     */
    @Override
    public final void onNextClick() {
        Crouton.clearCroutonsForActivity(getActivity());
        // Refreshes the button colors from the current inputs before validating.
        updateNextButtonState();
        String areaCode = areaCodeView.getAreaCode();
        String password = passwordInput.getText().toString();
        // Spaces are stripped, so the account is checked by its other characters alone: "123 456"
        // counts as length 6.
        String account = accountInput.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(account)) {
            ViewAnimator.AnimationBuilder composer = ViewAnimator.with(AnimationType.SHAKE);
            composer.duration(1000L);
            composer.playOn(accountInput);
            showMessage(R.string.set_account_and_password_fragment_v3_message_3);
            return;
        }

        // Under the default area code (the one setupViews sets when no saved country is used), the
        // account must be exactly 11 characters; any other area code needs at least 6. For
        // example, 10 characters fail under the default but pass elsewhere.
        if (areaCode.contains(getString(R.string.set_account_and_password_fragment_v3_string)) && account.length() != 11) {
            EventTracker.onEvent("NI-CELL_ERROR-REGISTER");
            ViewAnimator.AnimationBuilder composer = ViewAnimator.with(AnimationType.SHAKE);
            composer.duration(1000L);
            composer.playOn(accountInput);
            showMessage(R.string.set_account_and_password_fragment_v3_message_2);
            return;
        }

        if (!areaCode.contains(getString(R.string.set_account_and_password_fragment_v3_string)) && account.length() < 6) {
            EventTracker.onEvent("NI-CELL_ERROR-REGISTER");
            ViewAnimator.AnimationBuilder composer = ViewAnimator.with(AnimationType.SHAKE);
            composer.duration(1000L);
            composer.playOn(accountInput);
            showMessage(R.string.set_account_and_password_fragment_v3_message_2);
            return;
        }

        // The number does not fit the chosen country code; let the user confirm it first.
        if ((!countryCodeSelected
                && account.substring(0, 1).equals("1")
                && account.length() == 11
                && !countryCode.equals("1"))
                || (account.length() != 11 && countryCode.equals("1"))) {

            // CountryCodeManager needs a context for its confirmation. Without an activity, the
            // case is reported and nothing else happens.
            if (getActivity() == null) {
                ErrorReporter.report(new Exception("CONFIRM_COUNTRY_CODE_WITH_NULL_CONTEXT_EXCEPTION"));
                return;
            }
            CountryCodeManager countryCodeManager = CountryCodeManager.getInstance();
            // Example: countryCode is still the initial 1 and 8 characters were typed under a
            // non-default area code. The second test holds, so confirmation is requested instead
            // of registering, and the password is not checked on this path.
            countryCodeManager.confirmCountryCode(getActivity(), account, new CountryCodeCallback(this));

        } else if (password.equals("")) {
            ViewAnimator.AnimationBuilder composer = ViewAnimator.with(AnimationType.SHAKE);
            composer.duration(1000L);
            composer.playOn(passwordInput);
            showMessage(R.string.set_account_and_password_fragment_v3_message);
        } else if (password.length() < 6 || password.length() > 16) {
            ViewAnimator.AnimationBuilder composer = ViewAnimator.with(AnimationType.SHAKE);
            composer.duration(1000L);
            composer.playOn(passwordInput);
            showMessage(R.string.set_account_and_password_fragment_v3_message_4);
        } else if (password.contains(" ")) {
            ViewAnimator.AnimationBuilder composer = ViewAnimator.with(AnimationType.SHAKE);
            composer.duration(1000L);
            composer.playOn(passwordInput);
            showMessage(R.string.set_account_and_password_fragment_v3_message_5);
        } else if (getActivity() != null && actionBtn.isEnabled()) {
            showLoading();

            VerifyCodeRequest request = new VerifyCodeRequest();
            // The callback keeps account and password for use when the code request returns.
            request.callback = new RegisterResultCallback(this, account, password);


            JSONObject params = new JSONObject();
            try {
                params.put("country", countryCode);
                params.put("mobile", account);
                params.put("check", "no");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sends the code request as a mobile registration, tagged with the sign-up platform.
            request.sendVerifyCode(params, VerifyCodeActivity.VerifyCodeType.MOBILE_REGISTER, platform);

        }
    }

    /**
     * Runs once the views are bound. The body runs only when both inputs are empty, so a call
     * while either field holds text leaves the title, listeners and area code as they were.
     */
    @AfterViews
    protected final void setupViews() {
        if (TextUtils.isEmpty(accountInput.getEditableText().toString())
                && TextUtils.isEmpty(passwordInput.getEditableText().toString())) {
            initTitleBar();
            setActionText(getString(R.string.register_set_private_account_activity_string));
            String bindTip = "";
            // Picks the title tip for the platform; unknown keys get the generic tip.
            switch (platform) {
                case "mobile":
                    bindTip = getString(R.string.set_account_and_password_fragment_v3_bind_tip_4);
                    break;
                case "weixin":
                    bindTip = getString(R.string.set_account_and_password_fragment_v3_bind_tip_7);
                    break;
                case "sina":
                    bindTip = getString(R.string.set_account_and_password_fragment_v3_bind_tip_6);
                    break;
                case "tencent":
                    bindTip = getString(R.string.set_account_and_password_fragment_v3_bind_tip_5);
                    break;
                case "facebook":
                    bindTip = getString(R.string.set_account_and_password_fragment_v3_bind_tip_2);
                    break;
                case "instagram":
                    bindTip = getString(R.string.set_account_and_password_fragment_v3_bind_tip_3);
                    break;
                default:
                    bindTip = getString(R.string.set_account_and_password_fragment_v3_bind_tip);
            }
            setTitle((CharSequence) bindTip);
            accountInput.setOnClickListener(this.inputClickListener);
            accountInput.setOnFocusChangeListener(this.inputFocusListener);
            accountInput.addTextChangedListener(new AccountTextWatcher(this, accountInput));
            passwordInput.setOnClickListener(this.inputClickListener);
            passwordInput.addTextChangedListener(this.passwordTextWatcher);
            passwordInput.setTypeface(Typeface.SANS_SERIF);
            DeviceInfoUtils.showKeyboard(getActivity(), accountInput);
            accountInput.setFocusable(true);
            accountInput.setFocusableInTouchMode(true);
            accountInput.requestFocus();
            countryLayout.setOnClickListener(this.countryClickListener);
            // The saved value uses the same space-separated form as a picker result. The default
            // resource is used when nothing was saved.
            if (useSavedCountry) {
                countryInfo = PreferenceUtils.getString(
                        "key_register_selected_countryinfo",
                        getString(R.string.set_account_and_password_fragment_v3_country_info));
                areaCodeView.setAreaCode(countryInfo.split(" ")[0]);
                areaCodeText.setText(countryInfo.split(" ")[1]);
            } else {
                countryInfo = getString(R.string.set_account_and_password_fragment_v3_country_info);
                // Default country: a fixed label and area code, with countryInfo taken from the
                // default resource.
                areaCodeText.setText("+86");
                areaCodeView.setAreaCode(getString(R.string.set_account_and_password_fragment_v3_string));
            }
            this.areaCodeView.initView();
            this.areaCodeView.setIsOnlyShowCountryName(true);
            this.areaCodeView.setOnClickListener(this.areaCodeClickListener);
            this.areaCodeView.setUserAreaCodeAudo(new AreaCodeCallback(this));

            try {
                // Only under the default area code, a device number starting with +86 is placed in
                // the account field without those three characters. Any exception is printed, and
                // the field is left as it was.
                if (areaCodeView.getAreaCode().contains(getString(R.string.set_account_and_password_fragment_v3_string))) {
                    String mobileNumber = DeviceInfoUtils.getPhoneNumber(NiceApplication.getApplication());
                    if (mobileNumber.startsWith("+86")) {
                        accountInput.setText(mobileNumber.substring(3));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            // A transparent highlight keeps the span from flashing when tapped.
            // LinkMovementMethod, set below, is what routes taps to the ClickableSpan.
            agreementText.setHighlightColor(getResources().getColor(android.R.color.transparent));
            String agreementString = getString(R.string.set_account_and_password_fragment_v3_agreement_string);
            // The lead text is drawn in gray through an HTML font tag, followed by a space and
            // then the clickable agreement words spanning their whole string.
            agreementText.setText(Html.fromHtml("<font color=#999999>" + agreementString + "</font>"));
            agreementText.append(" ");
            String agreementArray = getString(R.string.set_account_and_password_fragment_v3_agreement_array);
            SpannableString ss = new SpannableString(agreementArray);
            ss.setSpan(new AgreementSpan(agreementArray), 0, agreementArray.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            agreementText.append(ss);
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            // Sets the initial button colors from the inputs, which may have been prefilled above.
            updateNextButtonState();
        }
    }

    /**
     * Replaces any current alert with one that lasts 3600000 ms (one hour), so in practice it
     * stays until the next clear. Nothing is shown when activityRef is null, and any exception is
     * printed and dropped.
     */
    public final void showMessage(int messageId) {
        try {
            Crouton.clearCroutonsForActivity(getActivity());
            Configuration.Builder builder = new Configuration.Builder();
            builder.setDuration(3600000);
            builder.setInAnimation(R.anim.abc_slide_in_top);
            builder.setOutAnimation(R.anim.abc_slide_out_top);
            Configuration config = builder.build();
            if (activityRef != null) {
                Crouton.showText(
                        activityRef.get(),
                        getString(messageId),
                        Style.ALERT,
                        R.id.crouton_container, config);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recolors actionBtn only, without enabling or disabling it, using the same account and
     * password rules as onNextClick. With a valid account, a 7-character password gives the ready
     * colors and a 17-character one gives the not-ready colors.
     */
    private void updateNextButtonState() {
        boolean error = false;
        String account = accountInput.getText().toString().replaceAll(" ", "");
        String password = passwordInput.getText().toString();
        String areaCode = areaCodeView.getAreaCode();
        if (TextUtils.isEmpty(account) ||
                (areaCode.contains(getString(R.string.set_account_and_password_fragment_v3_string)) && account.length() != 11)
                ||
                (!areaCode.contains(getString(R.string.set_account_and_password_fragment_v3_string)) && account.length() < 6)) {
            error = true;
        }

        if (password.equals("")
                || password.length() < 6
                || password.length() > 16
                || password.contains(" ")) {
            error = true;
        }

        if (!error) {
            actionBtn.setTextColor(getResources().getColor(R.color.set_account_and_password_fragment_v3_color_2));
            actionBtn.setBackgroundColor(getResources().getColor(R.color.recommend_user_thumbnail_four_view_color));
        } else {
            actionBtn.setTextColor(getResources().getColor(R.color.set_account_and_password_fragment_v3_color_3));
            actionBtn.setBackgroundColor(getResources().getColor(R.color.set_account_and_password_fragment_v3_color));
        }
    }
}
