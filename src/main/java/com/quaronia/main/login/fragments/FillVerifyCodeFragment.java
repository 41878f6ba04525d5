/*
 * Screen where a user logging in by mobile enters the SMS code. After views are injected, it
 * registers an SMS receiver and EventBus, fills in the country and formatted number, shows the
 * keyboard after half a second and builds a clickable agreement line. On submit it checks the code
 * length and, when the host is a FillVerifyCodeActivity, sends country, mobile, password and code
 * through that activity's requestLogin. SMS events fill the code field, an antispam failure opens
 * the visitor login, and onDestroy unregisters both receivers.
 */
package com.quaronia.main.login.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.events.SmsReceiveEvent;
import com.quaronia.main.R;
import com.quaronia.main.login.activities.FillVerifyCodeActivity;
import com.quaronia.main.login.activities.LoginWithVisitorActivity_;
import com.quaronia.main.receivers.SMSReceive;
import com.quaronia.main.register.fragments.VerifyCodeFragment;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AgreementSpanClickListener;
import com.quaronia.ui.animationUtils.AnimationType;
import unnamed.CancelDialogClickListener;
import unnamed.CodeInputClickListener;
import unnamed.CodeInputFocusListener;
import unnamed.ConfirmMobileClickListener;
import de.keyboardsurfer.android.widget.crouton.Style;
import unnamed.DelayedShowKeyboardRunnable;
import unnamed.DeviceInfoUtils;
import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventTracker;
import unnamed.FillVerifyCodeSuccessListener;
import unnamed.LoginResultCallback;
import unnamed.MainThreadPoster;
import unnamed.PrivacySpanClickListener;
import com.quaronia.ui.animationUtils.ViewAnimator;
import unnamed.TermsSpanClickListener;
import unnamed.VerifyCodeErrorListener;
import unnamed.VerifyCodeRequest;

@EFragment
public class FillVerifyCodeFragment extends VerifyCodeFragment {
    /**
     * Holds the agreement line built by setupAgreementText, with three clickable spans.
     */
    @ViewById
    public TextView tipView;
    /**
     * Expected as two space-separated parts, a country label and then a display code; setupViews
     * and the confirm dialog both read it.
     */
    @FragmentArg
    public String countryInfo;
    @ViewById
    protected LinearLayout container;
    @ViewById
    protected TextView countryView;
    @ViewById
    protected TextView mobileView;
    /**
     * Set in onAttach; get() can return null once the host is collected, which onSubmit's
     * instanceof check turns into an early return.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Registered in setupViews and unregistered in onDestroy.
     */
    private SMSReceive smsReceiver = new SMSReceive();

    public static void showConfirmMobileDialog(FillVerifyCodeFragment fragment) {
        // Without an attached activity no dialog is built.
        if (fragment.getActivity() != null) {
            AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
            // Back presses and outside taps do not close it; the two click listeners each receive
            // the dialog.
            dialog.setCancelable(false);
            // show() comes first so the window exists; its content is then replaced with the
            // custom layout, and the views are looked up in that window.
            dialog.show();
            dialog.getWindow().setContentView(R.layout.fill_verify_code_fragment);
            dialog.getWindow().findViewById(R.id.type_badge).setVisibility(View.GONE);
            dialog.getWindow().findViewById(R.id.type_icon).setVisibility(View.VISIBLE);
            dialog.getWindow().findViewById(R.id.type_icon).setOnClickListener(new ConfirmMobileClickListener(fragment, dialog));
            dialog.getWindow().findViewById(R.id.qq_status).setOnClickListener(new CancelDialogClickListener(fragment, dialog));
            ((TextView) dialog.getWindow().findViewById(R.id.id_fill_verify_code_fragment)).setText(fragment.countryInfo);
            ((TextView) dialog.getWindow().findViewById(R.id.id_fill_verify_code_fragment_2)).setText(fragment.mobile);
        }
    }

