/*
 * Runs the first step of a password reset: the user confirms a country and mobile number, requests
 * an SMS code, and enters it to obtain a reset token. initViews restores a stored country and
 * number pair and asks areaCodeView to resolve the country, which calls back onCountrySelected.
 * Both send-code and next first pass validatePhoneNumber. Send shows a confirm dialog and then
 * calls requestSmsCode, which on success starts a resend countdown; next also checks the code and
 * calls submitVerifyCode. A successful verify writes mobile, country, countryInfo and token into
 * the StepCallback data and moves to SET_NEW_PASSWORD, while countryId, countryInfo and
 * countryPicked are shared by these paths.
 */
package com.quaronia.main.login.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quaronia.common.data.enumerable.Country;
import com.quaronia.common.exceptions.CaptchaException;
import com.quaronia.common.utils.PhoneNumberUtils;
import com.quaronia.main.R;
import com.quaronia.main.activities.ChooseCountryActivity_;
import com.quaronia.main.activities.VerifyCodeActivity;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.CountryCheckDialog;
import com.quaronia.main.login.activities.ForgetPasswordActivity;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.listview.AreaCodeTextView;
import com.quaronia.ui.animationUtils.AnimationType;
import com.quaronia.ui.animationUtils.ViewAnimator;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.observers.DisposableSingleObserver;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import phone.PhoneTextWatcher;

@EFragment(R.layout.fragment_verify_code)
public class VerifyMobileFragment extends TitledFragment {

    public static final String TAG = "VerifyCodeFragment";
    private static final int COUNTDOWN_SECONDS = 60;
    /**
     * onActivityResult matches ChooseCountryActivity_ results against this request code.
     */
    private static final int REQUEST_CODE_COUNTRY = 0;

    @FragmentArg
    protected String phoneNumber;
    @ViewById(R.id.tv_area_code)
    protected AreaCodeTextView areaCodeView;
    @ViewById(R.id.et_phone_number)
    protected EditText phoneNumberInput;
    @ViewById(R.id.ll_phone_number)
    protected LinearLayout phoneNumberLayout;
    @ViewById(R.id.et_code)
    protected EditText codeInput;
    @ViewById(R.id.btn_send_code)
    protected Button sendCodeButton;
    @ViewById(R.id.crouton_container)
    protected CommonCroutonContainer croutonContainer;
    @ViewById(R.id.btn_next)
    protected Button nextStepButton;


    private CountDownTimer countDownTimer;
    private ForgetPasswordActivity.StepCallback resetInfo;
    /**
     * This country id is sent with every request, and "1" is the id the 11-digit length checks key
     * on. It is replaced by onCountrySelected or by a chooser result.
     */
    private String countryId = "1";

    /**
     * This text is shown in areaCodeView and stored into the reset data. The +86 it contains is
     * what the formatting and length checks look for.
     */
    private String countryInfo = "中国大陆 +86";
    /**
     * Set only when a stored value exists. Index 1 is read only while savedPhoneMissing is false,
     * which guarantees two parts.
     */
    private String[] savedMobileParts;
    // 是否在选择国家页面选过国家
    private boolean countryPicked = false;
    // 本地没有保存完整的国家和手机号
    private boolean savedPhoneMissing = true;

    @Override
    public void onDestroy() {
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        SysUtilsNew.hideSoftInput(contextRef.get(), phoneNumberInput);
        SysUtilsNew.hideSoftInput(contextRef.get(), codeInput);
        super.onDetach();
    }

    @Override
    public void onPause() {
        SysUtilsNew.hideSoftInput(getContext(), phoneNumberInput);
        super.onPause();
    }

