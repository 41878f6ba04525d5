/*
 * Shows the code-entry step of the multi-account verify login: it displays the current number,
 * takes a six-digit code and passes it to MultiAccountVerifyLoginActivity.loginWithVerifyCode.
 * Below the input it builds a row of clickable text spans for resending the code, getting help
 * when no code arrives and starting an account appeal. A resend goes through a confirm dialog and
 * then requestVerifyCode, whose reply lands in handleSendCodeResponse, which on success rebuilds
 * the same link row. initViews registers the fragment on the EventBus and onDestroy unregisters
 * it, so an antispam failure event can send the user to LoginWithVisitorActivity. The @ViewById
 * and @FragmentArg fields are filled by MultiAccountFillVerifyCodeFragment_ before initViews runs.
 */
package com.quaronia.main.login.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.R;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.login.activities.LoginWithVisitorActivity;
import com.quaronia.main.login.activities.MultiAccountVerifyLoginActivity;
import com.quaronia.main.register.activities.MobileVerifyHelpActivity_;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.ui.animationUtils.AnimationType;
import com.quaronia.ui.animationUtils.ViewAnimator;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 验证登陆页面
 *
 */
@EFragment
public class MultiAccountFillVerifyCodeFragment extends TitledFragment {

    private static final String LOG_TAG = "FillVerifyCodeFragment";

    @ViewById(R.id.common_crouton_container)
    public CommonCroutonContainer croutonContainer;

    @ViewById(R.id.verify_expand_msg)
    public TextView verifyExpandMsg;

    @ViewById(R.id.verification_code)
    public EditText verificationCodeInput;
    /**
     * country and phoneNumber feed the SMS send request, the help screen and the confirm dialog;
     * countryInfo is shown in the dialog, and its second space-separated token is shown as the
     * prefix next to the number.
     */
    @FragmentArg
    public String country;
    @FragmentArg
    public String phoneNumber;
    @FragmentArg
    public String countryInfo;
    @ViewById(R.id.tv_phone)
    protected TextView phoneText;
    /**
     * A non-null loginInfo with a non-empty platform switches resends to the device verify
     * request; the help link is added to the row only when either of the two is empty.
     */
    @FragmentArg
    protected String loginInfo;
    @FragmentArg
    protected String platform;

    /**
     * Forwards each send-code reply to handleSendCodeResponse; the lambda may call a method
     * declared to throw Exception because RxJava's Consumer.accept is itself declared to throw
     * Exception.
     */
    private Consumer<JSONObject> responseCallback = (object) ->  {
        handleSendCodeResponse(object);

    };

    /**
     * A failed send-code request dismisses the progress and is logged.
     */
    private Consumer<Throwable> errorCallback = (throwable) -> {
        dismissProgress();
        throwable.printStackTrace();
    };

    /**
     * Opens the soft keyboard on the code field and gives it focus. It returns quietly if the view
     * is not bound and swallows any exception; initViews posts it with a 500 ms delay.
     */
    private void showInputAndFocus() {
        if (verificationCodeInput == null) {
            return;
        }
        try {
            SysUtilsNew.showSoftInput(this.getContext(), verificationCodeInput);
            verificationCodeInput.setFocusable(true);
            verificationCodeInput.setFocusableInTouchMode(true);
            verificationCodeInput.requestFocus();
        } catch (Exception e) {
        }
    }

    /**
     * The progress is dismissed first on every path. Code 0 toasts success and rebuilds the link
     * row, and code 200109 shows a non-cancelable dialog with the verify_num_too_much message. Any
     * other code, or an exception while showing the success toast, falls through to DebugUtils.log
     * with the code. A reply without a numeric code key throws inside the outer try and is caught
     * and logged there.
     */
    private void handleSendCodeResponse(JSONObject object) throws Exception {
        dismissProgress();
        try {
            Log.d(LOG_TAG, "code is: "+object.getString("code"));
            int code = object.getInt("code");
            if (code == 0) {
                try {
                    Toaster.show(R.string.code_send_success);
                    showResendAndAppealLinks();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (code == 200109){
                if (getActivity() == null) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // Because the dialog cannot be cancelled, only its OK button closes it, and that
                // button's listener does nothing else.
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.tips)).setMessage(R.string.verify_num_too_much);
                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                return;
            }
            DebugUtils.log(
                    new Exception("MultiAccountFillVerifyCodeFragment.regainAuthorizationVerifyCode failed! code=" + code));
        } catch (Exception ex) {
            dismissProgress();
            ex.printStackTrace();
            DebugUtils.log(ex);
        }
    }

