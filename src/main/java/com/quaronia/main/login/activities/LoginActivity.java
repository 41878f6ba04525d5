/*
 * Runs the phone-and-password login screen. After the views are bound, initViews wires the input
 * listeners, splits a stored "country,phone" pair to decide whether a saved account exists, and
 * asks the area-code view to resolve the country. submitLogin validates the phone, may open a
 * country-check dialog, then checks the password length and the network. It encrypts the password,
 * calls the base class requestLogin, and reacts to each callback outcome. The agreement checkbox
 * gates both the login button and link interception. A LoginSuccessEvent received over EventBus
 * closes the screen.
 */
package com.quaronia.main.login.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Country;
import com.quaronia.common.utils.CryptoUtils;
import com.quaronia.common.utils.PhoneNumberUtils;
import com.quaronia.main.R;
import com.quaronia.main.activities.ChooseCountryActivity_;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.CountryCheckDialog;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.ui.AgreementSpan;
import com.quaronia.main.utils.DeviceInfoUtils;
import com.quaronia.main.utils.LinkSpanHelper;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.main.views.listview.AreaCodeTextView;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.ui.animationUtils.AnimationType;
import com.quaronia.ui.animationUtils.ViewAnimator;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import phone.PhoneTextWatcher;
import events.LoginSuccessEvent;

