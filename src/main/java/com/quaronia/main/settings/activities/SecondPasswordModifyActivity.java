/*
 * Checks the current second-level password before letting it be changed. A six-digit entry is
 * encrypted with CryptoUtils and checked by UserInfoProvider.checkL2Password. A code-0 reply
 * carrying data.token launches SecondPasswordActivity_ with that token, while the forget link
 * starts SecondPassVerifyActivity_ instead. Both child screens are started for result with their
 * own request codes, and RESULT_OK from either one closes this screen.
 */
package com.quaronia.main.settings.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;

import com.quaronia.common.utils.CryptoUtils;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.codeedittext.CodeEditText;
import com.quaronia.main.views.codeedittext.block.ProgressBlockDrawer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 修改二级密码
 */
@EActivity(R.layout.activity_secpass_modify)
public class SecondPasswordModifyActivity extends TitledActivity {

    @ViewById(R.id.et_password)
    protected CodeEditText passwordInput;
    @ViewById(R.id.btn_ok)
    protected Button okButton;

    /**
     * The two request codes, 18 and 19, let onActivityResult tell the two child screens apart.
     */
    private final int setRequestCode = 18;
    private final int verifyRequestCode = 19;

    @AfterViews
    protected void initViews() {
        this.setCenterTitle("修改二级密码");
        this.okButton.setEnabled(false);
        this.passwordInput.setBlockShape(new ProgressBlockDrawer());
        this.passwordInput.setOnTextChangedListener(new CodeEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence text) {

            }

            @Override
            public void onTextFilled(CharSequence text) {
                // Enabled only when exactly six characters are filled in, as on the setup screen.
                okButton.setEnabled(text != null && text.toString().length() == 6);
            }
        });
        this.passwordInput.requestFocus();
    }

    @Click(R.id.btn_ok)
    protected void submitVerifyPassword() {
        String password = this.passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            return;
        }
        // Cleared before the request, so each attempt starts from an empty field.
        this.passwordInput.clearCode();

        String passwordValue = CryptoUtils.getBase64AndCryptoString(password,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB");
        // Only a success consumer is given to subscribe, so each reply is handled in
        // handleTokenResponse.
        addDisposable(UserInfoProvider.checkL2Password(passwordValue).subscribe(this::handleTokenResponse));
    }

    /**
     * For code 0 it reads data.token and launches the setup screen. Codes 200110, 100302 and
     * 200106 each show their own toast, and any other code shows nothing. JSON errors are caught
     * and printed.
     */
    private void handleTokenResponse(JSONObject data) throws Exception {
        try {
            int code = data.getInt("code");
            if (code == 0) {
                if (data.has("data")) {
                    JSONObject subData = data.getJSONObject("data");
                    // If data holds no token key, nothing is shown and the screen stays as it is.
                    if (subData != null && subData.has("token")) {
                        String token = subData.getString("token");
                        if (TextUtils.isEmpty(token)) {
                            ToastUtils.show("token error");
                        } else {
                            // Started with setRequestCode (18), so the RESULT_OK sent by
                            // finishWithSuccess reaches onActivityResult below.
                            SecondPasswordActivity_.intentBuilder(this).setToken(token).startForResult(this.setRequestCode);
                        }
                    }
                }
            } else if (code == 200110) {
                ToastUtils.showRes(R.string.error_sms_code_check_frequently);
            } else if (code == 100302) {
                ToastUtils.show("参数有误，请重新输入");
            } else if (code == 200106) {
                // 验证码输入错误
                ToastUtils.showRes(R.string.error_sms_code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.tv_forget)
    protected void onForgetClicked() {
        // Started with verifyRequestCode (19), so a RESULT_OK from the verification screen also
        // closes this one.
        SecondPassVerifyActivity_.createBuilder(this).startForResult(verifyRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as cancelling either child screen, leaves this screen open for
        // another attempt.
        if ((requestCode == this.setRequestCode || requestCode == this.verifyRequestCode) && resultCode == RESULT_OK) {
            //上一个页面传回的设置成功
            finish();
        }
    }
}