    /**
     * Bound to btn_next by the subclass. It hides the keyboard, then accepts only exactly six
     * characters: "12345" shakes the field for 1000 ms, marks it selected as the error state and
     * shows captcha_error, while "123456" goes to the host's loginWithVerifyCode. Nothing is sent
     * when the host is not a MultiAccountVerifyLoginActivity.
     */
    @Click(R.id.btn_next)
    protected void onNextClicked() {
        if (getActivity() != null) {
            SysUtilsNew.hideSoftInput(getActivity(), verificationCodeInput);
        }
        String pin = verificationCodeInput.getText().toString();
        if (pin.length() != 6) {
            ViewAnimator.with(AnimationType.SHAKE)
                    .duration(1000L).playOn(verificationCodeInput);
            verificationCodeInput.setSelected(true);
            croutonContainer.showStringCrouton(R.string.captcha_error);
        } else {
            if (getActivity() instanceof MultiAccountVerifyLoginActivity) {
                ((MultiAccountVerifyLoginActivity) getActivity())
                        .loginWithVerifyCode(pin);
            }
        }
	}

    /**
     * 点击验证码框后，恢复文案提示
     */
    private void resetCaptchaState() {
        // Clears the error state set by onNextClicked by hiding the crouton and dropping the
        // selected flag. It is called from the input's click and focus listeners and from the link
        // spans, and does nothing while the activity or either view is missing.
        if (getActivity() == null || croutonContainer == null || verificationCodeInput == null) {
            return;
        }
        croutonContainer.hideCrouton();
        if (verificationCodeInput.isSelected()) {
            verificationCodeInput.setSelected(false);
        }
    }

    private void requestVerifyCode() {
        this.showLoading();
        // Otherwise the code is sent by SMS to country and phoneNumber. Both subscriptions are
        // registered through addDisposable and report to the same two callbacks.
        if (loginInfo != null && !TextUtils.isEmpty(platform)) {
            addDisposable(UserInfoProvider.sendDeviceVerifyCode(loginInfo, platform)
                    .subscribe(responseCallback, errorCallback));
        } else {
            addDisposable(UserInfoProvider
                    .sendMobileVerifyCode(country, phoneNumber, false)
                    .subscribe(responseCallback, errorCallback));
        }
    }

