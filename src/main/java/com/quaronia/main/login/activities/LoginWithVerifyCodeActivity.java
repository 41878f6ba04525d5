/*
 * Signs a user in with a phone number and a six-digit SMS code, and shows a send-code button with
 * a resend countdown. The user enters a number, then validatePhone checks it against the selected
 * country before a code is requested or a login is sent; a mismatch opens the country-check
 * dialog, which can launch the country picker. Fields such as countryId, countryChosen,
 * autoSwitchCountry and areaCodeInfo are shared across the methods: they start from defaults, are
 * restored in initViews from the last successful login, and are updated by the picker result in
 * onActivityResult. Login itself goes through requestLogin from the base class, whose callbacks
 * save the number, set the result and finish.
 */
package com.quaronia.main.login.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Country;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.utils.PhoneNumberUtils;
import com.quaronia.main.R;
import com.quaronia.main.activities.ChooseCountryActivity_;
import com.quaronia.main.activities.VerifyCodeActivity;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.CountryCheckDialog;
import com.quaronia.main.register.activities.MobileVerifyHelpActivity_;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.main.views.listview.AreaCodeBlockView;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.ui.CroutonStyles;
import com.quaronia.ui.animationUtils.AnimationType;
import com.quaronia.ui.animationUtils.ViewAnimator;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.HashMap;
import java.util.Map;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import io.reactivex.observers.DisposableSingleObserver;
import phone.PhoneTextWatcher;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码登录
 */
@EActivity(R.layout.activity_login_with_verify_code_layout)
public class LoginWithVerifyCodeActivity extends BaseLoginActivity {

    private static final String TAG = "LoginWithVerifyCodeActivity";

    /**
     * Length of the resend wait in seconds; startCountDown adds one second to it when building the
     * timer.
     */
    private static final int RESEND_INTERVAL = 60;

    @ViewById(R.id.title_bar)
    protected View titleBar;

    @ViewById(R.id.titlebar_icon)
    protected View titleBarIcon;

    @ViewById(R.id.phone_number)
    protected EditText phoneNumberEditText;

    @ViewById(R.id.verify_code)
    protected EditText verifyCodeEditText;

    @ViewById(R.id.area_code_view)
    protected AreaCodeBlockView areaCodeView;

    @ViewById(R.id.btn_obtain_verify_code)
    protected Button obtainVerifyCodeButton;

    @ViewById(R.id.phone_num_container)
    protected RelativeLayout phoneNumContainer;

    @ViewById(R.id.verify_expand_msg)
    protected TextView verifyExpandMsg;

    @ViewById(R.id.txt_agreement)
    protected TextView agreementText;

    @ViewById(R.id.crouton_container)
    protected CommonCroutonContainer croutonContainer;

    /**
     * Created anew on each startCountDown and cancelled through cancelCountDown, including from
     * onDestroy, so its callbacks stop touching the button.
     */
    private CountDownTimer countDownTimer;

    /**
     * Phone number handed in by the caller; when it is non-empty, initViews fills the number field
     * with it and moves focus to the code field.
     */
    @Extra
    protected String presetPhone;

    /**
     * 验证码限制输入6位
     */
    protected TextWatcher verifyCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Called on every edit, so pasting or typing past six characters is cut back at once.
            limitVerifyCodeLength();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Set to true only after the picker returns in onActivityResult; once true, the auto-switch
     * branch of the mismatch check can no longer fire.
     */
    private boolean countryChosen = false;
    /**
     * Country id sent with every request; the value "1" also turns on the exact-11-digit rule in
     * validatePhone and checkPhoneAndToggleHint.
     */
    private String countryId = "1";
    private String[] savedNumberParts;

    /**
     * Country label passed to the help page and to the country-check dialog; it is replaced by the
     * picker's "info" extra.
     */
    private String areaCodeInfo = "中国大陆 +86";
    /**
     * Cleared in initViews when a saved "country,number" pair has a non-empty second part; it is
     * also passed to loadAreaCode.
     */
    private boolean autoSwitchCountry = true;

