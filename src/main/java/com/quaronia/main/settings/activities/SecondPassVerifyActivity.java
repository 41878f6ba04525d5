/*
 * Verifies the user by SMS code and password, then opens the screen for setting the second-level
 * password. On start it resumes any running resend countdown from the stored send time and loads
 * the phone number to show. The resend link requests an SMS. On success the send time is stored,
 * and a countdown ticking once a second keeps the link disabled until it reaches zero. Next sends
 * the code and the transformed password for a token and launches SecondPasswordActivity_ with it
 * for result. When that screen returns RESULT_OK, this one passes RESULT_OK on and finishes.
 */
package com.quaronia.main.settings.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.common.utils.CryptoUtils;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 二级密码验证页面
 */
@EActivity(R.layout.activity_secpass_verify)
public class SecondPassVerifyActivity extends TitledActivity {

    /**
     * LocalDataPrvdr key holding the last successful send time as a millisecond string. It lets
     * the countdown resume when the screen is reopened, and it is cleared once a token is
     * obtained.
     */
    private final String SEND_TIME_KEY = "SecondPassSendTime";

    /**
     * Links the launch of SecondPasswordActivity_ to the check in onActivityResult.
     */
    private final int REQUEST_CODE = 17;

    @ViewById(R.id.tv_phone)
    protected TextView phoneText;

    @ViewById(R.id.et_code)
    protected EditText codeInput;

    @ViewById(R.id.tv_get_code)
    protected TextView sendCodeText;

    @ViewById(R.id.et_password)
    protected EditText passwordInput;

    @ViewById(R.id.btn_next)
    protected Button nextButton;

    /**
     * Seconds left before a resend is allowed. It reaches 0 when the countdown ends, and the next
     * successful send resets it to 60.
     */
    private int countdownSeconds = 60;

    /**
     * Reflects only the latest send response: true for code 200109, false for code 0.
     */
    private boolean frequencyLimited = false;
    /**
     * Bound in the field initialiser and attached to the resend link in setupViews.
     */
    private View.OnClickListener resendClickListener = this::sendVerifyCode;


    @AfterViews
    protected void setupViews() {
        this.setCenterTitle("设置二级密码");
        this.codeInput.requestFocus();
        this.sendCodeText.setOnClickListener(this.resendClickListener);
        // The listener is set before restoreCountdown, which may disable the link at once if a
        // send was recent.
        this.restoreCountdown();
        this.loadPhone();
    }

    @Click(R.id.btn_next)
    protected void onNextClick() {
        // The code is checked first, then the password. Each empty field shows its own toast and
        // stops before any request is made.
        String code = codeInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showText("请填写验证码");
        } else {
            String secondPass = this.passwordInput.getText().toString();
            if (TextUtils.isEmpty(secondPass)) {
                ToastUtils.showText("请填写登录密码");
            } else {
                // The typed password is not sent as is. It goes through CryptoUtils with the
                // embedded constant before the request.
                secondPass = CryptoUtils.getBase64AndCryptoString(secondPass,
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB");
                this.requestSecondPassToken(code, secondPass);
            }
        }
    }

    private void requestSecondPassToken(String code, String secondPassword) {
        this.addDisposable(UserInfoProvider.loginWithL2Password(code, secondPassword)
                .subscribe(this::handleTokenResponse));
    }

    private void restoreCountdown() {
        // An absent or empty stored value counts as 0, which makes elapsed very large, so no
        // countdown resumes.
        long lastSendTime = LocalDataPrvdr.get(SEND_TIME_KEY) == null || LocalDataPrvdr.get(SEND_TIME_KEY).isEmpty() ? 0 : Long.parseLong(LocalDataPrvdr.get(SEND_TIME_KEY));
        long now = System.currentTimeMillis();
        // Whole seconds, truncated: a send 45.9 s ago gives elapsed 45.
        int elapsed = (int) ((now - lastSendTime) / 1000);

        if (elapsed < 60) {  // 如果还在 60 秒倒计时内
            // Example: elapsed 45 leaves 15 seconds, which are shown at once, and the ticks
            // continue from there.
            this.countdownSeconds = 60 - elapsed;
            this.showCountdown();
            this.sendCodeText.setVisibility(View.VISIBLE);
            scheduleTick();
        }
    }

