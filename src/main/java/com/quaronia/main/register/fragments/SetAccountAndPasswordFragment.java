/*
 * Runs the registration step where the user enters a phone number and password, checks them
 * locally, and then asks the server to send a registration verification code. Input comes from the
 * fragment arguments and the views. The country picker and area-code view update the shared
 * `country` and `countryInfo` fields. `onNextClicked` validates the input and calls
 * `checkPhoneNumberValid`, which sends `country` and `mobile`. On server code 0 it passes every
 * step field to the host activity's `ResultCallback`. Each validation outcome and server outcome
 * is reported through `trackRegisterResult` as an analytics event.
 */
package com.quaronia.main.register.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Country;
import com.quaronia.common.utils.PhoneNumberUtils;
import com.quaronia.main.R;
import com.quaronia.main.activities.ChooseCountryActivity_;
import com.quaronia.main.activities.VerifyCodeActivity;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.utils.CountryCheckDialog;
import com.quaronia.main.ui.AgreementSpan;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.listview.AreaCodeTextView;
import com.quaronia.ui.CroutonStyles;
import com.quaronia.ui.animationUtils.AnimationType;
import com.quaronia.ui.animationUtils.ViewAnimator;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.callback2.ResultCallback;
import app.login.PlatformName;
import phone.PhoneTextWatcher;
import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import io.reactivex.observers.DisposableSingleObserver;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment
public class SetAccountAndPasswordFragment extends TitledFragment {
    private static final String TAG = "SetAccAndPwdFra";
    // 从外部获取的参数
    @FragmentArg
    protected String stepOrder = "two";
    @FragmentArg
    protected String platform;
    /**
     * Country id sent to the server as the "country" parameter. `initViews` resets it to "1", and
     * it is later replaced by the area-code callback or the picker result.
     */
    @FragmentArg
    protected String country = "1";
    @FragmentArg
    protected String mobile;
    @FragmentArg
    protected String password;
    /**
     * `countryInfo` holds display text shaped "Name +prefix", because `onActivityResult` takes the
     * token after the first space as the area code.
     */
    @FragmentArg
    protected String countryInfo, verifySuccessInfo;
    @FragmentArg
    protected String txtOrder;
    @FragmentArg
    protected int txtActionBtnId;
    @ViewById(R.id.mobile)
    protected EditText mobileEdit;
    @ViewById(R.id.password)
    protected EditText passwordEdit;
    @ViewById(R.id.area_code_view)
    protected AreaCodeTextView areaCodeView;
    @ViewById(R.id.checkbox_agree)
    protected CheckBox agreeCheckBox;
    @ViewById(R.id.tv_login_info)
    protected TextView loginInfoView;
    /**
     * Wall-clock milliseconds of the latest `onResume`, refreshed every time the fragment resumes.
     */
    long resumeTime;
    /**
     * Becomes true only after the country picker returns `RESULT_OK`. It disables the first half
     * of the number/country mismatch check in `onNextClicked`.
     */
    private boolean countryChosen;
    private boolean areaCodeChecked;
    /**
     * Host activity, cast in `onAttach`, held weakly so the fragment does not keep it reachable.
     * It receives the success result and the re-login request.
     */
    private WeakReference<ResultCallback> userLoginListener;
    /**
     * Opens the country picker with request code 2, the code `onActivityResult` matches to read
     * the chosen country.
     */
    private final View.OnClickListener countryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Crouton.clearCroutonsForActivity(getActivity());
            Intent intent = new Intent(SetAccountAndPasswordFragment.this.getActivity(),
                    ChooseCountryActivity_.class);
            startActivityForResult(intent, 2);
        }
    };
    /**
     * Validates the number when the mobile field loses focus, using the same length rules as
     * `onNextClicked` but without the empty check or analytics. Any exception is printed and
     * swallowed.
     */
    private final View.OnFocusChangeListener mobileFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            try {
                Crouton.clearCroutonsForActivity(getActivity());
                if (!hasFocus) {
                    if (mobileEdit == null) {
                        return;
                    }
                    // Spaces are stripped before counting, so "138 0000 0000" counts as 11
                    // characters.
                    String mobile = mobileEdit.getText().toString().replaceAll(" ", "");
                    // The area-code test is a substring check for "+86": those numbers must have
                    // exactly 11 characters, and all other numbers need at least 6. An empty field
                    // fails either rule.
                    if (areaCodeView.getAreaCode().contains("+86") && mobile.length() != 11) {
                        ViewAnimator.with(AnimationType.SHAKE)
                                .duration(1000L)
                                .playOn(mobileEdit);
                        showErrorToast(R.string.phone_number_illegal);
                    } else if (!areaCodeView.getAreaCode().contains("+86") && mobile.length() < 6) {
                        ViewAnimator.with(AnimationType.SHAKE)
                                .duration(1000L)
                                .playOn(mobileEdit);
                        showErrorToast(R.string.phone_number_illegal);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Only dismisses visible croutons when a field is tapped; it does not change the keyboard.
     */
    private final View.OnClickListener hideKeyboardListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Crouton.clearCroutonsForActivity(getActivity());
        }
    };
    /**
     * Clears any error banner after each password edit, so a stale message disappears as soon as
     * the user types.
     */
    private final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            Crouton.clearCroutonsForActivity(getActivity());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    };

    /**
     * Shows a loading indicator, then requests a mobile-register verification code for the current
     * `country` and `mobile`. The observer below handles the reply and dismisses the loading
     * indicator in both `onSuccess` and `onError`.
     */
    @SuppressLint("AutoDispose")
    private void checkPhoneNumberValid() {
        this.showLoading();
        DisposableSingleObserver subscriber = new DisposableSingleObserver<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response) {
                dismissProgress();
                try {
                    // The reply's integer "code" selects the outcome. A missing key throws, and
                    // the catch below only logs it. Analytics record success only for code 0.
                    int code = response.getInt("code");
                    trackRegisterResult(code == 0);
                    if (code == 0) {
                        DebugUtils.log("Set account and password completely to RegisterMobileVerifyCodeActivity");
                        SysUtilsNew.hideSoftInput(getActivity(), mobileEdit);
                        // Passes every step field, including the values read by `onNextClicked`,
                        // to the host. The mobile number is stored locally under
                        // "register_mobile_num" after the callback returns.
                        ResultCallback callback = userLoginListener.get();
                        callback.onResult(stepOrder, platform, country, mobile, password, countryInfo, verifySuccessInfo);
                        LocalDataPrvdr.set("register_mobile_num", mobile);
                    } else if (code == 200105) {
                        // For code 200105, shows a non-cancelable dialog. The positive button
                        // hands the number to the host's `onError6`, and the negative button
                        // returns focus to the mobile field so the user can retype it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setCancelable(false);
                        builder.setTitle(R.string.tips);
                        builder.setMessage(R.string.bind_phone_failed_other);
                        builder.setPositiveButton(R.string.reLogin,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        userLoginListener.get().onError6(mobile);
                                    }
                                });
                        String restart = getString(R.string.please_enter_mobile_number_again);
                        builder.setNegativeButton(restart,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mobileEdit.setFocusable(true);
                                        mobileEdit.setFocusableInTouchMode(true);
                                        mobileEdit.requestFocus();
                                    }
                                });
                        builder.create().show();
                    } else if (code == 200100) {
                        // For code 200100, shakes the mobile field and shows the `phone_not_use`
                        // banner.
                        ViewAnimator.with(AnimationType.SHAKE)
                                .duration(1000L)
                                .playOn(mobileEdit);
                        showErrorToast(R.string.phone_not_use);
                    } else if (code == 200109) {
                        // For code 200109, shows a non-cancelable information dialog whose OK
                        // button only closes it.
                        AlertDialog.Builder builderAlready = new AlertDialog.Builder(getActivity());
                        builderAlready.setCancelable(false);
                        builderAlready.setTitle(getString(R.string.tips))
                                .setMessage(R.string.verify_num_too_much);
                        builderAlready.setPositiveButton(getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                            }
                                        });
                        builderAlready.create().show();
                    } else {
                        // Any other code is only logged, and the user sees nothing beyond the
                        // dismissed loading indicator.
                        DebugUtils.log(new Exception(" CheckPhoneNumberValid failed! code=" + code));
                    }

                } catch (Exception e) {
                    dismissProgress();
                    e.printStackTrace();
                    DebugUtils.log(e);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                SetAccountAndPasswordFragment.this.dismissProgress();
                showErrorToast(R.string.network_error);
                DebugUtils.log(throwable);
                trackRegisterResult(false);
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("country", country);
            params.put("mobile", mobile);
            // "check" is always sent as "no" from this screen.
            params.put("check", "no");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request type and `platform` are passed alongside the JSON parameters, and the reply
        // is delivered to the observer built above.
        UserInfoProvider.sendVerifyCode(params, VerifyCodeActivity.VerifyCodeType.MOBILE_REGISTER, platform)
                .subscribe(subscriber);
    }


    /**
     * 添加同意用户协议以及隐私政策的文字
     */
    private void appendAgreementLinks() {
        // Appends to whatever text the view already holds, building "agree ", the user agreement
        // link, a separator, and the privacy policy link.
        loginInfoView.append("同意 ");
        SpannableString spannableUserAgreement = new SpannableString("《用户服务协议》");
        AgreementSpan spanUserAgreement = new AgreementSpan(getResources().getColor(R.color
                .main_color), false, true, getString(R.string.nice_url));
        // The span covers the whole bracketed label, so any character of it opens the URL from the
        // string resource.
        spannableUserAgreement.setSpan(spanUserAgreement, 0, spannableUserAgreement.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        loginInfoView.append(spannableUserAgreement);
        loginInfoView.append("、");
        SpannableString spannablePrivacyAgreement = new SpannableString("《隐私政策》");
        AgreementSpan spanPrivacyAgreement = new AgreementSpan(getResources().getColor(R.color
                .main_color), false, true, getString(R.string.nice_privacy_url));
        spannablePrivacyAgreement.setSpan(spanPrivacyAgreement, 0,
                spannablePrivacyAgreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        loginInfoView.append(spannablePrivacyAgreement);
        // Without `LinkMovementMethod` the view does not forward taps to the spans, and the links
        // would not respond.
        loginInfoView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 判断是否已经同意协议
     * 用户协议以及隐私政策
     *
     * @return 是否已经选中
     */
    private boolean isAgreementChecked() {
        // Besides returning the checkbox state, it shows a toast asking the user to accept both
        // agreements whenever the box is unchecked.
        boolean isAgreementChecked = agreeCheckBox.isChecked();
        if (!isAgreementChecked) {
            ToastUtils.show("请先勾选页面下方的\"同意《用户服务协议》以及《隐私政策》\"");
        }
        return isAgreementChecked;
    }

    /**
     * 检测不规范的平台参数
     *
     * @param logPlatform 日志参数中的平台值
     */
    private void logPlatformIfInvalid(String logPlatform) {
        try {
            // An empty display name or the literal "NULL" (any case) is logged together with the
            // raw argument and the stored "login_platform" value for comparison.
            if (TextUtils.isEmpty(logPlatform)
                    || logPlatform.equalsIgnoreCase("NULL")) {
                DebugUtils.log(new Exception("SetAccountAndPasswordFragment Platform Value Error. "
                        + "FragmentArg platform=" + this.platform
                        + ",   Log params platform=" + logPlatform
                        + ",   LocalDataPrvdr platform=" + LocalDataPrvdr.get("login_platform")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads both fields and checks them in order: the number is non-empty, the number has a valid
     * length for its area code, the number matches the country, the password is non-empty, the
     * password has 6 to 16 characters, and the password has no spaces. The first failure shakes
     * the field, shows a banner and records a failed attempt. Only when every check passes, the
     * activity is attached, and the agreement box is ticked does it send the request.
     */
    @Click(R.id.btn_next)
    protected void onNextClicked() {
        Crouton.clearCroutonsForActivity(getActivity());
        KeyboardUtils.hideSoftInput(getActivity());

        // The field values overwrite the `password` and `mobile` arguments. These are the values
        // `checkPhoneNumberValid` sends and hands to the host.
        password = passwordEdit.getText().toString();
        mobile = mobileEdit.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(mobile)) {
            ViewAnimator.with(AnimationType.SHAKE)
                    .duration(1000L)
                    .playOn(mobileEdit);
            showErrorToast(R.string.please_enter_mobile_phone);
            trackRegisterResult(false);
            return;
        } else if (areaCodeView.getAreaCode().contains("+86") && mobile.length() != 11) {
            ViewAnimator.with(AnimationType.SHAKE)
                    .duration(1000L)
                    .playOn(mobileEdit);
            showErrorToast(R.string.phone_number_illegal);
            trackRegisterResult(false);
            return;
        } else if (!areaCodeView.getAreaCode().contains("+86") && mobile.length() < 6) {
            ViewAnimator.with(AnimationType.SHAKE)
                    .duration(1000L)
                    .playOn(mobileEdit);
            showErrorToast(R.string.phone_number_illegal);
            trackRegisterResult(false);
            return;
        }
        // 手机号与国家码不符时，提示确认国家
        if ((!this.countryChosen) && this.mobile.substring(0, 1).equals("1") &&
                (this.mobile.length() == 11)
                && ((this.country != null) && !this.country.equals("1"))
                || ((this.mobile.length() != 11) &&
                (this.country != null) && this.country.equals("1"))) {
            // Because && binds tighter than ||, this branch runs when an unchosen country is not
            // "1" and the number is 11 characters starting with "1" (e.g. "13800000000" with
            // country "44"). It also runs when country is "1" and the number is not 11 characters
            // (e.g. "4155550"), even after a country was picked.
            if (getActivity() == null) {
                DebugUtils.log(new Exception("CONFIRM_COUNTRY_CODE_WITH_NULL_CONTEXT_EXCEPTION"));
                return;
            }
            // Lets the user either reopen the picker (request code 2) or submit anyway through
            // `onActionClick`. The attempt is already recorded as failed before the user chooses.
            CountryCheckDialog.getInstance().show(getActivity(), this.mobile, new CountryCheckDialog.CheckCallback() {
                @Override
                public void onCountryChecked() {
                    if (getActivity() == null) {
                        return;
                    }
                    Intent intent = new Intent(SetAccountAndPasswordFragment.this.getActivity(),
                            ChooseCountryActivity_.class);
                    SetAccountAndPasswordFragment.this.startActivityForResult(intent, 2);
                }

                @Override
                public void submit() {
                    onActionClick();
                }
            });
            trackRegisterResult(false);
            return;
        } else if (password.isEmpty()) {
            //监测密码为空
            ViewAnimator.with(AnimationType.SHAKE)
                    .duration(1000L)
                    .playOn(passwordEdit);
            showErrorToast(R.string.input_pwd);
            trackRegisterResult(false);
            return;
        } else if (!(password.length() >= 6 && password.length() <= 16)) {
            //监测密码长度是否合法
            ViewAnimator.with(AnimationType.SHAKE)
                    .duration(1000L)
                    .playOn(passwordEdit);
            // Length must be 6 to 16 inclusive: "abc12" (5) and a 17-character password are both
            // rejected here.
            showErrorToast(R.string.pwd_format_error);
            trackRegisterResult(false);
            return;
        } else if (password.contains(" ")) {
            //监测密码中是否有空格
            ViewAnimator.with(AnimationType.SHAKE)
                    .duration(1000L)
                    .playOn(passwordEdit);
            showErrorToast(R.string.the_password_cant_contain_spaces);
            trackRegisterResult(false);
            return;
        } else {
            //都没问题
            if (getActivity() != null && isAgreementChecked()) {
                // When the agreement box is unticked, only the toast from `isAgreementChecked` is
                // shown and no failure event is recorded.
                checkPhoneNumberValid();
            }
        }
    }


    /**
     * Replaces any current banner with this message in the activity's `popup_container`. The
     * banner is shown only while `activityRef` is set, and exceptions are printed and ignored.
     */
    public void showErrorToast(int resId) {
        try {
            Crouton.clearCroutonsForActivity(getActivity());
            // 60 * 60 * 1000 = 3,600,000 ms, so the banner effectively stays until typing, focus
            // changes, taps or another banner clear it.
            int duration = 60 * 60 * 1000;
            Configuration configuration = new Configuration.Builder().setDuration(duration).setInAnimation(R
                    .anim.abc_slide_in_top).setOutAnimation(R.anim.abc_slide_out_top).build();
            if (this.activityRef != null) {
                Crouton.showText(this.activityRef.get(), getString(resId), CroutonStyles.INFO, R
                        .id.popup_container, configuration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Skips all setup, including listeners, the agreement links and the analytics event, when
     * either field already contains text.
     */
    @AfterViews
    protected void initViews() {

        if (!TextUtils.isEmpty(mobileEdit.getEditableText().toString()) || !TextUtils.isEmpty
                (this.passwordEdit.getEditableText().toString())) {
            return;
        }
        // Overwrites any `country` or `countryInfo` passed as arguments with the "1" default and
        // its prefix string.
        countryInfo = getString(R.string.chinese_phone_prefix);
        country = "1";
        initTitleBar();
        appendAgreementLinks();
        mobileEdit.setOnClickListener(hideKeyboardListener);
        passwordEdit.setOnClickListener(hideKeyboardListener);
        // Clears banners on every edit. The formatting in `PhoneTextWatcher` is applied only while
        // the area code contains "+86".
        mobileEdit.addTextChangedListener(new PhoneTextWatcher(mobileEdit) {
            @Override
            public void afterTextChanged(Editable s) {
                Crouton.clearCroutonsForActivity(getActivity());
                if (areaCodeView.getAreaCode().contains("+86")) {
                    super.afterTextChanged(s);
                }
            }
        });
        passwordEdit.addTextChangedListener(passwordWatcher);
        mobileEdit.setOnFocusChangeListener(mobileFocusListener);
        areaCodeView.setOnlyShowCountryCode(true);
        areaCodeView.setOnClickListener(countryClickListener);
        // When the area-code view reports a country, it stores the id and builds `countryInfo` as
        // "Name +prefix", the shape `onActivityResult` later splits.
        areaCodeView.setUserAreaCodeAudo(new AreaCodeTextView.CountryCallback() {

            @Override
            public void onCountrySelected(Country country) {
                countryInfo = country.getName(getContext()) + " +" + String.valueOf(country.prefix);
                SetAccountAndPasswordFragment.this.country = country.id;
            }
        });
        // 打开键盘
        try {
            // The field is made focusable before focus is requested so the soft keyboard can open
            // on it immediately. Failures here are ignored.
            mobileEdit.setFocusable(true);
            mobileEdit.setFocusableInTouchMode(true);
            mobileEdit.requestFocus();
            SysUtilsNew.showSoftInput(getActivity(), mobileEdit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Records that the screen was shown (key "80020") with the platform's display name
            // under "Sns".
            String logPlatform = PlatformName.toDisplayName(this.platform);
            HashMap<String, String> logMap = new HashMap<>();
            logMap.put("Sns", logPlatform);
            logAction("80020", logMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard only after the parent's back handling has run.
     */
    @Override
    public void goBack() {
        super.goBack();
        SysUtilsNew.hideSoftInput(this.getActivity(), this.mobileEdit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than `RESULT_OK` return early and never reach `super.onActivityResult`.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 2:
                        this.countryChosen = true;
                        // Marks the country as explicitly chosen, which turns off the first half
                        // of the mismatch check in `onNextClicked`.
                        this.country = data.getStringExtra("country");
                        this.countryInfo = data.getStringExtra("info");
                        // Takes the second space-separated token of "info": "Name +44" gives
                        // "+44".
                        this.areaCodeView.setAreaCode(countryInfo.split(" ")[1]);
                        CountryCheckDialog.getInstance().setCountry(this.countryInfo);
                        // Reformats the typed number for the newly chosen area code.
                        PhoneNumberUtils.formatPhoneNumber(this.mobileEdit, this.areaCodeView.getAreaCode());
                        break;
                    default:
                        break;
                }
                break;
            default:
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement `ResultCallback`, the cast throws, the failure is
            // only logged, and `userLoginListener` keeps its previous value.
            this.userLoginListener = new WeakReference<>((ResultCallback) context);
        } catch (ClassCastException e) {
            DebugUtils.log(new Exception(context + " must implementonUserLoginListener"));
        }
    }

    @Override
    public void onDetach() {
        // Both fields are hidden from the soft keyboard before the parent detaches the fragment.
        SysUtilsNew.hideSoftInput(this.getActivity(), this.mobileEdit);
        SysUtilsNew.hideSoftInput(this.getActivity(), this.passwordEdit);
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = Calendar.getInstance().getTimeInMillis();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return this.inflateLayout(R.layout.fragment_set_account_and_password, inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Records one registration attempt (key "80021") with the platform display name and "Yes" or
     * "No" for the outcome. An invalid platform name is also logged first.
     */
    private void trackRegisterResult(boolean isBindSuccess) {
        try {
            String logPlatform = PlatformName.toDisplayName(this.platform);
            logPlatformIfInvalid(logPlatform);
            HashMap<String, String> recordMap = new HashMap<>();
            recordMap.put("Sns", logPlatform);
            recordMap.put("Status", isBindSuccess ? "Yes" : "No");
            logAction("80021", recordMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions from the analytics agent are printed and dropped, so logging never interrupts the
     * registration flow.
     */
    private void logAction(String key, HashMap hashMap) {
        try {
            NiceLogAgent.onActionEventByWorker(getContext(), key, hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