    @AfterViews
    protected void initViews() {
        initTitleBar();
        // The stored value is split on commas. For example, "A,B" gives ["A","B"], sets
        // savedPhoneMissing to false, and passes only "A" on to requestAreaCode. A value of "A" or
        // "A," splits to one part, so the unsplit string is passed and savedPhoneMissing stays
        // true.
        String savedMobileAndCountry = LocalDataPrvdr.get("save_mobile_number_and_country");
        if (!TextUtils.isEmpty(savedMobileAndCountry)) {
            savedMobileParts = savedMobileAndCountry.split(",");

            if (savedMobileParts.length == 2 && !TextUtils.isEmpty(savedMobileParts[1])) {
                savedPhoneMissing = false;
                savedMobileAndCountry = savedMobileParts[0];
            } else {
                savedPhoneMissing = true;
            }
        } else {
            savedPhoneMissing = true;
        }

        phoneNumberInput.requestFocus();
        phoneNumberInput.addTextChangedListener(new PhoneTextWatcher(phoneNumberInput) {

            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                // Typing clears the selected state that validatePhoneNumber sets on a bad +86
                // number.
                if (phoneNumberInput.isSelected()) {
                    phoneNumberInput.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // PhoneTextWatcher formatting applies only while the area code text contains +86;
                // numbers for other countries stay as typed. getPhoneNumber strips any spaces the
                // formatting adds.
                if (areaCodeView.getAreaCode().contains("+86")) {
                    super.afterTextChanged(s);
                }
            }
        });
        areaCodeView.setAreaCode(countryInfo);
        areaCodeView.setOnlyShowCountryCode(true);
        // The country resolved from this request arrives in onCountrySelected, which then may
        // prefill the number.
        areaCodeView.requestAreaCode(savedMobileAndCountry, country -> onCountrySelected(country), savedPhoneMissing);

    }

    private void onCountrySelected(Country country) {
        countryId = country.id;
        countryInfo = country.getName(getContext()) + " +" + country.prefix;
        // The number is prefilled only when a full stored pair exists, and the phoneNumber
        // fragment argument wins over the stored number.
        if (!savedPhoneMissing) {
            if (!TextUtils.isEmpty(phoneNumber)) {
                phoneNumberInput.setText(phoneNumber);
            } else {
                phoneNumberInput.setText(savedMobileParts[1]);
            }

            // Moves the cursor to the end of the prefilled text.
            if (!TextUtils.isEmpty(savedMobileParts[1])) {
                phoneNumberInput.setSelection(phoneNumberInput.getText().length());
            }
        }
    }

    @Click(R.id.tv_area_code)

    protected void onAreaCodeClick() {
        startActivityForResult(ChooseCountryActivity_.createIntent(getContext()).get(), REQUEST_CODE_COUNTRY);
    }

    @Click(R.id.btn_send_code)
    protected void onSendCodeClick() {
        // Validation shows its own message or the country-check dialog, so the confirm dialog
        // appears only for a number that passed.
        if (!validatePhoneNumber()) return;
            AlertDialogHelper.builderWithManager(this.getChildFragmentManager())
                    .setCancelable(true)
                    .setCancelOnTouchOutside(false)
                    .setTitle(getString(R.string.confirm_phone_number))
                    .setContent(getString(R.string.captcha_will_be_sent_to) + "\n" + areaCodeView.getAreaCodeWithoutCountry() + " " + getPhoneNumber())
                    .setPositiveText(getString(R.string.ok)).setNegativeText(getString(R.string.cancel))
                    .setPositiveListener(view -> {
                        onConfirmSendClick(view);
                    })
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
    }

    private void onConfirmSendClick(View view){
        requestSmsCode();
    }