    /**
     * 显示重发和申诉方式的链接
     */
    private void showResendAndAppealLinks() {
        if (getActivity() == null) {
            return;
        }
        // setText replaces any earlier content before the appends below, so calling this again
        // after a successful resend does not duplicate links. Each link is a ClickableSpan over
        // its whole string, drawn underlined in dark grey.
        String remindMsg = getString(R.string.resend_captcha);
        SpannableString remindSpannableStr = new SpannableString(remindMsg);
        remindSpannableStr.setSpan(new ClickableSpan() {
            public void onClick(View widget) {
                resetCaptchaState();
                showConfirmSendDialog();
            }

            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#333333"));
                ds.setUnderlineText(true);
            }
        }, 0, remindMsg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        verifyExpandMsg.setText(remindSpannableStr);

        // The help link opens MobileVerifyHelpActivity_ with all five arguments and verifyType 1.
        if (TextUtils.isEmpty(loginInfo) || TextUtils.isEmpty(platform)) {
            remindMsg = getString(R.string.not_receive_captcha_new);
            verifyExpandMsg.append(Html.fromHtml("<font color=#333333>"+remindMsg+"</font>"));
            String verifyMsg = getString(R.string.tap_here);
            SpannableString verifySpannableStr = new SpannableString(verifyMsg);
            verifySpannableStr.setSpan(new ClickableSpan() {
                public void onClick(View widget) {
                    resetCaptchaState();
                    Intent intent = MobileVerifyHelpActivity_.intentBuilder(getActivity())
                            .country(country).mobile(phoneNumber).countryInfo(countryInfo)
                            .loginInfo(loginInfo).platform(platform).verifyType(1).get();
                    startActivity(intent);
                }

                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#333333"));
                    ds.setUnderlineText(true);
                }
            }, 0, verifyMsg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            verifyExpandMsg.append(verifySpannableStr);
        }

        // The plain phone_cannot_use text and the appeal link are appended on every call, after
        // the other links.
        remindMsg = getString(R.string.phone_cannot_use);
        verifyExpandMsg.append(Html.fromHtml("<font color=#333333>"+remindMsg+"</font>"));
        String appealMsg = getString(R.string.start_appeal);
        SpannableString appealSpannableStr = new SpannableString(appealMsg);
        appealSpannableStr.setSpan(new ClickableSpan() {
            public void onClick(View widget) {
                SysUtilsNew.hideSoftInput(getActivity(), verificationCodeInput);
                resetCaptchaState();
                // The appeal dialog is shown only while the activity exists and is not finishing.
                // Its positive button routes to the URL stored under key_user_appeal_url and does
                // nothing when that value is empty or contextRef is null; routing errors are
                // printed.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    new AlertDialogHelper.AlertDialogBuilder(getFragmentManager())
                            .setTitle(getResources().getString(R.string.nice_tip))
                            .setContent(getResources().getString(R.string.account_appeal))
                            .setPositiveText(getResources().getString(R.string.start_to_appeal))
                            .setPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        if (!TextUtils.isEmpty(LocalDataPrvdr.get("key_user_appeal_url"))
                                                && contextRef != null) {
                                            Router.handleUrl(Uri.parse(
                                                    LocalDataPrvdr.get("key_user_appeal_url")), new ContextRouteHandler(
                                                    contextRef.get()));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                            .show();
                }
            }

            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#333333"));
                ds.setUnderlineText(true);
            }
        }, 0, appealMsg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        verifyExpandMsg.append(appealSpannableStr);
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpans, so
        // none of the links would respond.
        verifyExpandMsg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showConfirmSendDialog() {
        if (getActivity() == null) {
            return;
        }
        // Builds the confirm-resend dialog from view_confirm_send_message with the modify button
        // hidden. Its OK button dismisses the dialog and calls requestVerifyCode, which this
        // screen calls from nowhere else.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCancelable(false);
        // The custom layout is put into the window after show(), because AlertDialog installs its
        // own content when first shown and would cover a layout set before that.
        dialog.show();
        if (dialog.getWindow() == null) {
            return;
        }
        dialog.getWindow().setContentView(R.layout.view_confirm_send_message);
        dialog.getWindow().findViewById(R.id.btn_modify).setVisibility(View.GONE);
        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                requestVerifyCode();
            }
        });
        ((TextView) dialog.getWindow().findViewById(R.id.txt_location)).setText(countryInfo);
        ((TextView) dialog.getWindow().findViewById(R.id.txt_telephone)).setText(phoneNumber);

    }

    @AfterViews
    protected void initViews() {
        // Runs once the views are bound. The click and focus listeners clear the error state as
        // soon as the user returns to the field.
        if (getActivity() == null) {
            return;
        }
        // 点击验证码框后，恢复文案提示
        verificationCodeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetCaptchaState();
            }
        });
        verificationCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                resetCaptchaState();
            }
        });
        // Returning true consumes long presses on the link row.
        verifyExpandMsg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        initTitleBar();
        // The number line needs both countryInfo and phoneNumber, and countryInfo must hold at
        // least two space-separated tokens, the second of which is shown after the label.
        if(countryInfo!=null && phoneNumber!=null) {
            String tipString = "当前号码：" + countryInfo.split(" ")[1];
            // Numbers with +86 are grouped 3-4-rest, so "13812345678" shows as "138 1234 5678";
            // this branch needs phoneNumber to have at least seven characters. Other prefixes show
            // the number as given.
            if (tipString.contains("+86")) {
                String phone1 = phoneNumber.substring(0, 3);
                String phone2 = phoneNumber.substring(3, 7);
                String phone3 = phoneNumber.substring(7);
                phoneText.setText(tipString + " " +phone1 + " " + phone2 + " " + phone3);
            } else {
                phoneText.setText(tipString + " " + phoneNumber);
            }
        }
        // This registration is paired with the unregister in onDestroy, and onEvent receives
        // events only in between.
        EventBus.getDefault().register(this);
        // The keyboard opens after a 500 ms delay on the main thread, while the link row is built
        // at once.
        Worker.postMain(() -> showInputAndFocus(), 500);
        showResendAndAppealLinks();
    }

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflateLayout(R.layout.multi_account_fill_verify_code_fragment, inflater,
                container, savedInstanceState);
	}

    @Override
    public void goBack() {
        // Hides the keyboard before the base class navigates back.
        if (getActivity() != null) {
            SysUtilsNew.hideSoftInput(getActivity(), verificationCodeInput);
        }
        super.goBack();
    }

    @Override
	public void onResume() {
		super.onResume();
    }

    @Override
    public void onDestroy() {
        try {
            // Unregistering is wrapped so that a failure here does not stop super.onDestroy from
            // running.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Handles antispam results on the main thread. A success event changes nothing, while a
     * failure opens LoginWithVisitorActivity and finishes the current activity. Null notifications
     * and other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter notification) {
        try {
            if (notification != null && notification.getEventType() != null) {
                String type = notification.getEventType();
                switch (type) {
                    case "type_antispam_verify_ok":
                        break;
                    case "type_antispam_verify_fail":
                        if (getActivity() != null) {
                            startActivity(new Intent(getActivity(), LoginWithVisitorActivity.class));
                            getActivity().finish();
                        }
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the given string resource in the crouton without marking the input field as selected.
     */
    public void showCaptchaError(int msg) {
        croutonContainer.showStringCrouton(msg);
    }
    
}
