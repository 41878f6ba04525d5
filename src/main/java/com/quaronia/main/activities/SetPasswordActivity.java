/*
 * Handles the password and verification-code step of the forgot-password, bind-account and
 * phone-registration flows. `onCreate` reads the phone, country and page type from the launching
 * intent, titles the page by page type, and loads saved registration data from preferences.
 * `onActionButtonClick` checks the input in a fixed order and passes valid input to the inherited
 * `verifyCode`. `onVerifySuccess` then uses the returned token according to the page type: a
 * password reset request, an account bind, or a registration request with the password encrypted.
 */
package com.quaronia.main.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.Analytics;
import unnamed.ApiRequest;
import unnamed.DialogHelper;
import unnamed.DialogStyle;
import unnamed.ErrorReporter;
import unnamed.HandlerUtils;
import unnamed.KeyboardUtils;
import unnamed.PasswordTextWatcher;
import unnamed.RegisterMobileListener;
import unnamed.ResetPasswordListener;
import unnamed.SetPasswordKeyboardRunnable;

public class SetPasswordActivity extends VerifyCodeActivity {
    private EditText passwordEdit;
    private String password;
    private TextView tipText;
    /**
     * Parsed from the "user_register_info" preference in `onCreate`. It stays null when the
     * preference is missing (its default "" is not valid JSON) or malformed; in that case the
     * exception is logged and reported.
     */
    private JSONObject registerInfo;
    /**
     * Read from `registerInfo`. During registration, only the value "mobile" adds the token and
     * "wid" fields.
     */
    private String platform;
    private TextWatcher passwordWatcher = new PasswordTextWatcher(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);

        passwordEdit = (EditText) findViewById(R.id.password_edit);
        verifyCodeEdit = (EditText) findViewById(R.id.verify_code_edit);
        passwordEdit.addTextChangedListener(this.passwordWatcher);
        verifyCodeEdit.addTextChangedListener(verifyCodeWatcher);
        nextButton = (Button) findViewById(R.id.next_btn);
        nextButton.setOnClickListener(nextClickListener);
        nextButton.setSelected(true);
        tipText = (TextView) findViewById(R.id.resend_btn);
        warnBar = (RelativeLayout) findViewById(R.id.warn_bar);
        
        phone = getIntent().getStringExtra("phone");
        country = getIntent().getStringExtra("country");
        // The switch below throws a `NullPointerException` if the intent carries no "pageType", so
        // every launcher must pass one.
        pageType = (VerifyCodeActivity.PageType) getIntent().getSerializableExtra("pageType");

