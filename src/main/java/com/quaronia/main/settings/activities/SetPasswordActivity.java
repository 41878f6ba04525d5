/*
 * Second screen of the phone flows: the user enters the code sent to their phone and a password,
 * and the code is checked through the inherited verifyCode. onVerifyCodeSuccess then acts by
 * verifyType. Forgot-password resets the password with the returned token, and bind-account calls
 * bindPhone. Mobile registration adds the phone fields to registerInfo, which onCreate loads from
 * local storage, and submits it, after which RegisterCallback, SaveDoneCallback and
 * ServiceCallback finish the login. Passwords pass through CryptoUtils.getBase64AndCryptoString
 * with a fixed key string before they are sent.
 */
package com.quaronia.main.settings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.utils.CryptoUtils;
import com.quaronia.main.R;
import com.quaronia.main.activities.VerifyCodeActivity;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.functions.Consumer;
import phone.SimpleTextWatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置密码界面：包含输入验证码、重设密码（包括忘记密码、绑定手机号）
 */
public class SetPasswordActivity extends VerifyCodeActivity {

    private static final String TAG = "SetPasswordActivity";

    // 输入的密码
    private EditText passwordEdit;
    private TextView agreementView;
    private String password;
    /**
     * Loaded in onCreate from the stored "user_register_info". It is package-visible because
     * ServiceCallback reads it, and the registration branch adds the phone fields to it before
     * submitting.
     */
    JSONObject registerInfo;
    private String platform;