@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseLoginActivity {
    private static final String TAG = "LoginActivity";

    /**
     * When this extra is non-empty, initViews puts it into the phone field and moves focus to the
     * password field 400 ms later.
     */
    @Extra
    protected String phoneNumber;

    /**
     * Static so other code can reach the latest instance; the weak reference lets a finished
     * screen be garbage collected.
     */
    public static WeakReference<Activity> currentActivity;

    /**
     * Result of splitting the stored pair on commas, with index 0 the country and index 1 the
     * phone. It is only read when noSavedAccount is false, which initViews sets only for exactly
     * two parts with a non-empty phone.
     */
    private String[] savedAccountParts;
    /**
     * Sent as the "country" request field. The value "1" selects the exact-11-digit rule in
     * submitLogin. onCountrySelected and the picker result (request code 3) replace it.
     */
    private String countryCode = "1";

    /**
     * Becomes true after a picker result or when the user confirms the check dialog; once true,
     * the no-saved-account branch of the dialog condition cannot fire again.
     */
    private boolean countryPicked;
    private boolean noSavedAccount = true;

    /**
     * Label forwarded to the verification screen. A picker result replaces it with text of the
     * same "name +code" shape, whose second space-separated token becomes the displayed area code.
     */
    private String countryInfo = "中国大陆 +86";

    /**
     * Adds a "title" query parameter only when the URL has none or an empty one, so an existing
     * title wins. Any parse failure returns the input URL unchanged.
     */
    private String buildUrlWithTitle(String url, String title) {
        try {
            Uri originUri = Uri.parse(url);
            Uri uri = originUri;
            if (TextUtils.isEmpty(originUri.getQueryParameter("title"))) {
                uri = originUri.buildUpon().appendQueryParameter("title", title).build();
            }
            url = uri.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    private void logLoginTapped(String version, String function) {
        Map<String, String> props = new HashMap<>();
        props.put("Version", version);
        props.put("Function_Tapped", function);
        props.put("From", "Exists_Account");
        NiceLogAgent.onActionDelayEventByWorker(this, "Login_Tapped", props);
    }

    /**
     * Builds two linked texts. In the checkbox label, each bracketed name gets a span over its
     * full length. In the bottom notice, LinkSpanHelper locates the two phrases inside the string
     * resource. Both views need LinkMovementMethod, otherwise the spans never receive taps.
     */
    private void setupAgreementText() {
        loginInfoView.append("同意 ");
        int mainColor = ContextCompat.getColor(this, R.color.main_color);
        SpannableString serviceText = new SpannableString("《用户服务协议》");
        serviceText.setSpan(new AgreementSpan(mainColor, false, true, buildUrlWithTitle(getString(R.string.nice_url), "用户服务协议")),
                0,
                serviceText.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        loginInfoView.append(serviceText);

        loginInfoView.append("以及");
        SpannableString policyText = new SpannableString("《登录政策》");
        policyText.setSpan(new AgreementSpan(mainColor, false, true, buildUrlWithTitle(getString(R.string.nice_login_privacy), "登录政策")),
                0,
                policyText.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        loginInfoView.append(policyText);

        loginInfoView.setMovementMethod(LinkMovementMethod.getInstance());

        String text = getString(R.string.login_page_bottom_agreement_privacy);
        SpannableString spanText = new SpannableString(text);
        LinkSpanHelper.setLinkSpan(text, "用户协议", spanText,
                new AgreementSpan(mainColor, false, false, buildUrlWithTitle(getString(R.string.nice_url), "用户协议")));
        LinkSpanHelper.setLinkSpan(text, "隐私政策", spanText,
                new AgreementSpan(mainColor, false, false, buildUrlWithTitle(getString(R.string.nice_privacy_url), "隐私政策")));

        privacyView.setText(spanText);
        privacyView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns the checkbox state and shows a toast when it is unchecked, so every caller that
     * gates on it also tells the user why nothing happened.
     */
    private boolean isAgreementChecked() {
        boolean ret = agreeCheckBox.isChecked();
        if (!ret) {
            Toaster.show("请先勾选\"同意《用户服务协议》以及《登录政策》\"");
        }
        return ret;
    }

    /**
     * Showing the input first and then making the field focusable and requesting focus lets the
     * keyboard target the password field; initViews posts this with a delay.
     */
    private void showPasswordKeyboard() {
        SysUtilsNew.showSoftInput(this, passwordView);
        passwordView.setFocusable(true);
        passwordView.setFocusableInTouchMode(true);
        passwordView.requestFocus();
    }

    /**
     * Submits only on IME_ACTION_DONE with the agreement checked. Returning false leaves the
     * editor's default handling of the action in place.
     */
    private boolean handlePasswordEditorAction(TextView v, int actionId, KeyEvent event) {
        Log.d(TAG, "submit: " + actionId);
        if (actionId == EditorInfo.IME_ACTION_DONE && isAgreementChecked()) {
            submitLogin();
        }
        return false;
    }

    /**
     * Callback passed to the area-code view. With a saved account, it refills the saved phone
     * number and puts the cursor after its last character.
     */
    private void onCountrySelected(Country country) {
        countryCode = country.id;
        if (!noSavedAccount) {
            phoneNumberView.setText(savedAccountParts[1]);
            if (!TextUtils.isEmpty(savedAccountParts[1])) {
                phoneNumberView.setSelection(phoneNumberView.getText().length());
            }
        }
    }

    private void clearPhoneInput(View view) {
        if (phoneNumberView != null) {
            phoneNumberView.setText("");
        }
    }

    /**
     * Collects device info only when the box becomes checked and the privacy dialog was already
     * agreed; unchecking does nothing.
     */
    private static void onAgreeCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
        //勾选“同意用户协议”时，收集设备信息
        if (ischecked && PrivacyUtils.isPrivacyDialogAgreed()) {
            DeviceInfoUtils.collectDeviceInfo();
        }
    }

    /**
     * Checks run in a fixed order, and each failing check shows a message, usually shakes the
     * offending field, and returns before any request is built.
     */
    private void submitLogin() {
        // check input is valid
        String phone = phoneNumberView.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            croutonContainer.showStringCrouton(R.string.please_enter_mobile_phone);
            ViewAnimator.with(AnimationType.SHAKE).duration(1000).playOn(phoneNumberView);
            return;
        }

        //中国地的手机
        if ("1".equals(countryCode) && phone.length() != 11) {
            croutonContainer.showStringCrouton(R.string.phone_number_illegal);
            ViewAnimator.with(AnimationType.SHAKE).duration(1000).playOn(phoneNumberView);
            return;
        }

        // 国外地区的手机号，规则不确定用暂时定个规则，对手机号长度进行验证，至少6位
        if (!areaCodeView.getAreaCode().endsWith("+86") && phone.length() < 6) {
            ViewAnimator.with(AnimationType.SHAKE).duration(1000).playOn(phoneNumberView);
            croutonContainer.showStringCrouton(R.string.phone_number_illegal);
            return;
        }

        //中国大陆手机号提示选择地区
        if ((noSavedAccount && !countryPicked && "1".equals(phone.substring(0, 1)) && phone.length() == 11 && !"1".equals(countryCode))
                || (phone.length() != 11 && "1".equals(countryCode))) {
            CountryCheckDialog.getInstance().show(this, phone, new CountryCheckDialog.CheckCallback() {
                @Override
                public void onCountryChecked() {
                    // Request code 3 is handled in onActivityResult, which updates countryCode and
                    // sets countryPicked.
                    Intent intent = new Intent(LoginActivity.this, ChooseCountryActivity_.class);
                    startActivityForResult(intent, 3);
                }

                //用户点确认后重新提交
                @Override
                public void submit() {
                    // Setting the flag before re-entering submitLogin keeps the dialog condition
                    // from matching again, so validation continues to the password checks.
                    countryPicked = true;
                    submitLogin();
                }
            });

            return;
        }

        String pwd = passwordView.getText().toString();

        if (pwd.isEmpty()) {
            croutonContainer.showStringCrouton(R.string.input_pwd);
            ViewAnimator.with(AnimationType.SHAKE).duration(1000).playOn(passwordView);
            return;
        }

        // Accepts 6 to 16 characters inclusive, so a 5- or 17-character password fails.
        if (pwd.length() < 6 || pwd.length() > 16) {
            croutonContainer.showStringCrouton(R.string.pwd_format_error);
            ViewAnimator.with(AnimationType.SHAKE).duration(1000).playOn(passwordView);
            return;
        }

        // check network
        if (!SysUtilsNew.isNetworkAvailable(LoginActivity.this)) {
            croutonContainer.showStringCrouton(R.string.network_error);
            return;
        }

        // make request params
        JSONObject jsonParam = new JSONObject();
        Log.d(TAG, "phone number is: " + phone);
        // Only this base64 output of CryptoUtils with the embedded public key is sent or forwarded
        // to the verification screen; the plain password never leaves this method.
        String newPwd = CryptoUtils.getBase64AndCryptoString(pwd,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r" +
                        "4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31" +
                        "U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+I" +
                        "d6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB");
        // A failed put is only printed, and the request still goes out with whichever fields were
        // added.
        try {
            jsonParam.put("country", countryCode);
            jsonParam.put("mobile", phone);
            jsonParam.put("password", newPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // request login
        this.requestLogin(jsonParam, "mobile", new LoginCallback() {
            @Override
            public void onLoginSuccess() {
                //保存登录成功的手机号和国家区号
                LocalDataPrvdr.set("save_mobile_number_and_country", countryCode + "," + phone);
                SysUtilsNew.hideSoftInput(LoginActivity.this, passwordView);
                Intent intent = new Intent();
                // Sets RESULT_OK for the caller without finishing; closing the screen is left to
                // onEvent.
                setResult(RESULT_OK, intent);
                logLoginSuccess();
            }

            @Override
            public void onLoginFailed(JSONObject jsonObject) {
                // A missing or non-integer "code" lands in the catch, which shows the offline
                // message when offline and the unknown-error message otherwise.
                try {
                    int code = jsonObject.getInt("code");
                    // Code 200101 reports a wrong phone or password, and 200120 offers verify-code
                    // login. Any other code shows the offline text when there is no network and
                    // the unknown-error text otherwise.
                    if (code == 200101) {
                        showLoginFailure(getString(R.string.pwd_or_phone_num_illegal));
                    } else if (code == 200120) {
                        //需要快捷登陆
                        showQuickLoginDialog();
                    } else {
                        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                            showLoginFailure(getString(R.string.no_network_tip_msg));
                        } else {
                            DebugUtils.log(new Exception("onLoginFailed:" + jsonObject));
                            showLoginFailure(getString(R.string.unknow_error));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        showLoginFailure(getString(R.string.no_network_tip_msg));
                    } else {
                        showLoginFailure(getString(R.string.unknow_error));
                    }
                }
            }

            @Override
            public void onTokenReceived(String msg) {
            }

            @Override
            public void onPlatformBlocked() {
            }

            @Override
            public void onBindExistingAccount() {
                // No account is bound to this phone, so the base class handles registration with
                // the mobile login type.
                handleNeedRegister(true, "mobile", null);
            }

            @Override
            public void onAccountVerifyRequired() {
                // The verification screen receives the country, phone, encrypted password and
                // label. Its request code 4 reaches super.onActivityResult through the default
                // branch, but only on RESULT_OK.
                Intent intent = MultiAccountVerifyLoginActivity_.intentFor(LoginActivity.this)
                        .country(LoginActivity.this.countryCode)
                        .setPhoneNumber(phone)
                        .password(newPwd)
                        .countryInfo(LoginActivity.this.countryInfo)
                        .get();
                startActivityForResult(intent, 4);
            }
        }, "Mobile");
    }

    private void logLoginSuccess() {
        Map<String, String> props = new HashMap<>();
        props.put("Version", "V1");
        props.put("Function_Tapped", "Mobile");
        props.put("New_User", "No");
        NiceLogAgent.onActionDelayEventByWorker(this, "Login_Successed", props);
    }

    private void showLoginFailure(String text) {
        AlertDialogHelper.builderWithManager(getSupportFragmentManager())
                .setTitle(getString(R.string.login_Failure))
                .setContent(text)
                .setCancelable(true)
                .setPositiveText(getString(R.string.ok))
                .show();
    }

    /**
     * The positive button passes the raw field text, formatting spaces included, under "phoneNum"
     * to verify-code login and finishes this screen; the negative button only closes the dialog.
     */
    private void showQuickLoginDialog() {
        new AlertDialogHelper.AlertDialogBuilder(getSupportFragmentManager())
                .setContent(getString(R.string.not_pw_quick_login_tips))
                .setNegativeText(getString(R.string.cancel))
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .setPositiveText(getString(R.string.sign_in))
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(LoginActivity.this, LoginWithVerifyCodeActivity_.class);
                        intent.putExtra("phoneNum", phoneNumberView.getText().toString());
                        LoginActivity.this.startActivity(intent);
                        LoginActivity.this.finish();
                    }
                })
                .show();
    }

    @ViewById(R.id.title_bar)
    protected View titleBar;

    @ViewById(R.id.phone_number)
    protected EditText phoneNumberView;

    @ViewById(R.id.titlebar_icon)
    protected ImageView titleBarIcon;

    @ViewById(R.id.iv_clear)
    protected ImageView clearButton;

    @ViewById(R.id.password)
    protected EditText passwordView;

    @ViewById(R.id.forget_password)
    protected TextView forgetPasswordView;

    @ViewById(R.id.login_help_btn)
    protected TextView loginHelpButton;

    @ViewById(R.id.area_code_view)
    protected AreaCodeTextView areaCodeView;

    @ViewById(R.id.crouton_container)
    protected CommonCroutonContainer croutonContainer;

    @ViewById(R.id.checkbox_agree)
    protected CheckBox agreeCheckBox;

    @ViewById(R.id.tv_login_info)
    protected TextView loginInfoView;

    @ViewById(R.id.platform_container)
    protected FrameLayout platformContainer;

    @ViewById(R.id.tv_other_platform)
    protected TextView otherPlatformView;

    @ViewById(R.id.tv_bottom_privacy)
    protected TextView privacyView;

    @AfterViews
    protected void initViews() {
        initBackButton();
        inflatePlatformContainers();
        // The agreement spans must exist before the user can tap them, because
        // shouldInterceptClick reads the same checkbox.
        setupAgreementText();

        // Refreshed on each initViews, so the static always points at the most recently
        // initialised instance.
        currentActivity = new WeakReference<Activity>(LoginActivity.this);

        // Hides the children of both input fields from accessibility services while keeping the
        // fields themselves reachable.
        ViewCompat.setImportantForAccessibility(phoneNumberView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        ViewCompat.setImportantForAccessibility(passwordView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

        // Updates the clear button on every change. The formatting in PhoneTextWatcher is applied
        // only when the area code contains "+86"; other codes return before super runs.
        phoneNumberView.addTextChangedListener(new PhoneTextWatcher(phoneNumberView) {
            @Override
            public void afterTextChanged(Editable s) {
                if (phoneNumberView.getText() != null && !TextUtils.isEmpty(phoneNumberView.getText().toString())) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
                //如果国家码里面没有 +86 ，直接返回；过滤掉海外手机号的格式化
                if (!areaCodeView.getAreaCode().contains("+86")) {
                    return;
                }

                super.afterTextChanged(s);
            }
        });

        try {
            if (!TextUtils.isEmpty(phoneNumber)) {
                phoneNumberView.setText(phoneNumber);
                // The 400 ms delay gives the layout time to settle before the keyboard is
                // requested for the password field.
                Worker.postMain(() -> showPasswordKeyboard(), 400);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        passwordView.setOnEditorActionListener(this::handlePasswordEditorAction);

        // With a valid pair such as "44,7700900123", only "44" is passed on and noSavedAccount
        // becomes false. Otherwise the raw stored value, which may be empty or malformed, is
        // passed unchanged.
        String phoneAndCountry = LocalDataPrvdr.get("save_mobile_number_and_country");
        if (!TextUtils.isEmpty(phoneAndCountry)) {
            savedAccountParts = phoneAndCountry.split(",");
            if (savedAccountParts.length == 2 && !TextUtils.isEmpty(savedAccountParts[1])) {
                noSavedAccount = false;
                phoneAndCountry = savedAccountParts[0];  //有保存的手机号就请求区号
                Log.e(TAG, phoneAndCountry);
            } else {
                noSavedAccount = true;
            }
        } else {
            noSavedAccount = true;
        }

        areaCodeView.setOnlyShowCountryCode(true);
        // noSavedAccount is passed along with onCountrySelected as the callback that receives the
        // resolved country.
        areaCodeView.requestAreaCode(phoneAndCountry, this::onCountrySelected, noSavedAccount);

        clearButton.setOnClickListener(this::clearPhoneInput);

        // The guard prevents a duplicate registration; onDestroy removes it with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        agreeCheckBox.setOnCheckedChangeListener(LoginActivity::onAgreeCheckedChanged);

        // Width divided by height above 9/16 means a screen wider than 9:16. For example,
        // 1080x1800 gives 0.6, which shows the label with a 43 dp margin, while 1080x1920 gives
        // exactly 0.5625, which hides it with 16 dp.
        float screenRatio = (float) ScreenUtils.getAppScreenWidth() / ScreenUtils.getAppScreenHeight();
        float fullScreenLimitRatio = 9f / 16;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) platformContainer.getLayoutParams();
        if (screenRatio > fullScreenLimitRatio) {
            //组件和屏幕底部的距离
            otherPlatformView.setVisibility(View.VISIBLE);
            params.bottomMargin = ConvertUtils.dp2px(43);
        } else {
            otherPlatformView.setVisibility(View.GONE);
            params.bottomMargin = ConvertUtils.dp2px(16);
        }
        platformContainer.setLayoutParams(params);
    }

    @Override
    public boolean shouldInterceptClick(String targetUrl) {
        return !this.isAgreementChecked();
    }

    @Click(R.id.area_code_view)
    protected void onChooseCountryClicked() {
        final Intent intent = new Intent(this, ChooseCountryActivity_.class);
        startActivityForResult(intent, 3);
    }

    @Click(R.id.login)
    protected void onLoginClicked() {
        KeyboardUtils.hideSoftInput(this);

        if (!this.isAgreementChecked()) {
            return;
        }

        this.submitLogin();

        LocalDataPrvdr.set("login_platform", "mobile");

        this.logLoginTapped("V2", "Mobile");
    }

    @Click(R.id.login_help_btn)
    protected void onFeedbackClicked() {
        // The network is checked first, so the feedback page is never routed while offline.
        if (!SysUtilsNew.isNetworkAvailable(LoginActivity.this)) {
            croutonContainer.showStringCrouton(R.string.network_error);
            return;
        }
        Router.handleUrl(Uri.parse("http://www.app.example/feedback_login"), new ContextRouteHandler(this));
    }

    @Click(R.id.forget_password)
    protected void onForgetPasswordClicked() {
        // Passes the field text as shown, formatting spaces included.
        startActivity(ForgetPasswordActivity_.createIntentBuilder(this).phoneNumber(phoneNumberView.getText().toString()).get());
    }

    protected void initBackButton() {
        titleBarIcon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result is dropped here, including request code 4, before the superclass can
        // see it.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 3:
                this.countryPicked = true;
                this.countryCode = data.getStringExtra("country");
                this.countryInfo = data.getStringExtra("info");
                // Takes the second space-separated token, so "name +86" gives "+86"; the info text
                // needs at least one space.
                final String areaCode = countryInfo.split(" ")[1];
                areaCodeView.setAreaCode(areaCode);
                CountryCheckDialog.getInstance().setCountry(countryInfo);
                // Reformats the existing digits for the newly chosen area code.
                PhoneNumberUtils.formatPhoneNumber(phoneNumberView, areaCodeView.getAreaCode());
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the registration made in initViews, so no event reaches a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        Log.i(TAG, "LoginSuccessEvent");
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears a progress dialog left showing, for example after returning from another screen
        // mid-request.
        dismissProgressDialogOnUi();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
