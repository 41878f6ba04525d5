/*
 * Runs the code-entry step of phone registration. The entered code is capped at six characters and
 * submitted through onActionClick, either from the text watcher once it reaches six or from an
 * anti-spam success event. verifyMobile sends country, phone, code and sns, and on reply code 0
 * hands the reply's data object to onVerifySuccess, which is empty here and overridable. The
 * resend link asks for confirmation in a dialog before sendVerifyCode, and the help link opens
 * MobileVerifyHelpActivity_. Errors appear as croutons, which most edits, clicks and focus changes
 * on the code field clear.
 */
package com.quaronia.main.register.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.R;
import com.quaronia.main.activities.VerifyCodeActivity;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.login.activities.LoginWithVisitorActivity;
import com.quaronia.main.register.activities.MobileVerifyHelpActivity_;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.SysUtilsNew;

import com.quaronia.ui.CroutonStyles;
import com.quaronia.ui.animationUtils.AnimationType;
import com.quaronia.ui.animationUtils.ViewAnimator;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.login.PlatformName;

@EFragment
public class RegisterBaseVerifyCodeFragment extends TitledFragment {

    /**
     * Values read from the fragment's arguments. country and phone go into both the resend and
     * verify requests, and sns names the platform for verification and analytics. location is
     * shown in the resend dialog and parsed for its dialing code in initViews.
     */
    @FragmentArg public String country;
    @FragmentArg public String phone;
    @FragmentArg public String sns;
    @FragmentArg protected String location;
    @FragmentArg public String token;

    @ViewById(R.id.tv_phone)
    protected TextView phoneText;
    @ViewById(R.id.verification_code)
    protected EditText verificationCode;

    @ViewById(R.id.crouton_container)
    protected RelativeLayout croutonContainer;
    @ViewById(R.id.verify_expand_msg)
    protected TextView verifyExpandMsg;
    @ViewById(R.id.popup_container)
    protected LinearLayout popupContainer;

    private boolean sendPending = false;
    /**
     * True only while limitCodeLength writes back the shortened text, so afterTextChanged skips
     * that nested change.
     */
    private boolean trimmingCode = false;

