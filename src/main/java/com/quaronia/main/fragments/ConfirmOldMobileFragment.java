/*
 * Drives the first step of a phone-number change: the user proves ownership of the current number
 * with an SMS code and the login password. On success, the returned mobile_token is stored on the
 * host ChangeMobilePhoneActivity as the pending code, and the activity switches to the page for
 * the new number. The time a code was last sent is saved under "startTime" in LocalDataPrvdr, and
 * restoreResendTimer uses it to resume the resend countdown whenever the view is rebuilt. The
 * resend listener, the countdown and onActionClick share resendCountdown and frequencyLimited, as
 * in the new-number step.
 */
package com.quaronia.main.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.settings.activities.ChangeMobilePhoneActivity;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class ConfirmOldMobileFragment extends TitledFragment {

    /**
     * Page index passed to activity.showPage after the old number has been verified.
     */
    public static final int STEP_MOBILE_TOKEN = 1;

    private TextView tipText;
    private TextView phoneText;
    private RelativeLayout cannotUseLayout;
    private Button resendButton;
    private EditText smsCodeInput;
    private EditText loginPasswordInput;

    private ChangeMobilePhoneActivity activity;
    private String phoneNumber;
    /**
     * Seconds left before resending is allowed. restoreResendTimer sets it from the saved send
     * time, each tick lowers it by one, and a resend refills it to 60 only when it is zero.
     */
    private int resendCountdown = 60;
    /**
     * Set by a resend reply with code 200109 and cleared by code 0. While set, onActionClick sends
     * nothing.
     */
    private boolean frequencyLimited = false;

    private View.OnClickListener resendListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Requests a code without passing any number from this fragment.
            UserInfoProvider.startChangeMobile()
                    .subscribe(new Consumer<JSONObject>() {
                        @Override
                        public void accept(JSONObject jsonObject) {
                            try {
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    frequencyLimited = false;
                                    tipText.setText(getResources().getString(R.string.sent_code_to));
                                } else if (code == 200109) {
                                    frequencyLimited = true;
                                }

                                if (frequencyLimited) {
                                    Toaster.show(getString(R.string.error_sms_code_frequency));
                                } else {
                                    // Saves the send time in milliseconds as a string, so
                                    // restoreResendTimer can work out the remaining seconds when
                                    // this view is built again.
                                    LocalDataPrvdr.set("startTime", String.valueOf(System.currentTimeMillis()));
                                    // A countdown still running keeps its current value; only a
                                    // finished one restarts at 60.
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
        // Cast before initViews, which reads the old number from the activity.
        activity = (ChangeMobilePhoneActivity) getActivity();

        View view = inflater.inflate(R.layout.fragment_confirm_old_number, container, false);
        tipText = view.findViewById(R.id.tv_phone_tip);
        phoneText = view.findViewById(R.id.tv_phone);
        cannotUseLayout = view.findViewById(R.id.rl_cannot_use_this_mobile);
        resendButton = view.findViewById(R.id.btn_resend_rerification_code);
        smsCodeInput = view.findViewById(R.id.et_sms_password);
        loginPasswordInput = view.findViewById(R.id.et_login_password);

        initViews();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initTitleBar();
        this.setCenterTitle(getResources().getString(R.string.number_verification));
        this.setActionButtonText(getResources().getString(R.string.next));

        updateButtonState();
    }

    @Override
    public void onPause() {
        // Hides the keyboard that initViews opens after a delay, so it does not stay up once the
        // fragment is paused.
        SysUtilsNew.hideSoftInput(getActivity(), smsCodeInput);
        super.onPause();
    }

    private void initViews() {
        tipText.setText(getResources().getString(R.string.enter_mobile_for_code));
        this.phoneNumber = activity.getOldPhoneNumber();
        // A null number, or one shorter than 7 characters, throws inside this block. The error is
        // logged and the number text stays as the layout left it. For example, 13812345678 is
        // shown as "138 1234 5678".
        try {
            // Shown as "xxx xxxx xxxx"
            StringBuilder sb = new StringBuilder();
            sb.append(phoneNumber.substring(0, 3));
            sb.append(' ');
            sb.append(phoneNumber.substring(3, 7));
            sb.append(' ');
            sb.append(phoneNumber.substring(7, phoneNumber.length()));
            this.phoneText.setText(sb.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Runs before the click listener is attached, so a countdown still in progress is restored
        // with the button already disabled.
        restoreResendTimer();
        resendButton.setOnClickListener(resendListener);
        cannotUseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a confirm dialog whose positive button routes to the appeal URL stored in
                // LocalDataPrvdr. The negative button gets an empty listener.
                new AlertDialogHelper.AlertDialogBuilder(activity.getSupportFragmentManager())
                        .setTitle(getResources().getString(R.string.nice_tip))
                        .setContent(getResources().getString(R.string.account_appeal))
                        .setPositiveText(getResources().getString(R.string.start_to_appeal))
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Routing happens only when a URL is stored and contextRef is
                                    // set. Otherwise the tap does nothing, and any error from
                                    // parsing or routing is logged.
                                    if (!TextUtils.isEmpty(LocalDataPrvdr.get("key_user_appeal_url"))
                                            && contextRef != null) {
                                        Router.handleUrl(Uri.parse(LocalDataPrvdr.get("key_user_appeal_url")),
                                                new ContextRouteHandler(contextRef.get()));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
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
                updateButtonState();
            }
        });

        loginPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateButtonState();
            }
        });

        ViewCompat.setImportantForAccessibility(smsCodeInput, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        ViewCompat.setImportantForAccessibility(loginPasswordInput, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        // Shows the keyboard on the code field 300 ms after the views are set up.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                SysUtilsNew.showSoftInput(getActivity(), smsCodeInput);
            }
        }, 300);
    }

    // Ticks once per second until the countdown reaches zero, then re-enables the button
    public void startResendCountdown(Button resendButton) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                // A chain started for an earlier view stops once the view has been rebuilt.
                if (resendButton != ConfirmOldMobileFragment.this.resendButton) {
                    return;
                }
                // Example: restored with 35 seconds left, the first tick shows 34, and the button
                // comes back about 36 seconds later, one tick after the label reaches 0.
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


    // Resumes the resend countdown if less than 60 seconds have passed since the last code was sent
    private void restoreResendTimer() {
        // The button stays invisible while its state is worked out and becomes visible in both
        // branches.
        resendButton.setVisibility(View.INVISIBLE);
        // A missing or empty value counts as 0, which makes the elapsed time very large and leaves
        // the button enabled.
        long lastTime = LocalDataPrvdr.get("startTime") == null || LocalDataPrvdr.get("startTime").isEmpty() ? 0 :
                Long.parseLong(LocalDataPrvdr.get("startTime"));
        long currentTime = System.currentTimeMillis();
        // Integer division drops the fraction. For example, a code sent 25.9 s ago gives diff 25
        // and a countdown of 35.
        int diff = (int) ((currentTime - lastTime) / 1000);
        if (diff < 60) {
            resendCountdown = 60 - diff;
            resendButton.setText(activity.getString(R.string.resend_captcha) + " (" + String.valueOf(resendCountdown) + ")");
            resendButton.setSelected(true);
            resendButton.setEnabled(false);
            resendButton.setVisibility(View.VISIBLE);
            startResendCountdown(resendButton);
        } else {
            resendButton.setVisibility(View.VISIBLE);
        }
    }

    private void updateButtonState() {
        // The code is trimmed, so a field holding only spaces keeps the action button disabled.
        String strSmsCode = smsCodeInput.getText().toString().trim();
        if (!TextUtils.isEmpty(strSmsCode)) {
            actionButton.setTextColor(getResources().getColor(R.color.own_button_normal_color));
            setActionButtonEnabled(true);
        } else {
            actionButton.setTextColor(getResources().getColor(R.color.secondary_color_01));
            setActionButtonEnabled(false);
        }
    }

    @Override
    protected void onActionClick() {
        // Recomputes the state first, so isEnabled below reflects the current text.
        updateButtonState();
        if (actionButton.isEnabled()) {
            if (frequencyLimited) {
                Toaster.show(getString(R.string.error_sms_code));
                return;
            }

            String smsCode = smsCodeInput.getText().toString();
            String loginCode = loginPasswordInput.getText().toString();
            // Only codes of 6 to 16 characters pass this check. A shorter or longer code gets the
            // toast and no request.
            if (smsCode == null || smsCode.isEmpty() || smsCode.length() < 6 || smsCode.length() > 16) {
                Toaster.show(getResources().getString(R.string.error_sms_code));
            } else if (loginCode == null || !loginCode.isEmpty()) {
                // Reached only with a non-empty password. An empty password falls through to the
                // login-code error toast at the end.
                UserInfoProvider.verifyOldMobile(smsCode, loginCode)
                        .subscribe(new Consumer<JSONObject>() {
                            @Override
                            public void accept(JSONObject jsonObject) {
                                try {
                                    int code = jsonObject.getInt("code");
                                    if (code == 0) {
                                        // The mobile_token becomes the activity's pending code,
                                        // which the new-number step sends with both its resend and
                                        // its completion requests.
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        activity.setPendingCode(data.getString("mobile_token"));
                                        activity.showPage(STEP_MOBILE_TOKEN);
                                        return;
                                    }

                                    // Codes 200106, 200101 and 200110 each show a toast and stay
                                    // on this page. Any other non-zero code shows nothing.
                                    if (code == 200106) {
                                        Toaster.show(getResources().getString(R.string.error_sms_code));
                                    } else if (code == 200101) {
                                        Toaster.show(getResources().getString(R.string.error_login_code));
                                    } else if (jsonObject.getInt("code") == 200110) {
                                        Toaster.show(getString(R.string.error_sms_code_check_frequently));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                Toaster.show(getResources().getString(R.string.error_login_code));
            }
        }
    }
}