    /**
     * Enforces the 16-character cap on every change to the password field.
     */
    private final TextWatcher passwordWatcher = new SimpleTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            trimPasswordLength();
        }
    };

    /**
     * 密码限制16位
     */
    private void trimPasswordLength() {
        String pwd = passwordEdit.getText().toString();
        // Example: pasting 20 characters keeps the first 16 and puts the cursor at 16. setText
        // fires the watcher again, but the text then has 16 characters, so the check stops there.
        if (pwd.length() > 16) {
            String limitPwd = pwd.substring(0, 16);
            passwordEdit.setText(limitPwd);
            passwordEdit.setSelection(limitPwd.length());
            return;
        }
    }

    /**
     * 重新设置密码
     *
     * @param pwd
     * @param token
     */
    private void resetPassword(String pwd, String token) {
        JSONObject params = new JSONObject();
        try {
            params.put("token", token);
            // The new password goes under "newp", using the same key string as registration. If
            // building the params throws, the request is still sent with whatever was already put.
            params.put("newp", CryptoUtils.getBase64AndCryptoString(pwd,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The subscription is tied to the activity lifecycle by RxHelper.bindLifecycle. On success
        // a toast confirms the change, RESULT_OK goes back to the caller, and the screen closes.
        UserInfoProvider.resetPassword(params).as(RxHelper.bindLifecycle(this))
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) {
                        try {
                            // 修改密码成功
                            Toaster.show(R.string.modify_pwd_sucs);

                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Called by ServiceCallback as the last step of a successful registration.
     */
    final void hideKeyboardAndFinish() {
        KeyboardUtils.hideSoftInput(this);
        finish();
    }

    /** For RegisterCallback (another package than VerifyCodeActivity, whose container is protected). */
    final void showResCrouton(int resId) {
        croutonContainer.showResCrouton(resId);
    }


    /**
     * 提交用户信息
     */
    private void submitUserInfo() {
        // Each submission uses a new provider whose listener is a RegisterCallback for this
        // activity, so the server reply comes back to this screen.
        UserInfoProvider provider = new UserInfoProvider();
        provider.setListener(new RegisterCallback(this));
        provider.register(registerInfo, false);
    }

    @Override
    protected void onActionButtonClick() {

        // The checks run in order and stop at the first failure: empty password, a space, a code
        // that is not exactly 6 characters, then a length outside 6 to 16. For example, "abc12"
        // with a valid code passes the first three checks and fails the length check. Only when
        // all pass is the code checked, with the country and mobile received from the intent.
        SysUtilsNew.hideSoftInput(this, codeEditText);
        password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            croutonContainer.showStringCrouton(R.string.input_pwd);
            return;
        }
        if (password.contains(" ")) {
            croutonContainer.showStringCrouton(R.string.the_password_cant_contain_spaces);
            return;
        }
        String code = codeEditText.getText().toString();
        if (code.length() != 6) {
            croutonContainer.showStringCrouton(R.string.captcha_error);
            return;
        }
        // The watcher already caps typed input at 16, so in practice this rejects passwords
        // shorter than 6.
        if (password.length() < 6 || password.length() > 16) {
            croutonContainer.showStringCrouton(R.string.pwd_format_error);
        } else {
            verifyCode(country, mobile, code, rootLayout);
        }
    }

    /**
     * The token from the code-check response is used differently per verifyType. A missing "token"
     * throws, the exception is caught, and nothing further happens.
     */
    @Override
    public void onVerifyCodeSuccess(JSONObject object) {
        try {
            // Reset and bind use the password captured in onActionButtonClick. Registration reads
            // the edit text again.
            switch (verifyType) {
                case FORGET_PASSWORD://重设密码
                    //to reset passoword
                    resetPassword(password, object.getString("token"));
                    break;
                case BIND_ACCOUNT://绑定手机号
                    bindPhone(password, object.getString("token"), mobile);
                    break;
                case MOBILE_REGISTER://手机注册时
                    // showLoading comes before the register request; RegisterCallback calls
                    // dismissProgressDialogOnUi on both of its reply paths.
                    showLoading();
                    try {
                        registerInfo.put("bind_mobile", "yes");
                        registerInfo.put("mobile", mobile);
                        registerInfo.put("country", country);
                        registerInfo.put("mobile_token", object.getString("token"));
                        registerInfo.put("password",
                                CryptoUtils.getBase64AndCryptoString(passwordEdit.getText().toString(),
                                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
                        // The "platform" value read in onCreate: for "mobile", the code token and
                        // phone number are also stored as "token" and "wid".
                        if (platform.equals("mobile")) {
                            registerInfo.put("token", object.getString("token"));
                            registerInfo.put("wid", mobile);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DebugUtils.log("set bind mobile userInfo error");
                        DebugUtils.log(e);
                    }
                    submitUserInfo();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG,"resultCode is: " + resultCode);
        Log.d(TAG, "RESULT_OK is: " + RESULT_OK);
        Log.d(TAG, "requestCode is: " + requestCode);
        // A child result with request code 2 and RESULT_OK closes this screen and reports
        // RESULT_OK to its caller. Other results are ignored after the superclass has seen them.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 2) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_set_password);

        passwordEdit = (EditText) findViewById(R.id.password);
        // codeEditText, sendCodeButton and croutonContainer belong to VerifyCodeActivity and must be
        // assigned before the watchers and the countdown use them.
        codeEditText = (EditText) findViewById(R.id.verification_code);

        // Both watchers are attached after their views are found. codeWatcher is inherited.
        passwordEdit.addTextChangedListener(passwordWatcher);
        codeEditText.addTextChangedListener(codeWatcher);


        sendCodeButton = (Button) findViewById(R.id.resendVerificationCode);
        sendCodeButton.setOnClickListener(sendCodeListener);
        sendCodeButton.setSelected(true);
        agreementView = (TextView) findViewById(R.id.agreement);

        croutonContainer = (CommonCroutonContainer) findViewById(R.id.crouton_container);


        // 输入查找的手机号
        mobile = getIntent().getStringExtra("phone");
        // Extras as SetPhoneNumberActivity sends them. verifyType decides the title, the tip text
        // and the branch taken after the code check.
        country = getIntent().getStringExtra("country");
        verifyType = (VerifyCodeType) getIntent().getSerializableExtra("pageType");
        // Posted to the main thread with a 500 ms delay, this moves focus and the keyboard to the
        // code field.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                SysUtilsNew.showSoftInput(SetPasswordActivity.this, codeEditText);
                codeEditText.setFocusable(true);
                codeEditText.setFocusableInTouchMode(true);
                codeEditText.requestFocus();
            }
        }, 500);
        setActionText(getString(R.string.ok));
        // The resend countdown starts at once, since SetPhoneNumberActivity opens this screen only
        // after a code was sent.
        startCountdown(sendCodeButton);

        try {
            if (verifyType == VerifyCodeType.FORGET_PASSWORD) {//重设密码
                super.setCenterTitleRes(R.string.reset_pwd);
                // Only the forgot-password flow clears isBindAccount (resends ask for a forget-password
                // code). The other types keep the inherited value.
                isBindAccount = false;
                agreementView
                        .setText(R.string.password_is_case_sensitive_and_must_be_6_16_characters);
            } else if (verifyType == VerifyCodeType.BIND_ACCOUNT) {//绑定手机号
                super.setCenterTitleRes(R.string.set_pwd);
                agreementView.setText(R.string.set_pwd_phone_tips);
            } else if (verifyType == VerifyCodeType.MOBILE_REGISTER) {//手机注册时
                super.setCenterTitleRes(R.string.set_pwd_two);
                agreementView.setText(R.string.set_pwd_phone_tips);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }


        try {
            // A missing or malformed stored value throws JSONException and leaves registerInfo or
            // platform null. Of the flows here, only the registration branch reads them.
            registerInfo = new JSONObject(LocalDataPrvdr.get("user_register_info", ""));
            platform = registerInfo.getString("platform");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
