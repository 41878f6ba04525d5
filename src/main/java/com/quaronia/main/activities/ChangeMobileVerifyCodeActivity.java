/*
 * Verification-code screen for changing the phone number, built on VerifyCodeActivity. onCreate
 * binds the code field and send button, reads mobile, country and password from the intent, sets
 * the CHANGE_PHONE_NUM type and starts the countdown on the send button. The action button checks
 * the code and passes it to verifyCode. onVerifyCodeSuccess takes the returned token, and
 * changeMobile completes the change through UserInfoProvider, closing with RESULT_OK on success.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import org.json.JSONObject;

import com.hjq.toast.Toaster;
import com.quaronia.main.data.providable.UserInfoProvider;
import io.reactivex.functions.Consumer;

import unnamed.DialogHelper;
import unnamed.DialogStyle;

/**
 * 更换手机号输入验证码Activity
 */
public class ChangeMobileVerifyCodeActivity extends VerifyCodeActivity {

    private String password;

    private String token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the lookups below; rootLayout is where alerts are shown.
        setContentView(R.layout.verify_code_activity);

        rootLayout = (RelativeLayout) findViewById(R.id.rl_dialog_container);
        codeEditText = (EditText) findViewById(R.id.txt_name_avatar);
        codeEditText.addTextChangedListener(codeWatcher);
        sendCodeButton = (Button) findViewById(R.id.btn_next);
        sendCodeButton.setOnClickListener(sendCodeListener);
        sendCodeButton.setSelected(true);

        mobile = this.getIntent().getStringExtra("mobile");
        country = this.getIntent().getStringExtra("country");
        password = this.getIntent().getStringExtra("password");

        // Set in onCreate so it is in place before any verifyCode call.
        verifyType = VerifyCodeActivity.VerifyCodeType.CHANGE_PHONE_NUM;

        initTitleBar();
        setTitle(R.string.changemobile_verify_code);
        setActionText(getString(R.string.register_setting));
        startCountdown(sendCodeButton);
    }

    @Override
    protected final void onActionButtonClick() {
        // 检查验证码是否正确
        String verifyCode = codeEditText.getText().toString();

        // Only the length is checked: any 6 characters go on to verifyCode, and anything else
        // shows an alert.
        if (verifyCode.length() != 6) {
            DialogHelper.show(this, R.string.antispam_common_activity_show_2, DialogStyle.ALERT, rootLayout);
            return;
        } else {
            verifyCode(country, mobile, verifyCode, rootLayout);
        }
    }

    @Override
    public final void onVerifyCodeSuccess(JSONObject result) {
        try {
            // A result without token throws, is printed, and no change request is sent.
            token = result.getString("token");

            changeMobile(password, token, mobile);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The last step of the change: the new number with the token its verified code gave
     * (account/changeMobileStep4, as the built change-mobile screens send it).
     */
    private void changeMobile(String password, String token, String mobile) {
        // The code is read again from the field at this moment, not taken from the value that was
        // verified.
        UserInfoProvider.completeMobileChange(country, mobile, codeEditText.getText().toString(), token)
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) {
                        try {
                            int code = jsonObject.getInt("code");
                            // 0 closes with RESULT_OK; 200106 and 200105 only toast and keep the
                            // screen open; any other code does nothing visible.
                            if (code == 0) {
                                Toaster.show(getResources().getString(R.string.success_update));
                                setResult(RESULT_OK);
                                finish();
                            } else if (code == 200106) {
                                Toaster.show(getResources().getString(R.string.error_sms_code));
                            } else if (code == 200105) {
                                Toaster.show(getResources().getString(R.string.phone_number_unavailable_or_register));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Request failures are only printed; the user gets no message.
                        throwable.printStackTrace();
                    }
                });
    }
}