    private boolean validatePhoneNumber() {
        // Spaces from formatting are removed before any length check.
        String phoneNumber = phoneNumberInput.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phoneNumber)) {
            croutonContainer.showStringCrouton(R.string.please_enter_mobile_phone);
            ViewAnimator.with(AnimationType.SHAKE).duration(1000L).playOn(phoneNumberLayout);
            return false;
        }
        // With country id "1" the number must be exactly 11 digits, so a 10-digit entry is
        // rejected here.
        if (countryId.equals("1") && phoneNumber.length() != 11) {
            croutonContainer.showStringCrouton(R.string.phone_number_illegal);
            ViewAnimator.with(AnimationType.SHAKE).duration(1000L).playOn(phoneNumberLayout);
            return false;
        }
        // Applies the same 11-digit rule, keyed on the displayed area code. This branch also marks
        // the input selected and shakes the input itself rather than the layout.
        if (areaCodeView.getAreaCode().contains("+86")) {
            if (phoneNumber.length() != 11) {
                phoneNumberInput.setSelected(true);
                ViewAnimator.with(AnimationType.SHAKE).duration(1000L).playOn(phoneNumberInput);
                croutonContainer.showStringCrouton(R.string.phone_number_illegal);
                return false;
            }
        }
        // 本地没有完整的号码且没手动选过国家，号码是以1开头的11位数但国家id不是1，或国家id是1但号码不是11位时，弹出国家确认对话框
        if (savedPhoneMissing && !countryPicked && phoneNumber.substring(0, 1).equals("1") && phoneNumber.length() == 11 && !countryId.equals("1") || (phoneNumber.length() != 11 && countryId.equals("1"))) {
            CountryCheckDialog.getInstance().show(getContext(), phoneNumber, new CountryCheckDialog.CheckCallback() {
                @Override
                public void onCountryChecked() {
                    startActivityForResult(ChooseCountryActivity_.createIntent(getContext()).get(), REQUEST_CODE_COUNTRY);
                }

                @Override
                public void submit() {
                    // Setting countryPicked makes the retried validation skip the first condition
                    // group. The retry always goes through the next button, even when the dialog
                    // came from send-code.
                    countryPicked = true;
                    nextStepButton.performClick();
                }
            });
            // The caller stops here, and progress continues only through the dialog callbacks.
            return false;

        }
        return true;
    }

    @TextChange(R.id.et_code)
    protected void onCodeTextChanged() {
        String code = getCode();
        // Input longer than 6 characters is cut to the first 6. For example, pasting "12345678"
        // leaves "123456" with the cursor at the end. The setText re-enters this method with 6
        // characters, so the truncation stops there.
        if (code.length() > 6) {
            codeInput.setText(code.substring(0, 6));
            codeInput.setSelection(6);
        }
    }

    @Click(R.id.btn_next)
    protected void onNextClick3() {
        // The phone number is checked before the code, so a bad number is reported first.
        if (!validatePhoneNumber()) {
            return;
        }
        if (!isCodeValid()) {
            return;
        }
        submitVerifyCode();
    }

    @Click(R.id.tv_phone_number_unused)
    protected void onAppealClick() {
        try {
            SysUtilsNew.hideSoftInput(getContext(), phoneNumberInput);
            String appealUrl = LocalDataPrvdr.get("key_user_appeal_url");
            // Nothing happens when no appeal URL is stored.
            if (!TextUtils.isEmpty(appealUrl)){
                Router.handleUrlWithContext(Uri.parse(appealUrl),getContext());
            }

        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
        }

    }

    private String getPhoneNumber() {
        return phoneNumberInput.getText().toString().replaceAll(" ", "");
    }

    private String getCode() {
        return codeInput.getText().toString();
    }

    private boolean isCodeValid() {
        String code = codeInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            croutonContainer.showStringCrouton(R.string.input_sms_code);
            return false;
        }
        // Empty and wrong-length codes get different messages. Only exactly 6 characters pass, and
        // whether they are digits is not checked here.
        if (code.length() != 6) {
            croutonContainer.showStringCrouton(R.string.captcha_error);
            return false;
        }
        return true;
    }

    private void submitVerifyCode() {
        // dismissProgress runs on both the success path and the error path.
        showLoading();
        DisposableSingleObserver<JSONObject> callback = new DisposableSingleObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                try {
                    dismissProgress();

                    // Code 0 means the code was accepted, 200106 and 200110 show messages, and any
                    // other code shows nothing.
                    int code = json.optInt("code");
                    if (code == 0) {
                        // 验证通过
                        if (resetInfo != null) {
                            // The token stays null when the reply has no data object.
                            String token = json.optJSONObject("data") == null ? null : json.optJSONObject("data").optString("token");
                            // SetNewPasswordFragment reads "token" from this same data when it
                            // submits.
                            resetInfo.getData().put("mobile", getPhoneNumber());
                            resetInfo.getData().put("country", countryId);
                            resetInfo.getData().put("countryInfo", countryInfo);
                            resetInfo.getData().put("token", token);
                            // The step changes only after every value has been stored.
                            resetInfo.goToStep(ForgetPasswordActivity.Step.SET_NEW_PASSWORD);
                        }
                    } else if (code == 200106) {
                        // 验证未通过
                        if (activityRef != null) {
                            croutonContainer.showStringCrouton(R.string.captcha_error);
                        }
                    } else if (code == 200110) {
                        // 验证次数过多
                        if (activityRef != null) {
                            croutonContainer.showStringCrouton(R.string.verify_num_too_much);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugUtils.log(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A captcha ask (100309) is no failure: the captcha screen opens for it (AsyncApiTask2.handleError).
                if (!(e instanceof CaptchaException)) {
                    ToastUtils.showToast(getContext(), R.string.operate_failed);
                }
                dismissProgress();
                DebugUtils.log(e);
            }
        };

        UserInfoProvider.verifyRegisterCode(countryId, getPhoneNumber(), getCode()).subscribe(callback);
    }

    private void requestSmsCode() {
        DisposableSingleObserver<JSONObject> callback = new DisposableSingleObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                try {
                    // Only code 0 starts the countdown. The three known error codes show a
                    // message, and any other non-zero code is silent.
                    int code = json.optInt("code");
                    Log.d(TAG, "code is: " + code);
                    if (code == 0) {
                        // 发送成功，进入倒计时
                        sendCodeButton.setClickable(false);
                        sendCodeButton.setSelected(true);
                        //启动倒计时器
                        startCountDown();
                    } else {
                        if (code == 200105) {
                            croutonContainer.showResCrouton(R.string.the_number_provided_is_already_linked_to_a_nice_account);
                        } else if (code == 200100) {
                            croutonContainer.showResCrouton(R.string.phone_not_use);
                        } else if (code == 200109) {
                            croutonContainer.showResCrouton(R.string.service_busy);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request leaves the send button enabled, so the user can retry at once.
                ToastUtils.showToast(getContext(), R.string.operate_failed);
            }
        };

        JSONObject object = new JSONObject();
        try {
            // If a put fails, the request is still sent with whatever fields were set.
            object.put("country", countryId);
            object.put("mobile", getPhoneNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }

        UserInfoProvider.sendVerifyCode(object, VerifyCodeActivity.VerifyCodeType.FORGET_PASSWORD).subscribe(callback);
    }

    /**
     * 发送验证码成功时启动计时器
     */
    private void startCountDown() {
        // The timer runs for 1000 * (60 + 1) = 61000 ms and ticks each second. The label shows
        // whole seconds left, so 45300 ms left shows "45s " plus the resend text.
        countDownTimer = new CountDownTimer(1000 * (COUNTDOWN_SECONDS + 1), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    String tempStr = millisUntilFinished / 1000 + "s " + getString(R.string.resend_captcha);
                    sendCodeButton.setText(tempStr);
                    sendCodeButton.setTextColor(getResources().getColor(R.color.main_color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                try {
                    if (sendCodeButton.isSelected()) {
                        sendCodeButton.setClickable(true);
                        sendCodeButton.setSelected(false);
                        sendCodeButton.setText(getString(R.string.get_code));
                        sendCodeButton.setTextColor(getResources().getColor(R.color.main_color));
                    }
                    cancelCountDown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        countDownTimer.start();
    }

    private void cancelCountDown() {
        Log.d(TAG, "the count down timer is canceled");
        // The timer is null until the first successful send, so an earlier onDestroy does nothing
        // here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled chooser results leave the current country unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_COUNTRY: {
                // A chosen country also stops validatePhoneNumber from opening the country-check
                // dialog.
                countryPicked = true;
                // result from choose country, save the result
                countryId = data.getStringExtra("country");
                countryInfo = data.getStringExtra("info");
                areaCodeView.setAreaCode(countryInfo);
                CountryCheckDialog.getInstance().setCountry(countryInfo);
                // Passes the typed number and the new area code to
                // PhoneNumberUtils.formatPhoneNumber.
                PhoneNumberUtils.formatPhoneNumber(phoneNumberInput, areaCodeView.getAreaCode());
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * While this is null, a successful verify does not advance the step.
     */
    public void setResetInfo(ForgetPasswordActivity.StepCallback resetInfo) {
        this.resetInfo = resetInfo;
    }

    @Override
    protected void onActionClick() {
        goBack();
    }
}