    /**
     * Returns true only when the number passes every rule; each failed rule shows feedback and
     * returns false, so callers simply stop. Rules are checked in order: empty, wrong length for
     * country "1", shorter than six digits outside +86, then a mismatch between the number and the
     * chosen country.
     */
    private boolean validatePhone(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            croutonContainer.showStringCrouton(R.string.please_enter_mobile_phone);
            // The shake plus crouton is the only feedback for an empty number; no request is sent.
            ViewAnimator.with(AnimationType.SHAKE).duration(1000L).playOn(phoneNumContainer);
            return false;
        } else if (countryId.equals("1") && phoneNumber.length() != 11) {
            croutonContainer.showStringCrouton(R.string.phone_number_illegal);
            ViewAnimator.with(AnimationType.SHAKE).duration(1000L).playOn(phoneNumContainer);
            return false;
        } else if (!areaCodeView.getAreaCode().endsWith("+86")
                && phoneNumber.length() < 6) {
            ViewAnimator.with(AnimationType.SHAKE).duration(1000L).playOn(phoneNumContainer);
            croutonContainer.showStringCrouton(R.string.phone_number_illegal);
            return false;
        } else if ((autoSwitchCountry && !countryChosen && phoneNumber.substring(0, 1).equals("1") && phoneNumber.length() == 11 && !countryId.equals("1"))
                || (phoneNumber.length() != 11 && countryId.equals("1"))) {
            // 提交验证码前，手机号与所选国家不符时弹窗提示选择国家
            CountryCheckDialog.getInstance().show(this, phoneNumber, new CountryCheckDialog.CheckCallback() {
                @Override
                public void submit() {
                }

                @Override
                public void onCountryChecked() {
                    Intent intent = new Intent(LoginWithVerifyCodeActivity.this, ChooseCountryActivity_.class);
                    // Request code 3 brings the choice back to the case 3 branch of
                    // onActivityResult.
                    startActivityForResult(intent, 3);
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Runs the same rules as validatePhone but shows no crouton or shake; it only hides or shows
     * the "did not receive code" hint, and shows it only when the number passes.
     */
    private boolean checkPhoneAndToggleHint() {
        // Spaces are stripped because PhoneTextWatcher inserts them while formatting +86 numbers.
        String str = phoneNumberEditText.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(str)) {
            verifyExpandMsg.setVisibility(View.GONE);
            return false;
        } else if (countryId.equals("1") && str.length() != 11) {
            verifyExpandMsg.setVisibility(View.GONE);
            return false;
        } else if (!areaCodeView.getAreaCode().endsWith("+86")
                && str.length() < 6) {
            verifyExpandMsg.setVisibility(View.GONE);

            return false;
        } else if ((autoSwitchCountry && !countryChosen && str.substring(0, 1).equals("1") && str.length() == 11 && !countryId.equals("1"))
                || (str.length() != 11 && countryId.equals("1"))) {
            // 手机号与所选国家不符时弹窗提示选择国家
            CountryCheckDialog.getInstance().show(this, str, new CountryCheckDialog.CheckCallback() {
                @Override
                public void submit() {
                }

                @Override
                public void onCountryChecked() {
                    Intent intent = new Intent(LoginWithVerifyCodeActivity.this, ChooseCountryActivity_.class);
                    startActivityForResult(intent, 3);
                }
            });
            // The hint stays hidden while the number does not fit the chosen country, even though
            // the dialog is already shown.
            verifyExpandMsg.setVisibility(View.GONE);
            return false;
        } else {
            verifyExpandMsg.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * Truncates the code to six characters and puts the cursor at the end; setText fires the
     * watcher again, but the text is then exactly six long, so the recursion stops.
     */
    private void limitVerifyCodeLength() {
        String str = verifyCodeEditText.getText().toString();
        if (str.length() > 6) {
            verifyCodeEditText.setText(str.substring(0, 6));
            verifyCodeEditText.setSelection(6);
        }
    }

    /**
     * Sends a delayed "Login_Tapped" analytics event that names the tapped login method.
     */
    private void logLoginTapped(String platform) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Version", "");
        params.put("Function_Tapped", platform);
        params.put("From", "Exists_Account");
        NiceLogAgent.onActionDelayEventByWorker(this, "Login_Tapped", params);
    }

    /**
     * Checks the number first, then the code length, then the network, and sends the login request
     * only when all three pass.
     */
    private void submitLogin() {
        String phoneNumber = phoneNumberEditText.getText().toString()
                .replaceAll(" ", "");
        if (!validatePhone(phoneNumber)) {
            return;
        }

        String verifyCode = verifyCodeEditText.getText().toString();
        // Exactly six characters are required; the length limiter already blocks longer input, so
        // this mainly catches short codes.
        if (verifyCode.length() != 6) {
            verifyCodeEditText.setSelected(true);
            croutonContainer.showStringCrouton(R.string.captcha_error);
            ViewAnimator.with(AnimationType.SHAKE).duration(1000L).playOn(verifyCodeEditText);
            return;
        }

        if (!SysUtilsNew.isNetworkAvailable(this)) {
            croutonContainer.showStringCrouton(R.string.network_error);
            return;
        }
        loginWithVerifyCode(phoneNumber, verifyCode);
    }

    /**
     * Records a successful mobile login for an existing user in analytics.
     */
    private void logLoginSuccess() {
        Map<String, String> params = new HashMap<>();
        params.put("Version", "V1");
        params.put("Function_Tapped", "Mobile");
        params.put("New_User", "No");
        NiceLogAgent.onActionDelayEventByWorker(this, "Login_Successed", params);
    }

    /**
     * Rebuilds the hint text: a grey message followed by an underlined link that opens the help
     * screen. The number is read once here, so the link carries the number shown when the hint was
     * built, not later edits.
     */
    private void showNotReceiveCodeHint() {
        final String phone = phoneNumberEditText.getText().toString().replaceAll(" ", "");
        // The text is cleared first because the hint is appended, and this method can run more
        // than once.
        verifyExpandMsg.setText("");
        String msg = getString(R.string.not_receive_verify_code);
        verifyExpandMsg.append(Html.fromHtml("<font color=#c5c5c5>" + msg + "</font>"));
        // A transparent highlight stops the link from flashing a coloured background when pressed.
        verifyExpandMsg.setHighlightColor(Color.TRANSPARENT);
        String msg2 = getString(R.string.tap_here);
        SpannableString span2 = new SpannableString(msg2);
        span2.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = MobileVerifyHelpActivity_.intentBuilder(LoginWithVerifyCodeActivity.this)
                        .country(countryId).mobile(phone).countryInfo(areaCodeInfo).verifyType(1)
                        .get();
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#333333"));
                ds.setUnderlineText(true);
            }

        }, 0, msg2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        verifyExpandMsg.append(span2);
        // Without LinkMovementMethod the ClickableSpan would draw but never receive taps.
        verifyExpandMsg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 显示登录失败弹窗
     *
     * @param msg 失败提示
     */
    private void showLoginFailure(String msg) {
        AlertDialogHelper.builderWithManager(getSupportFragmentManager())
                .setTitle(getString(R.string.login_Failure)).setContent(msg).setCancelable(true)
                .setPositiveText(getString(R.string.ok))
                .show();
    }

    /**
     * 开始计数、设置初始化状态
     */
    private void startCountDown() {
        // The total time is RESEND_INTERVAL + 1 seconds with one-second ticks. Integer division
        // truncates, so 59999 ms left shows as "59s".
        countDownTimer = new CountDownTimer((RESEND_INTERVAL + 1) * 1000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                String text = getString(R.string.resend_captcha) + "(" + millisUntilFinished / 1000L
                        + "s)";
                obtainVerifyCodeButton.setText(text);
                obtainVerifyCodeButton.setTextColor(getResources().getColor(R.color.secondary_color_01));
            }

            @Override
            public void onFinish() {
                // The button is reset only if it is still selected; onError may have reset it
                // already.
                if (obtainVerifyCodeButton.isSelected()) {
                    resetObtainButton();
                }
                cancelCountDown();
            }
        };
        countDownTimer.start();
    }

    private void resetObtainButton() {
        obtainVerifyCodeButton.setClickable(true);
        obtainVerifyCodeButton.setSelected(false);
        obtainVerifyCodeButton.setText(getString(R.string.get_code));
        obtainVerifyCodeButton.setTextColor(getResources().getColor(R.color.main_color));
    }

    /**
     * 发送验证码请求
     */
    protected void requestVerifyCode(final String mobile) {
        // Clears any croutons still showing, so the reply's message is not stacked under an old
        // one.
        Crouton.clearCroutonsForActivity(this);
        showLoading();
        DisposableSingleObserver<JSONObject> jsonObserver = new DisposableSingleObserver<JSONObject>() {

            @Override
            public void onSuccess(JSONObject object) {
                dismissProgressDialogOnUi();
                try {
                    int code = object.getInt("code");
                    // Code 200100 shows the phone-unavailable message and 200109 shows the
                    // service-busy message; activityRef is checked before it is used. Code 0 means
                    // the code was sent. Any other code is only logged.
                    if (code == 200100) {
                        if (activityRef != null) {
                            // 手机号不可用，出现提示
                            Crouton.showText(activityRef.get(), R.string.phone_number_unavailable,
                                    CroutonStyles.INFO,
                                    R.id.crouton_container);
                        }
                    } else if (code == 200109) {
                        if (activityRef != null) {
                            Crouton.showText(activityRef.get(), R.string.service_busy, CroutonStyles.INFO,
                                    R.id.crouton_container);
                        }
                    } else if (code == 0) {
                        // 观测手机号是否靠谱
                        if (checkPhoneAndToggleHint()) {
                            showNotReceiveCodeHint();
                        }
                        Toaster.show(R.string.code_send_success);
                    } else {
                        DebugUtils.log(new Exception("CheckPhoneNumberValid failed! code=" + code));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure, the countdown and the button are rolled back so the user can request
                // again at once.
                dismissProgressDialogOnUi();
                cancelCountDown();
                resetObtainButton();
                croutonContainer.showStringCrouton(R.string.network_error);
            }

        };

        JSONObject data = new JSONObject();
        try {
            data.put("mobile", mobile);
            data.put("country", countryId);
            // 注意：这里不再进行手机号是否有效验证的前期操作
            data.put("check", "no");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The send uses the MOBILE_REGISTER code type, because this screen both logs in and
        // registers.
        UserInfoProvider.sendVerifyCode(data, VerifyCodeActivity.VerifyCodeType.MOBILE_REGISTER).subscribe(jsonObserver);
    }

    /**
     * Safe to call before any timer exists, since it checks for null.
     */
    protected void cancelCountDown() {
        Log.d(TAG, "the count down timer is canceled");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @AfterViews
    protected void initViews() {
        //设置statusBar字体颜色模式为黑色
        ImmersionBar.with(this).transparentStatusBar().titleBarMarginTop(titleBar).statusBarDarkFont(true).init();

        // Starts with an empty number field before the preset or saved values are applied.
        phoneNumberEditText.setText("");

        titleBarIcon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                onBackPressed();
            }
        });

        // 如果手机号是上个页面传过来的，弹出键盘时候直接focus验证码
        if (!TextUtils.isEmpty(presetPhone)) {
            phoneNumberEditText.setText(presetPhone);
            // Showing the keyboard is delayed by 400 ms on the main thread so it happens after the
            // window has settled.
            Worker.postMain(new Runnable() {

                @Override
                public void run() {
                    SysUtilsNew.showSoftInput(LoginWithVerifyCodeActivity.this, verifyCodeEditText);
                    verifyCodeEditText.setFocusable(true);
                    verifyCodeEditText.setFocusableInTouchMode(true);
                    verifyCodeEditText.requestFocus();
                }
            }, 400);
        }

        // The watcher is attached before the code field is cleared, so the limiter is active for
        // all later input.
        verifyCodeEditText.addTextChangedListener(verifyCodeWatcher);
        verifyCodeEditText.setText("");

        ViewCompat.setImportantForAccessibility(phoneNumberEditText, 4);
        ViewCompat.setImportantForAccessibility(verifyCodeEditText, 4);

        // 观测手机号是否靠谱
        if (checkPhoneAndToggleHint()) {
            showNotReceiveCodeHint();
        }

        phoneNumberEditText.addTextChangedListener(new PhoneTextWatcher(phoneNumberEditText) {
            @Override
            public void afterTextChanged(Editable editable) {
                // 非国内手机号类型，不允许使用文字处理，直接返回即可
                if (areaCodeView.getAreaCode().contains("+86")) {
                    super.afterTextChanged(editable);
                }
            }
        });

        // 键盘上的确定按钮事件监听
        verifyCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitLogin();
                }
                // Returning false lets the keyboard keep its default handling after the login
                // attempt.
                return false;
            }
        });