    private void handleTokenResponse(JSONObject response) throws Exception {
        try {
            int code = response.getInt("code");

            // Only code 0 with data.token proceeds. An empty token shows a toast, and codes not
            // listed below show nothing.
            if (code == 0) {
                if (response.has("data")) {
                    JSONObject obj = response.getJSONObject("data");

                    if ((obj != null) && obj.has("token")) {
                        String token = obj.getString("token");
                        if (!TextUtils.isEmpty(token)) {
                            // Removing the stored time means a later visit resumes no countdown.
                            // The inputs are emptied and focus returns to the code.
                            LocalDataPrvdr.remove(SEND_TIME_KEY);
                            this.codeInput.setText("");
                            this.passwordInput.setText("");
                            this.codeInput.requestFocus();

                            SecondPasswordActivity_.intentBuilder(this)
                                    .setToken(token)
                                    .startForResult(REQUEST_CODE);
                        } else {
                            ToastUtils.showText("token error");
                        }
                    }
                }
            } else if (code == 200110) {
                ToastUtils.showRes(R.string.error_sms_code_check_frequently);
            } else if (code == 100302) {
                ToastUtils.showText("参数有误，请重新输入");
            } else if (code == 200106) {
                ToastUtils.showRes(R.string.error_sms_code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handlePhoneResponse(JSONObject response) throws Exception {
        try {
            int code = response.getInt("code");

            // data.mobile is shown only when code is 0 and the value is non-empty; otherwise the
            // phone text keeps its layout value.
            if (code == 0) {
                if (response.has("data")) {
                    JSONObject obj = response.getJSONObject("data");

                    if ((obj != null) && obj.has("mobile")) {
                        String phone = obj.getString("mobile");
                        if (!TextUtils.isEmpty(phone)) {
                            this.phoneText.setText(phone);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadPhone() {
        this.addDisposable(UserInfoProvider.loadL2ForgetInfo()
                .subscribe(this::handlePhoneResponse));
    }

    private void handleSendCodeResponse(JSONObject response) throws Exception {
        try {
            // Hides the loading indicator shown by sendVerifyCode before any branch, including the
            // failure return.
            this.dismissProgressDialogOnUi();
            int code = response.getInt("code");

            if (code == 0) {
                this.frequencyLimited = false;
            } else if (code == 200109) {
                this.frequencyLimited = true;
            } else {
                ToastUtils.showText("验证码发送失败，请重试");
                return;
            }

            // Only codes 0 and 200109 reach this point.
            if (frequencyLimited) {
                ToastUtils.showRes(R.string.error_sms_code_frequency);
            } else {
                // Stores the send time for restoreCountdown. Code 200109 takes the other branch,
                // so a throttled send neither stores a time nor starts a countdown.
                LocalDataPrvdr.set(SEND_TIME_KEY, "" + System.currentTimeMillis());
                // After a finished countdown the count is 0 and is reset to a full 60. Otherwise
                // it keeps its current value, which is 60 before any countdown.
                if (this.countdownSeconds == 0) {
                    this.countdownSeconds = 60;
                }
                this.showCountdown();
                scheduleTick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendVerifyCode(View view) {
        this.showLoading();
        this.addDisposable(UserInfoProvider.sendL2Sms().subscribe(this::handleSendCodeResponse));
    }

    private void showCountdown() {
        this.sendCodeText.setText(getString(R.string.resend_captchas, countdownSeconds));
        this.sendCodeText.setSelected(true);
        // Disabling the link keeps it from sending again while the count runs.
        this.sendCodeText.setEnabled(false);
    }

    public void scheduleTick() {
        // Each tick reschedules the next one through Worker.postMain with a 1000 ms delay.
        Worker.postMain(() -> tickCountdown(), 1000);
    }

    private void tickCountdown() {
        // Example: from 2 the label shows 1, then 0. The tick after that restores the resend text
        // and re-enables the link, about three seconds later.
        if (this.countdownSeconds > 0) {
            this.countdownSeconds--;
            this.showCountdown();
            scheduleTick();
        } else {
            this.sendCodeText.setText(R.string.resend_captcha);
            this.sendCodeText.setSelected(false);
            this.sendCodeText.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the password screen finishes this one, handing RESULT_OK
        // to whoever started it.
        if ((requestCode == REQUEST_CODE) && (resultCode == RESULT_OK)) {
            this.setResult(RESULT_OK);
            this.finish();
        }
    }
}