        // The keyboard runnable is posted with a 500 ms delay rather than run during `onCreate`.
        HandlerUtils.postDelayed(new SetPasswordKeyboardRunnable(this), 500);
        super.initTitleBar();
        setActionText(getString(R.string.btn_ok));
        setActionButton(nextButton);
        switch (pageType) {
        case FORGET_PASSWORD:
            super.setTitle(R.string.forget_password);
            // Only the forgot-password flow turns off the inherited `countdownEnabled`.
            countdownEnabled = false;
            tipText.setText(R.string.resend_berify_code);
            break;
        case BIND_ACCOUNT:
            super.setTitle(R.string.bind_account);
            tipText.setText(R.string.input_your_password);
            break;
        case MOBILE_REGISTER:
            super.setTitle(R.string.register_with_other);
            tipText.setText(R.string.input_your_password);
            break;
        default:
            break;
        }
        // "" is the default, which makes `new JSONObject` throw and sends control to the catch
        // block below.
        String userInfos = AppUtils.getPrefString("user_register_info", "");
        try {
            registerInfo = new JSONObject(userInfos);
            platform = registerInfo.getString("platform");
        } catch (JSONException e) {
            AppLogger.log("register get information in userInfo failed");
            ErrorReporter.report(e);
            e.printStackTrace();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    protected final void onActionButtonClick() {
        KeyboardUtils.hideKeyboard(this, verifyCodeEdit);
        Analytics.onEvent("2_4_4_NEW_PHONE_LINK_PASSWORD_NEXT");
        password = passwordEdit.getText().toString();
        if (pageType == VerifyCodeActivity.PageType.MOBILE_REGISTER) {
            Analytics.onEvent("REGISTER_SET_PASSWORD_NEXT_PAGE_CLICKED");
        }
        if (pageType == VerifyCodeActivity.PageType.FORGET_PASSWORD) {
            Analytics.onEvent("RESET_PASSWORD_CONFIRM_CLICKED");
        }
        // Checks run in this order, and only the first failure is shown, anchored to `warnBar`:
        // empty password, a space in the password, a code that is not exactly 6 characters, then a
        // password length outside 6 to 16 inclusive. For example, "ab cdef" with a 4-digit code
        // shows the space error, and "abc12" with a 6-digit code shows the length error.
        if (TextUtils.isEmpty(password)) {
            DialogHelper.show(this, R.string.please_input_password, DialogStyle.DEFAULT, warnBar);
        } else if (password.contains(" ")) {
            DialogHelper.show(this, R.string.password_no_space_error, DialogStyle.DEFAULT, warnBar);
        } else {
            String verifyCode = verifyCodeEdit.getText().toString();
            if (verifyCode.length() != 6) {
                DialogHelper.show(this, R.string.verify_code_format_indorrent, DialogStyle.DEFAULT, warnBar);
            } else if (password.length() < 6 || password.length() > 16) {
                DialogHelper.show(this, R.string.password_format_incorrect, DialogStyle.DEFAULT, warnBar);
            } else {
                // `verifyCode` is reached only after all four checks pass.
                verifyCode(country, phone, verifyCode, warnBar);
            }
        }
    }

    /**
     * 限制password长度为16
     */
    public static void limitPasswordLength(SetPasswordActivity activity) {
        // Example: an 18-character entry keeps its first 16 characters and the cursor moves to
        // position 16. Text of 16 characters or fewer is left unchanged.
        String pwd = activity.passwordEdit.getText().toString();
        if (pwd.length() > 16) {
            activity.passwordEdit.setText(pwd.subSequence(0, 16));
            activity.passwordEdit.setSelection(16);
        }
    }

    /**
     * 根据页面类型处理返回的token
     */
    @Override
    public final void onVerifySuccess(JSONObject resp) {
        try {
            // Each branch reads "token" from the response. If it is missing, `getString` throws a
            // `JSONException`, which the outer catch only prints.
            switch (pageType) {
            case FORGET_PASSWORD: {
                String newPassword = this.password;
                String mobileToken = resp.getString("token");
                ApiRequest api = new ApiRequest();
                api.listener = new ResetPasswordListener(this);
                JSONObject params = new JSONObject();
                try {
                    params.put("token", mobileToken);
                    // The new password is sent encrypted with `AppUtils.rsa` under the key string
                    // given inline. If encryption throws, the exception is printed and the reset
                    // request is still sent with the parameters already added.
                    params.put("newp", AppUtils.rsa.encrypt(newPassword,
                            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                api.resetPassword(params);
                break;
            }
            case BIND_ACCOUNT:
                // Binding is handed to the inherited `bindWithToken` with the password, token and
                // phone.
                bindWithToken(this.password, resp.getString("token"), this.phone);
                break;
            case MOBILE_REGISTER: {
                // The loading dialog is shown before the registration request starts.
                showLoadingDialog();
                try {
                    registerInfo.put("bind_mobile", "yes");
                    registerInfo.put("mobile", phone);
                    registerInfo.put("country", country);
                    registerInfo.put("mobile_token", resp.getString("token"));
                    registerInfo.put("password", AppUtils.rsa.encrypt(passwordEdit.getText().toString(),
                            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
                    // Only when the saved platform is "mobile" are the verification token and the
                    // phone (as "wid") also added. Any other platform keeps its own values.
                    if (platform.equals("mobile")) {
                        registerInfo.put("token", resp.getString("token"));
                        registerInfo.put("wid", phone);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    AppLogger.log("set bind mobile userInfo error");
                    ErrorReporter.report(e1);
                }
                ApiRequest api = new ApiRequest();
                api.listener = new RegisterMobileListener(this);
                api.register(registerInfo);
                break;
            }
            default:
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转去绑定手机好友页面
     */
    public static void goToBindRecFriends(SetPasswordActivity activity) {
        // Starts the friend-binding screen with request code 2, then sets `RESULT_OK` and finishes
        // this page at once.
        KeyboardUtils.hideKeyboard(activity, activity.verifyCodeEdit);
        activity.startActivityForResult(BindPhoneRecFriendsActivity_.intentFor((Context) activity).get(), 2);
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    public static JSONObject getRegisterInfo(SetPasswordActivity activity) {
        return activity.registerInfo;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        new StringBuilder("resultCode is: ").append(resultCode);
        new StringBuilder("requestCode is: ").append(requestCode);
        // Only `RESULT_OK` with request code 2 is handled: this page passes `RESULT_OK` with an
        // empty intent back to its caller and closes. Other codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 2:
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            default:
                break;
            }
        }
    }
}