        // 屏蔽协议文字的长按
        agreementText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consuming the long press keeps the agreement text from opening a selection or
                // copy action.
                return true;
            }
        });

        // Stored by onLoginSuccess as "countryId,number". Example: "1,12345678901" splits into two
        // parts with a non-empty second part, so auto-switch is turned off and only "1" is passed
        // to loadAreaCode. Any other shape leaves the string whole and auto-switch on.
        String phoneAndCountry = LocalDataPrvdr.get("save_mobile_number_and_country");
        if (!TextUtils.isEmpty(phoneAndCountry)) {
            savedNumberParts = phoneAndCountry.split(",");
            if (savedNumberParts.length == 2) {
                if (!TextUtils.isEmpty(savedNumberParts[1])) {
                    autoSwitchCountry = false;
                    phoneAndCountry = savedNumberParts[0];
                } else {
                    autoSwitchCountry = true;
                }
            } else {
                autoSwitchCountry = true;
            }
        } else {
            autoSwitchCountry = true;
        }

        // 国家地区选择相关
        areaCodeView.loadAreaCode(phoneAndCountry, new AreaCodeBlockView.CountryCallback() {
            @Override
            public void onCountrySelected(Country country) {
                // Keeps countryId in step with the area code the view resolves or the user
                // changes.
                countryId = country.id;
            }
        }, autoSwitchCountry);

        String agreementMsg = "<font color=#333333>" +
                "nice提示：未注册nice账号的手机号，登录时将自动注册nice账号，且代表您已经同意 " + "</font>";
        agreementText.append(Html.fromHtml(agreementMsg));
        String title = getString(R.string.user_agreement_title);
        SpannableString span3 = new SpannableString(title);
        // The agreement link checks the network before opening the web page. It passes the title,
        // the URL resource and a flag with sharing turned off.
        span3.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!SysUtilsNew.isNetworkAvailable(activityRef.get())) {
                    croutonContainer.showStringCrouton(R.string.network_error);
                    return;
                }

                Intent intent = new Intent(LoginWithVerifyCodeActivity.this,
                        WebViewActivityV2.class);
                intent.putExtra("title", getString(R.string.user_agreement_title));
                intent.putExtra("url", getString(R.string.nice_url));
                intent.putExtra("share", false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#333333"));
                ds.setUnderlineText(true);
            }
        }, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementText.append(span3);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // Transparent highlight, for the same reason as on the help hint.
        agreementText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 提交登录信息
     *
     * @param phoneNumber 电话
     * @param verifyCode  验证码
     */
    public void loginWithVerifyCode(final String phoneNumber, String verifyCode) {
        JSONObject data = new JSONObject();
        try {
            data.put("country", countryId);
            data.put("mobile", phoneNumber);
            // 登录/注册 验证码
            data.put("login_code", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestLogin(data, "mobile", new LoginCallback() {
            @Override
            public void onPlatformBlocked() {// 验证码错误
                // The blocked outcome is treated here as a wrong code: the field is marked, a
                // crouton shows and the field shakes.
                verifyCodeEditText.setSelected(true);
                croutonContainer.showStringCrouton(R.string.captcha_error);
                ViewAnimator.with(AnimationType.SHAKE).duration(1000L).playOn(verifyCodeEditText);
            }

            @Override
            public void onTokenReceived(final String token) {
                // A token reply means the number has no account yet; the number, country and token
                // are handed to handleNeedRegister to go on with registration.
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("mobile", phoneNumber);
                    obj.put("country", countryId);
                    obj.put("token", token);
                    handleNeedRegister(true, "mobile", obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoginSuccess() {
                // Saves "countryId,number", which initViews splits on the next visit to restore
                // the country and turn off auto-switch.
                LocalDataPrvdr.set("save_mobile_number_and_country", countryId + "," + phoneNumber);

                logLoginSuccess();
                Intent it = new Intent();
                setResult(RESULT_OK, it);
                // Finishing waits 200 ms after the result is set.
                Worker.postMain(new Runnable() {

                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
            }

            @Override
            public void onLoginFailed(JSONObject object) {
                try {
                    // The value is discarded; if the "code" field is missing or not an integer,
                    // getInt throws and the catch branch runs, which shows a dialog only when
                    // offline.
                    object.getInt("code");
                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        showLoginFailure(getString(R.string.no_network_tip_msg));
                    } else {
                        showLoginFailure(getString(R.string.unknow_error));
                        DebugUtils.log(new Exception("onLoginFailed:" + object.toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        showLoginFailure(getString(R.string.no_network_tip_msg));
                    }
                }
            }

            @Override
            public void onAccountVerifyRequired() {
            }

            @Override
            public void onBindExistingAccount() {
            }
        }, "Mobile");
    }


    @Click(R.id.choose_country)
    protected void onChooseCountryClick() {
        Intent intent = new Intent(this, ChooseCountryActivity_.class);
        // Uses request code 3, the same as the dialog path, so both are handled by one case in
        // onActivityResult.
        startActivityForResult(intent, 3);
    }

    /**
     * 登录按钮
     */
    @Click(R.id.btn_login)
    protected void onLoginClick() {
        submitLogin();
        LocalDataPrvdr.set("login_platform", "mobile");
        logLoginTapped("verifycode");
    }

    /**
     * 获取验证码按钮
     */
    @Click(R.id.btn_obtain_verify_code)
    protected void onGetCodeClick() {
        String phoneNumber = phoneNumberEditText.getText().toString()
                .replaceAll(" ", "");
        if (!validatePhone(phoneNumber)) {
            return;
        }

        if (!obtainVerifyCodeButton.isSelected()) {
            obtainVerifyCodeButton.setClickable(false);
            obtainVerifyCodeButton.setSelected(true);
            // 设置倒数
            startCountDown();
        }

        verifyCodeEditText.setSelected(true);
        verifyCodeEditText.requestFocus();

        requestVerifyCode(phoneNumber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code, including those passed
        // on to the base class.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Request code 4 is not started here; a successful result for it simply closes this
            // screen.
            case 4:
                finish();
                break;
            case 3:
                // Marking the country as chosen turns off the auto-switch mismatch prompt from now
                // on.
                countryChosen = true;
                countryId = data.getStringExtra("country");
                areaCodeInfo = data.getStringExtra("info");
                areaCodeView.setAreaCode(areaCodeInfo);
                // 记录已选国家，供国家检查弹窗使用
                CountryCheckDialog.getInstance().setCountry(areaCodeInfo);
                // The number already typed is reformatted for the new area code.
                PhoneNumberUtils.formatPhoneNumber(phoneNumberEditText, areaCodeView.getAreaCode());
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onDestroy() {
        cancelCountDown();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter notification) {
        // Events with no type are ignored.
        if (notification == null || notification.getEventType() == null) {
            return;
        }
        try {
            switch (notification.getEventType()) {
                case "type_antispam_verify_ok":
                    break;
                case "type_antispam_verify_fail":
                    // A failed antispam check moves the user to the visitor login screen and
                    // closes this one.
                    Intent intent = new Intent(this, LoginWithVisitorActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any progress dialog left open while another screen was in front.
        dismissProgressDialogOnUi();
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly; the base class's back handling is not called.
        this.finish();
    }
}
