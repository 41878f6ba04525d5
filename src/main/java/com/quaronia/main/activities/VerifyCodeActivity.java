/*
 * Base screen for SMS verification codes. It requests a code and runs a resend countdown on the
 * button, trims typed codes to six characters, checks a code with the server and passes the
 * returned data to onVerifyCodeSuccess, and binds a phone number to the account. The send request
 * reads the mobile, country and isBindAccount fields at click time, so they must hold the values
 * to send before then. Server results arrive through RxJava observers, and each handled result
 * code maps to a Crouton or toast message.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import com.hjq.toast.Toaster;
import com.quaronia.common.utils.CryptoUtils;
import com.quaronia.main.R;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.ui.CroutonStyles;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import io.reactivex.observers.DisposableSingleObserver;

import org.json.JSONObject;

public class VerifyCodeActivity extends TitledActivity {

    protected EditText codeEditText;
    protected Button sendCodeButton;
    protected RelativeLayout rootLayout;
    protected CommonCroutonContainer croutonContainer;

    /**
     * Calls limitCodeLength on every change; it has effect only once added to codeEditText.
     */
    public TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            limitCodeLength();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    protected String mobile;
    protected String country;

    /**
     * Chooses the code type in sendCodeListener: true, the default, sends BIND_ACCOUNT, and false
     * sends FORGET_PASSWORD.
     */
    protected boolean isBindAccount = true;

    public enum VerifyCodeType {
        /**
         * 手机注册
         */
        MOBILE_REGISTER,
        /**
         * 第三方登录
         */
        SNS_REGISTER,
        /**
         * 忘记密码
         */
        FORGET_PASSWORD,
        /**
         * 改变手机号
         */
        CHANGE_PHONE_NUM,

        /**
         * 绑定手机号
         */
        BIND_ACCOUNT;
    }

    /**
     * Seconds left in the resend countdown. It is reset to 60 on each send and decremented once
     * per tick by startCountdown.
     */
    private int countdownSeconds = 60;
    protected VerifyCodeType verifyType;

    /**
     * 请求验证码 倒计时控件
     */
    protected View.OnClickListener sendCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DisposableSingleObserver<JSONObject> jsonObserver = new DisposableSingleObserver<JSONObject>() {

                @Override
                public void onSuccess(JSONObject jsonData) {
                    try {
                        int code = jsonData.getInt("code");
                        // 200100 shows phone_number_unavailable_or_register and 200109 shows
                        // service_busy, both attached to rootLayout; any other code shows nothing.
                        if (code == 200100) {
                            if (activityRef != null) {
                                Crouton.showText(activityRef.get(),
                                        R.string.phone_number_unavailable_or_register,
                                        CroutonStyles.INFO, rootLayout);
                            }
                            return;
                        }

                        if (code == 200109) {
                            if (activityRef != null) {
                                Crouton.showText(activityRef.get(), R.string.service_busy,
                                        CroutonStyles.INFO, rootLayout);
                            }
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable e) {

                }
            };

            JSONObject postData = new JSONObject();
            try {
                // mobile and country are read when the button is clicked, not when the listener is
                // created.
                postData.put("mobile", mobile);
                postData.put("country", country);
            } catch (Exception e) {
                e.printStackTrace();
            }
            UserInfoProvider
                    .sendVerifyCode(
                            postData,
                            isBindAccount ? VerifyCodeActivity.VerifyCodeType.BIND_ACCOUNT
                                    : VerifyCodeActivity.VerifyCodeType.FORGET_PASSWORD).subscribe(
                            jsonObserver);
            // The countdown starts right after subscribing, without waiting for the server's
            // answer, so it runs even when the response carries an error code.
            countdownSeconds = 60;
            startCountdown(sendCodeButton);
        }
    };

    /**
     * 设置短信验证码字符最大长度
     */
    private void limitCodeLength() {
        String code = codeEditText.getText().toString();
        // Example: pasting 12345678 leaves 123456 with the cursor after the sixth digit. The
        // setText call fires onTextChanged again, which stops here because the length is now 6.
        if (code.length() > 6) {
            this.codeEditText.setText(code.substring(0, 6));
            this.codeEditText.setSelection(6);
        }
    }

    public void bindPhone(String rawPassword, String verifyCode, String phoneNum) {
        JSONObject postBody = new JSONObject();
        try {
            // Body fields: mobile, platform fixed to mobile, country, the encrypted password, and
            // the code sent as mobile_token.
            postBody.put("mobile", phoneNum);
            postBody.put("platform", "mobile");
            postBody.put("country", country);
            // CryptoUtils encrypts the raw password with the fixed string argument and
            // Base64-encodes the result before it is sent.
            String password = CryptoUtils
                    .getBase64AndCryptoString(
                            rawPassword,
                            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB");
            postBody.put("password", password);
            postBody.put("mobile_token", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserInfoProvider.bindAccount(postBody).subscribe(new Action() {

            @Override
            public void run() {
                try {

                    // On success the result is RESULT_OK with an empty intent. finish does not
                    // stop this method, so the flag update below still runs.
                    Toaster.show(R.string.bind_sucs);

                    Intent backIntent = new Intent();
                    setResult(RESULT_OK, backIntent);
                    finish();

                    // need_bind_phone moves from yes to no; any other stored value, including the
                    // empty default, is left as is.
                    String state = LocalDataPrvdr.get("need_bind_phone", "");
                    if (state.equals("yes")) {
                        // 本地标记手机已经绑定
                        LocalDataPrvdr.set("need_bind_phone", "no");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable t) {
                // Only error messages 200105 and 200104 show bind_failed_other; other failures
                // show nothing.
                if (String.valueOf(200105).equals(t.getMessage())
                        || String.valueOf(200104).equals(t.getMessage())) {
                    Toaster.show(R.string.bind_failed_other);
                }
            }
        });
    }

    /**
     * 验证验证码是否正确
     * 
     * @param mobile：验证码之前输入的手机号
     */
    public void verifyCode(String mobile, String mobile_token, String token_type,
            final RelativeLayout rootView) {
        // The loading indicator is dismissed at the start of both onSuccess and onError, so every
        // response closes it.
        showLoading();
        DisposableSingleObserver<JSONObject> jsonObserver = new DisposableSingleObserver<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonData) {
                try {
                    dismissProgressDialogOnUi();
                    int code = jsonData.getInt("code");
                    // 验证码错误
                    if (code == 200106) {
                        if (activityRef != null) {
                            Crouton.showText(activityRef.get(), R.string.captcha_error,
                                    CroutonStyles.INFO, rootView);
                        }
                        return;
                    } else if (code == 200110) {
                        if (activityRef != null) {
                            Crouton.showText(activityRef.get(), R.string.verify_num_too_much,
                                    CroutonStyles.INFO, rootView);
                        }
                        return;
                    } else if (code == 0) {
                        // A missing data object throws JSONException, which the catch logs instead
                        // of calling the hook.
                        JSONObject obj = jsonData.getJSONObject("data");
                        onVerifyCodeSuccess(obj);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    DebugUtils.log("onVerifyCodeSuccess exception in VerifyCodeActivity");
                    DebugUtils.log(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialogOnUi();
                DebugUtils.log("verifyCode error in VerifyCodeActivity");
                DebugUtils.log(e);
            }
        };

        UserInfoProvider.verifyRegisterCode(mobile, mobile_token, token_type)
                .subscribe(jsonObserver);
    }

    /**
     * Empty hook that receives the data object after a code passes verification.
     */
    public void onVerifyCodeSuccess(JSONObject data) {

    }

    /**
     * 倒计时控件
     */
    public void startCountdown(final Button sendCodeButton) {
        // Each tick posts itself again with delay argument 1000. Tracing from 60: the first tick
        // shows (59) and disables the button. After the tick that shows (0), the next one restores
        // the plain label, white text and the enabled state, for 61 ticks in all. The button stays
        // disabled meanwhile, so the send listener cannot be triggered from it.
        Worker.postMain(new Runnable() {

            @Override
            public void run() {
                if (countdownSeconds > 0) {
                    countdownSeconds--;
                    sendCodeButton.setText(getString(R.string.resend_captcha) + " ("
                            + String.valueOf(countdownSeconds) + ")");
                    sendCodeButton.setSelected(true);
                    sendCodeButton.setEnabled(false);
                    sendCodeButton.setTextColor(getResources().getColor(
                            R.color.btn_zan_text_normal_color));
                    startCountdown(sendCodeButton);
                } else {
                    sendCodeButton.setText(R.string.resend_captcha);
                    sendCodeButton.setTextColor(getResources().getColor(R.color.white));
                    sendCodeButton.setSelected(false);
                    sendCodeButton.setEnabled(true);
                }
            }
        }, 1000);
    }

}