    /**
     * Every edit first caps the text at six characters and clears any crouton, then submits
     * automatically when the trimmed text is exactly six long. Example: pasting 1234567 makes
     * onTextChanged rewrite it to 123456; the nested pass is skipped, and the outer
     * afterTextChanged then reads 123456 and calls onActionClick once.
     */
    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            limitCodeLength();
            Crouton.clearCroutonsForActivity(getActivity());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (trimmingCode || verificationCode.getText().toString().trim().length() == 0 || verificationCode.getText().toString().trim().length() != 6) {
                return;
            }
            onActionClick();
        }
    };

    private void limitCodeLength() {
        try {

            String str = verificationCode.getText().toString();
            // The setText below re-enters this watcher; that pass sees six characters and leaves
            // the text alone, and does not submit. setSelection keeps the cursor at the end, since
            // setText would otherwise move it.
            if (str.length() > 6) {
                str = str.substring(0, 6);
                trimmingCode = true;
                try {
                    verificationCode.setText(str);
                } finally {
                    trimmingCode = false;
                }
                verificationCode.setSelection(6);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds verifyExpandMsg from three appended pieces: a clickable resend link that opens the
     * confirmation dialog, a plain sentence padded with non-breaking spaces in the same colour as
     * the links, and a clickable tap-here link that opens MobileVerifyHelpActivity_ with
     * verifyType 0.
     */
    private void setupResendLinks() {
        String resendAgainStr = getString(R.string.resend_captcha);
        SpannableString resendAgainSS = new SpannableString(resendAgainStr);
        ClickableSpan resendAgainSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#333333"));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                Crouton.clearCroutonsForActivity(getActivity());
                showConfirmSendDialog();
            }
        };
        // The span covers the whole string, so a tap anywhere on the resend text triggers it.
        resendAgainSS.setSpan(resendAgainSpan, 0, resendAgainStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        verifyExpandMsg.setText(resendAgainSS);

        String notYetSendRawStr = getString(R.string.not_receive_captcha_new);
        String notYetSendStr = "<font color=#333333>&#160;" + notYetSendRawStr + "&#160;</font>";
        verifyExpandMsg.append(Html.fromHtml(notYetSendStr));

        String tapHereStr = getString(R.string.tap_here);
        SpannableString tapHereSS = new SpannableString(tapHereStr);
        ClickableSpan tapHereSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#333333"));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                Crouton.clearCroutonsForActivity(getActivity());
                Intent intent = MobileVerifyHelpActivity_
                        .intentBuilder(getActivity())
                        .country(country)
                        .mobile(phone)
                        .countryInfo(location)
                        .verifyType(0)
                        .get();
                startActivity(intent);
            }
        };
        tapHereSS.setSpan(tapHereSpan, 0, tapHereStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        verifyExpandMsg.append(tapHereSS);

        // Without LinkMovementMethod the ClickableSpans receive no taps; the transparent colour
        // hides the press highlight on a tapped link.
        verifyExpandMsg.setMovementMethod(LinkMovementMethod.getInstance());
        verifyExpandMsg.setHighlightColor(Color.TRANSPARENT);

    }

    /**
     * 显示再次发送确认弹窗
     */
    private void showConfirmSendDialog() {
        // Non-cancelable dialog: the user must pick btn_modify, which closes it and goes back, or
        // btn_ok, which closes it and resends the code. The layout is put on the window after
        // show(), and every findViewById below depends on that call having run first.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.view_confirm_send_message);

        dialog.getWindow().findViewById(R.id.btn_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                goBack();
            }
        });

        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sendVerifyCode();
            }
        });

        TextView txtLocation = (TextView) dialog.getWindow().findViewById(R.id.txt_location);
        txtLocation.setText(location);

        TextView txtPhone = (TextView) dialog.getWindow().findViewById(R.id.txt_telephone);
        txtPhone.setText(phone);
    }

    private void showCroutonError(int resId) {
        try {
            Crouton.cancelAllCroutons();
            // Cancels any crouton first so only this error shows; the 3600000 ms duration keeps it
            // up for an hour unless an edit, click or focus change on the code field clears it.
            Configuration config = new Configuration.Builder().setDuration(3600000).build();
            if (null != activityRef) {
                Crouton.showText(activityRef.get(), getString(resId), CroutonStyles.INFO, R.id.crouton_container, config);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackVerifyResult(boolean result) {

        // Status is Yes only when the reply code was 0; exceptions are caught so analytics cannot
        // interrupt the verification flow.
        try {
            String type = PlatformName.toDisplayName(sns);

            HashMap<String, String> maps = new HashMap<>();
            maps.put("Sns", type);
            maps.put("Status", result ? "Yes" : "No");

            logAction("80024", maps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the action id and map through NiceLogAgent's worker path; trackVerifyResult logs 80024
     * with Sns and Status, and initViews logs 80023 with Sns only.
     */
    private void logAction(String actionid, HashMap<String, String> maps) {
        try {
            NiceLogAgent.onActionEventByWorker(getContext(), actionid, maps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送验证码
     */
    protected void sendVerifyCode() {
        // Clears croutons and shows loading before the request; both callbacks dismiss the
        // progress indicator.
        Crouton.clearCroutonsForActivity(getActivity());
        showLoading();

        // Only codes 200100, 200109 and 0 give the user feedback; any other code is only logged. A
        // network error dismisses the progress indicator and shows a message.
        DisposableSingleObserver observer = new DisposableSingleObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                dismissProgress();
                try {
                    int retCode = data.getInt("code");
                    if (retCode == 200100) {
                        if (activityRef != null) {
                            Crouton.showText(activityRef.get(), R.string.phone_number_unavailable, CroutonStyles.INFO, R.id.crouton_container);
                        }

                    } else if (retCode == 200109) {
                        if (activityRef != null) {
                            Crouton.showText(activityRef.get(), R.string.service_busy, CroutonStyles.INFO, R.id.crouton_container);
                        }

                    } else if (retCode == 0) {
                        ToastUtils.show(getActivity(), R.string.code_send_success);
                    } else {
                        DebugUtils.log(new Exception("CheckPhoneNumberValid failed! code=" + retCode));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgress();
                ToastUtils.show(getActivity(), R.string.network_error);
            }
        };

        JSONObject params = new JSONObject();
        try {
            params.put("mobile", phone);
            params.put("country", country);
            // A JSON error here is only printed, and the request is still sent with whatever
            // fields were added.
            params.put("check", "no");
        } catch (Exception e) {
            e.printStackTrace();
        }

        UserInfoProvider.sendVerifyCode(params, VerifyCodeActivity.VerifyCodeType.MOBILE_REGISTER).subscribe(observer);
    }

    /**
     * 校验验证码是否正确
     */
    public void verifyMobile(String countryCode, String mobile, String verifyCode) {
        // Records the outcome through trackVerifyResult before branching. Code 200106 shows the
        // captcha error crouton, 200110 shows a non-cancelable dialog whose OK button only closes
        // it, 0 passes the reply's data object to onVerifySuccess, and anything else is logged. A
        // network error dismisses progress and is tracked as a failure, with no message shown to
        // the user.
        showLoading();

        DisposableSingleObserver observer = new DisposableSingleObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    dismissProgress();
                    int retCode = data.getInt("code");

                    trackVerifyResult(retCode == 0);

                    if (retCode == 200106) {
                        showCroutonError(R.string.captcha_error);
                        return;
                    }

                    if (retCode == 200110) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setCancelable(false);
                        builder.setTitle(getString(R.string.tips)).setMessage(R.string.verify_num_too_much);
                        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.create().show();
                        return;
                    }

                    if (retCode == 0) {
                        // If the reply has no data object, getJSONObject throws, the catch below
                        // logs it, and onVerifySuccess is not called.
                        onVerifySuccess(data.getJSONObject("data"));
                    } else {
                        DebugUtils.log(new Exception("verifyMobile failed! code=" + retCode));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugUtils.log("onVerifyCodeSuccess exception in VerifyCodeFragment");
                    DebugUtils.log(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgress();
                DebugUtils.log("verifyCode error in VerifyCodeFragment");
                DebugUtils.log(e);
                trackVerifyResult(false);
            }
        };

        UserInfoProvider.verifyRegisterCode(countryCode, mobile, verifyCode, sns).subscribe(observer);
    }

    /**
     * 验证成功后回调
     */
    protected void onVerifySuccess(JSONObject data) {
    }

    /**
     * Runs once the annotated views are bound. Long presses on verifyExpandMsg are consumed so
     * they do nothing, and any click or focus change on the code field clears croutons.
     */
    @AfterViews
    protected void initViews() {
        verifyExpandMsg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        verificationCode.addTextChangedListener(codeWatcher);
        verificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Crouton.clearCroutonsForActivity(getActivity());
            }
        });

        verificationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Crouton.clearCroutonsForActivity(getActivity());
            }
        });

        initTitleBar();
        // When both are set, location must hold at least two space-separated parts. The second
        // part is taken as the dialing code, so 'A B' with phone 123 shows B 123 after the label.
        if (location != null && phone != null) {
            String[] countryCodeFirst = location.split(" ");
            String code = countryCodeFirst[1]; //选择的国家代码
            phoneText.setText("当前号码：" + code + " " + phone);
        }

        // Registered only here and removed in onDestroy, so anti-spam events reach the fragment
        // only after its views are bound.
        EventBus.getDefault().register(this);

        // Shows the soft keyboard and focuses the code field so typing can start at once;
        // setupResendLinks then fills the help text.
        SysUtilsNew.showSoftInput(getActivity(), verificationCode);
        verificationCode.setFocusable(true);
        verificationCode.setFocusableInTouchMode(true);
        verificationCode.requestFocus();
        setupResendLinks();

        try {
            String type = PlatformName.toDisplayName(sns);

            HashMap<String, String> maps = new HashMap<>();
            maps.put("Sns", type);
            logAction("80023", maps);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void goBack() {
        // Keyboard hiding is skipped once the fragment has no activity, while super.goBack runs
        // either way.
        if (getActivity() != null)
            SysUtilsNew.hideSoftInput(getActivity(), verificationCode);
        super.goBack();
    }

    @Override
    protected void onActionClick() {
        // Checks the raw, untrimmed length: anything other than six characters shakes the field
        // for one second and shows the captcha error in popupContainer instead of sending.
        SysUtilsNew.hideSoftInput(getActivity(), verificationCode);

        String verifyCode = verificationCode.getText().toString();
        if (verifyCode.length() != 6) {
            ViewAnimator.with(AnimationType.SHAKE).duration(1000L).playOn(verificationCode);

            if (activityRef != null) {
                Crouton.showText(activityRef.get(), R.string.captcha_error, CroutonStyles.INFO, popupContainer);
            }

            return;
        }

        verifyMobile(country, phone, verifyCode);
    }

    @Override
    public void onDestroy() {
        // Caught so a failing unregister still lets super.onDestroy run.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        SysUtilsNew.hideSoftInput(getActivity(), verificationCode);
        super.onDetach();
    }

    /**
     * Delivered on the main thread. An anti-spam success resubmits whatever code is in the field
     * through onActionClick; a failure opens LoginWithVisitorActivity and finishes the current
     * activity; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter event) {
        if (event == null || event.getEventType() == null) {
            return;
        }

        try {
            String type = event.getEventType();
            switch (type) {
                case "type_antispam_verify_ok": {
                    onActionClick();
                }
                break;

                case "type_antispam_verify_fail": {
                    if (getActivity() != null) {
                        startActivity(new Intent(getActivity(), LoginWithVisitorActivity.class));
                        getActivity().finish();
                    }
                }
                break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
