package com.quaronia.main.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import org.json.JSONObject;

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

        setContentView(R.layout.verify_code_activity);

        dialogContainer = (RelativeLayout) findViewById(R.id.rl_dialog_container);
        codeEdit = (EditText) findViewById(R.id.txt_name_avatar);
        codeEdit.addTextChangedListener(codeWatcher);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(nextClickListener);
        nextButton.setSelected(true);

        // mobile, country and password come from the launching intent. password is kept for
        // changeMobile after the code is verified.
        mobile = this.getIntent().getStringExtra("mobile");
        country = this.getIntent().getStringExtra("country");
        password = this.getIntent().getStringExtra("password");

        verifyType = VerifyCodeActivity.VerifyType.CHANGE_PHONE_NUM;

        initTitleBar();
        setTitle(R.string.changemobile_verify_code);
        setActionText(getString(R.string.register_setting));
        startCountdown(nextButton);
    }

    @Override
    protected final void onActionButtonClick() {
        // 检查验证码是否正确
        String verifyCode = codeEdit.getText().toString();

        // The code must be exactly 6 characters. Anything else shows an alert and nothing is
        // submitted.
        if (verifyCode.length() != 6) {
            DialogHelper.show(this, 2131099853, DialogStyle.ALERT, dialogContainer);
            return;
        } else {
            submitVerifyCode(country, mobile, verifyCode, dialogContainer);
        }
    }

    @Override
    public final void onVerifySuccess(JSONObject result) {
        try {
            // getString throws when "token" is absent. The error is then printed and changeMobile
            // is not called.
            token = result.getString("token");

            changeMobile(password, token, mobile);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
    }
}
