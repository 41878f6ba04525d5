/*
 * Drives the final step of a phone-number change: the user enters an SMS code for the new number
 * and submits it to finish the change. The new number, country code and pending code all come from
 * the host ChangeMobilePhoneActivity, so the fragment only works inside that activity. The resend
 * listener, the countdown and onActionClick share two fields: resendCountdown, which drives the
 * button label, and frequencyLimited, which blocks submission once the server has refused to send
 * more codes.
 */
package com.quaronia.main.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.register.activities.MobileVerifyHelpActivity_;
import com.quaronia.main.settings.activities.ChangeMobilePhoneActivity;
import com.quaronia.utils.Worker;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class ConfirmNewMobileFragment extends TitledFragment {

    private TextView tipText;
    private TextView phoneText;
    private TextView helpText;
    private Button resendButton;
    private EditText smsCodeInput;

    /**
     * Assigned by a cast in onCreateView. Every handler reads the country code, the number and the
     * pending code through it, so a host of any other type throws ClassCastException.
     */
    private ChangeMobilePhoneActivity activity;
    private String phoneNumber;
    /**
     * Seconds left before resending is allowed. Each countdown tick lowers it by one, and it is
     * refilled to 60 only after it has reached zero.
     */
    private int resendCountdown = 60;
    /**
     * Set when a resend reply has code 200109 and cleared when a reply has code 0. Any other code
     * leaves it as it was.
     */
    private boolean frequencyLimited = false;

    private View.OnClickListener resendListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Asks the server to send a code to the new number, passing the pending code from the
            // activity along with the country code and the number.
            UserInfoProvider.verifyNewMobile(activity.getCountryCode(), activity.getNewPhoneNumber(),
                    false, activity.getPendingCode())
                    .subscribe(new Consumer<JSONObject>() {
                        @Override
                        public void accept(JSONObject jsonObject) {
                            try {
                                // getInt throws if the reply has no "code" field. The catch below
                                // only logs it, so neither the countdown nor the flag changes.
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    frequencyLimited = false;
                                    tipText.setText(getResources().getString(R.string.sent_code_to));
                                } else if (code == 200109) {
                                    frequencyLimited = true;
                                }

                                // For a reply code that is neither 0 nor 200109, the previous flag
                                // value decides this branch. For example, after an earlier success
                                // it is false, so the countdown starts anyway.
                                if (frequencyLimited) {
                                    Toaster.show(getString(R.string.error_sms_code_frequency));
                                } else {
                                    // A value above zero is kept, so a countdown that is still
                                    // running goes on from its current second instead of starting
                                    // again at 60.
                                    if (resendCountdown == 0) {
                                        resendCountdown = 60;
                                    }
                                    startResendCountdown(resendButton);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast has to happen before initViews, because initViews reads the new number from the
        // activity.
        activity = (ChangeMobilePhoneActivity) getActivity();

        View view = inflater.inflate(R.layout.fragment_confirm_new_number, container, false);
        tipText = view.findViewById(R.id.tv_phone_tip);
        phoneText = view.findViewById(R.id.tv_phone);
        helpText = view.findViewById(R.id.tv_help);
        resendButton = view.findViewById(R.id.btn_resend_rerification_code);
        smsCodeInput = view.findViewById(R.id.et_sms_password);

        initViews();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on both hide and show, so the number is read again from the activity each time the
        // fragment's visibility changes rather than only when the view is built.
        this.phoneNumber = activity.getNewPhoneNumber();
        if (!TextUtils.isEmpty(this.phoneNumber)) {
            // Shown as "xxx xxxx xxxx"
            StringBuilder sb = new StringBuilder();
            // Needs at least 7 characters, or substring throws. For example, 13812345678 is split
            // at indices 3 and 7 into "138 1234 5678".
            sb.append(phoneNumber.substring(0, 3));
            sb.append(' ');
            sb.append(phoneNumber.substring(3, 7));
            sb.append(' ');
            sb.append(phoneNumber.substring(7, phoneNumber.length()));
            this.phoneText.setText(sb.toString());
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Title and action-button text are set once the view exists, and updateButtonState then
        // makes the button match the input, which starts out empty.
        this.initTitleBar();
        this.setCenterTitle(getResources().getString(R.string.confirm_phone));
        this.setActionButtonText(getResources().getString(R.string.finish));

        updateButtonState();
    }

    private void initViews() {
        // This prompt is replaced by the "code sent" text once a resend succeeds.
        tipText.setText(getResources().getString(R.string.enter_mobile_for_code));
        this.phoneNumber = activity.getNewPhoneNumber();
        if (!TextUtils.isEmpty(this.phoneNumber)) {
            StringBuilder sb = new StringBuilder();
            sb.append(phoneNumber.substring(0, 3));
            sb.append(' ');
            sb.append(phoneNumber.substring(3, 7));
            sb.append(' ');
            sb.append(phoneNumber.substring(7, phoneNumber.length()));
            this.phoneText.setText(sb.toString());
        }
        // The resend request is sent only on a tap. Building the view neither sends a code nor
        // starts a countdown.
        resendButton.setOnClickListener(resendListener);

        helpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the help screen with the activity's country code, area info and new
                // number, and with verifyType 0.
                Intent intent = MobileVerifyHelpActivity_.intentBuilder(activity)
                        .country(activity.getCountryCode())
                        .countryInfo(activity.getAreaInfo())
                        .mobile(activity.getNewPhoneNumber())
                        .verifyType(0)
                        .get();
                startActivity(intent);
            }
        });

        smsCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluates the action button after every edit, so it is enabled exactly while
                // the field has text.
                updateButtonState();
            }
        });

        // NO_HIDE_DESCENDANTS hides the code field and anything inside it from accessibility
        // services.
        ViewCompat.setImportantForAccessibility(smsCodeInput, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    // Ticks once per second until the countdown reaches zero, then re-enables the button
    public void startResendCountdown(Button resendButton) {
        // Each run is posted to the main thread with a 1000 ms delay and schedules the next run
        // itself. Starting from 60, the label shows 59 on the first tick and 0 on the sixtieth.
        // The sixty-first tick finds zero and re-enables the button, so the button stays locked
        // for about 61 seconds.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                if (resendCountdown > 0) {
                    resendCountdown -= 1;
                    resendButton.setText(activity.getString(R.string.resend_captcha) + " (" + String.valueOf(resendCountdown) + ")");
                    resendButton.setSelected(true);
                    resendButton.setEnabled(false);
                    resendButton.setTextColor(activity.getResources().getColor(R.color.btn_zan_text_normal_color));
                    startResendCountdown(resendButton);
                } else {
                    resendButton.setText(R.string.resend_captcha);
                    resendButton.setTextColor(activity.getResources().getColor(R.color.white));
                    resendButton.setSelected(false);
                    resendButton.setEnabled(true);
                }
            }
        }, 1000);
    }

    /**
     * The text is not trimmed here, so a field holding only spaces still enables the action
     * button.
     */
    private void updateButtonState() {
        String strSmsCode = smsCodeInput.getText().toString();
        if (!TextUtils.isEmpty(strSmsCode)) {
            actionButton.setTextColor(getResources().getColor(R.color.own_button_normal_color));
            actionButton.setBackgroundColor(getResources().getColor(R.color.white));
            setActionButtonEnabled(true);
        } else {
            actionButton.setTextColor(getResources().getColor(R.color.text_praise_normal));
            actionButton.setBackgroundColor(getResources().getColor(R.color.btn_title_return_normal_color));
            setActionButtonEnabled(false);
        }
    }

    @Override
    protected void onActionClick() {
        // Recomputes the state first, so isEnabled below reflects the current text.
        updateButtonState();
        if (actionButton.isEnabled()) {
            // While the flag is set, submission is refused with the generic SMS-code error and no
            // request is sent.
            if (frequencyLimited) {
                Toaster.show(getString(R.string.error_sms_code));
                return;
            }

            String smsCode = smsCodeInput.getText().toString();
            // Only codes of 6 to 16 characters are sent. For example, "12345" gets the error toast
            // and "123456" goes to the server.
            if (smsCode == null || smsCode.isEmpty() || smsCode.length() < 6 || smsCode.length() > 16) {
                Toaster.show(getResources().getString(R.string.error_sms_code));
            } else {
                // Sends the entered code along with the pending code that came from the earlier
                // old-number step.
                UserInfoProvider.completeMobileChange(activity.getCountryCode(),
                        activity.getNewPhoneNumber(), smsCode, activity.getPendingCode())
                        .subscribe(new Consumer<JSONObject>() {
                            @Override
                            public void accept(JSONObject jsonObject) {
                                try {
                                    int code = jsonObject.getInt("code");
                                    // Code 0 and code 200107 both close the activity, the first
                                    // with a success toast and the second with a failure toast.
                                    // Codes 200106, 200105 and 200110 only show a toast, so the
                                    // user can retry, and any other code shows nothing.
                                    if (code == 0) {
                                        Toaster.show(getResources().getString(R.string.success_update));
                                        activity.finish();
                                    } else if (code == 200106) {
                                        Toaster.show(getResources().getString(R.string.error_sms_code));
                                    } else if (code == 200107) {
                                        Toaster.show(getResources().getString(R.string.fail_to_modify_phone_number));
                                        activity.finish();
                                    } else if (code == 200105) {
                                        Toaster.show(getResources().getString(R.string.phone_number_unavailable_or_register));
                                    } else if (code == 200110) {
                                        Toaster.show(getResources().getString(R.string.error_sms_code_check_frequently));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }
}