    public static void updateCountdown(FillVerifyCodeFragment fragment, int seconds) {
    }

    public static WeakReference getActivityRef(FillVerifyCodeFragment fragment) {
        return fragment.activityRef;
    }

    public static void refreshAgreementText(FillVerifyCodeFragment fragment) {
        fragment.setupAgreementText();
    }

    /**
     * Shows loading and requests a new code for the fragment's country and mobile; the result goes
     * to the success or error listener, both built with this fragment.
     */
    public static void resendVerifyCode(FillVerifyCodeFragment fragment) {
        fragment.showLoading();
        new VerifyCodeRequest().requestVerifyCode(fragment.country, fragment.mobile, false).subscribe(
                new FillVerifyCodeSuccessListener(fragment),
                new VerifyCodeErrorListener(fragment));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated through the superclass helper; codeInput and promptView are then bound by hand
        // rather than by annotation.
        View rootView = super.inflateLayout(R.layout.fill_verify_code_fragment_root_view, inflater, container, null);

        codeInput = (EditText) rootView.findViewById(R.id.code_input_2);
        promptView = (TextView) rootView.findViewById(R.id.prompt_view);
        promptView.setTextColor(getResources().getColor(R.color.fill_verify_code_fragment_color));

        return rootView;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Holds the host weakly; onSubmit later reads it to reach a FillVerifyCodeActivity.
            activityRef = new WeakReference<>(activity);
        } catch (ClassCastException e) {
            ErrorReporter.report(new Exception(activity.toString() + " onAttach failed"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @AfterViews
    protected final void setupViews() {
        //init smsreceiver
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // The receiver is registered on the host activity, so onDestroy unregisters it from that
        // same activity.
        if (getActivity() != null) {
            getActivity().registerReceiver(smsReceiver, intentFilter);
        }
        if (getActivity() != null) {
            this.codeInput.addTextChangedListener(this.codeTextWatcher);
            this.codeInput
                    .setOnClickListener(new CodeInputClickListener(this));
            this.codeInput
                    .setOnFocusChangeListener(new CodeInputFocusListener(this));
            this.setupInput();
            this.setTipText(getActivity().getResources().getString(R.string.fill_verify_code_fragment_string));
            this.setHelpText(getString(R.string.register_set_private_account_activity_string));

            // Both values are needed, and countryInfo must contain a space or the [1] index below
            // throws.
            if (countryInfo != null && mobile != null) {
                String country = countryInfo.split(" ")[0];
                String showCountry = countryInfo.split(" ")[1];
                this.countryView.setText(country);
                // Numbers under a code containing "+86" are grouped 3-4-rest, e.g. "13812345678"
                // shows as "138 1234 5678", which needs at least seven characters; other numbers
                // are shown unchanged.
                if (showCountry.contains("+86")) {
                    String prefix = mobile.substring(0, 3);
                    String middle = mobile.substring(3, 7);
                    String rest = mobile.substring(7);
                    String mobileNo = prefix + " " + middle + " " + rest;
                    this.mobileView.setText(showCountry + " " + mobileNo);
                } else {
                    this.mobileView.setText(showCountry + " " + mobile);
                }
            }
            // Registered here and unregistered in onDestroy, so the two @Subscribe handlers
            // receive events only once the views are set up.
            EventBus.getDefault().register(this);

            // The keyboard is shown through a runnable posted 500 ms later.
            MainThreadPoster.postDelayed(new DelayedShowKeyboardRunnable(this), 500);
            setupAgreementText();
        }
    }

    private void setupAgreementText() {
        if (getActivity() != null) {

            // The line is built from five pieces in order: clickable title, grey text, clickable
            // title, grey text, clickable title; each span covers its title's full length.
            String title1 = getString(R.string.search_result_fragment_string_2);
            SpannableString arTitle = new SpannableString(title1);
            arTitle.setSpan(new AgreementSpanClickListener(this), 0, title1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.tipView.setText(arTitle);

            String text1 = getString(R.string.fill_verify_code_fragment_text1);
            // The grey colour is applied through an HTML font tag around the text.
            this.tipView.append(Html.fromHtml("<font color=#b2b2b2>" + text1 + "</font>"));

            String title2 = getString(R.string.fill_verify_code_fragment_title2);
            SpannableString apTitle = new SpannableString(title2);
            apTitle.setSpan(new PrivacySpanClickListener(this), 0, title2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.tipView.append(apTitle);

            String text2 = getString(R.string.fill_verify_code_fragment_text2);
            this.tipView.append(Html.fromHtml("<font color=#b2b2b2>" + text2 + "</font>"));

            String title3 = getString(R.string.fill_verify_code_fragment_title3);
            SpannableString atTitle = new SpannableString(title3);
            atTitle.setSpan(new TermsSpanClickListener(this), 0, title3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.tipView.append(atTitle);

            // Without LinkMovementMethod the clickable spans would not respond to taps.
            this.tipView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    protected final void onSubmit() {
        // Submitting does nothing until a code has been sent.
        if (this.codeSent) {
            if (getActivity() != null) {
                DeviceInfoUtils.hideKeyboard(getActivity(), codeInput);
            }

            String vcode = codeInput.getText().toString();
            // Any length other than 6, including empty input, shakes the field for one second,
            // shows an alert inside container and logs an error event, then stops.
            if (vcode.length() != 6) {
                ViewAnimator.AnimationBuilder composer = ViewAnimator.with(AnimationType.SHAKE);
                composer.duration(1000L);
                composer.playOn(codeInput);
                if (activityRef != null) {
                    Crouton.showText(activityRef.get(), R.string.fill_verify_code_fragment, Style.ALERT, container);
                }
                EventTracker.logEvent("NI-CELL_AUTH_CODE_ERROR-LOGIN");
                return;
            }
            //登陆
            FillVerifyCodeActivity verifyCodeActivity = null;
            // Login needs the host to be a FillVerifyCodeActivity; any other host, or a null or
            // cleared reference, returns without sending.
            if (activityRef != null && activityRef.get() instanceof FillVerifyCodeActivity) {
                verifyCodeActivity = (FillVerifyCodeActivity) activityRef.get();
            } else {
                return;
            }
            final FillVerifyCodeActivity activity = verifyCodeActivity;
            JSONObject params = new JSONObject();
            try {
                // Country, mobile and password come from the host activity, not from this
                // fragment's arguments.
                params.put("country", activity.country);
                params.put("mobile", activity.mobile);
                params.put("password", activity.password);
                params.put("verify_code", vcode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Handling of the login result is left to LoginResultCallback, which is built with the
            // activity.
            activity.requestLogin(params, "mobile", new LoginResultCallback(activity), "Mobile");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SmsReceiveEvent smsReceiveEvent) {
        try {
            // The full SMS body is written into the field as it is.
            if (smsReceiveEvent != null && !TextUtils.isEmpty(smsReceiveEvent.getBody())) {
                codeInput.setText(smsReceiveEvent.getBody());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter event) {
        if (event == null || event.getType() == null) {
            return;
        }
        try {
            switch (event.getType()) {
                // A successful antispam check needs no action here.
                case "type_antispam_verify_ok":
                    break;
                case "type_antispam_verify_fail":
                    if (getActivity() != null) {
                        // On failure, the visitor login screen is opened and the host activity is
                        // finished.
                        startActivity(
                                LoginWithVisitorActivity_.intent(getActivity())
                                        .get());
                        getActivity().finish();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Each unregister has its own try, so a failure in one still lets the other run and
        // super.onDestroy is still reached.
        try {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(smsReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void goBack() {
        if (getActivity() != null) {
            // The keyboard is hidden before navigating back.
            DeviceInfoUtils.hideKeyboard(getActivity(), codeInput);
        }
        super.goBack();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
