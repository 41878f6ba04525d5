/*
 * Handles the phone-number entry step of registration, account binding and password reset.
 * `onCreate` restores the last chosen country from preferences, shows an agreement link on the
 * register and bind pages, and reads launch flags from the intent. `onActionButtonClick` validates
 * the number against the area code and either asks `AreaCodeManager` to confirm a possible country
 * mismatch or shows a confirmation dialog. `onActivityResult` handles three request codes: a
 * finished verification, a changed country, and a move on to the friend-binding screen. The static
 * accessors expose private state to the separate listener classes.
 */
package com.quaronia.main.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.events.BindPhoneNumberSucEvent;
import com.quaronia.main.R;
import com.quaronia.main.views.listview.AreaCodeView;

import unnamed.AnimationHelper;
import com.quaronia.ui.animationUtils.AnimationType;
import unnamed.AppUtils;
import unnamed.Analytics;
import unnamed.AreaCodeAutoListener;
import unnamed.AreaCodeClickListener;
import unnamed.AreaCodeConfirmListener;
import unnamed.AreaCodeManager;
import unnamed.CancelPhoneClickListener;
import unnamed.ConfirmPhoneClickListener;
import unnamed.DialogHelper;
import unnamed.DialogStyle;
import org.greenrobot.eventbus.EventBus;
import unnamed.HandlerUtils;
import unnamed.KeyboardUtils;
import unnamed.PhoneEditorActionListener;
import unnamed.PhoneNumberTextWatcher;
import unnamed.SetPhoneActionClickListener;
import unnamed.SetPhoneKeyboardRunnable;

public class SetPhoneNumberActivity extends TitledActivity {
    private TextView agreementText;
    public TextView countryText;
    private TextView actionText;
    public LinearLayout inputLayout;
    private RelativeLayout bindBgLayout;
    private EditText phoneEdit;
    private VerifyCodeActivity.PageType pageType;
    private AreaCodeView areaCodeView;
    /**
     * Holds an area code and a country name separated by a space; index 0 after splitting goes to
     * the area-code view and index 1 to the country label. For example, "+44 United Kingdom" would
     * show only "United", and a value without a space makes index 1 throw.
     */
    private String selectedCountryInfo;

    public static EditText getPhoneEdit(SetPhoneNumberActivity activity) {
        return activity.phoneEdit;
    }

    public static String setCountryCode(SetPhoneNumberActivity activity, String countryCode) {
        activity.countryCode = countryCode;
        return countryCode;
    }

    public static String getCountryCode(SetPhoneNumberActivity activity) {
        return activity.countryCode;
    }

    public static VerifyCodeActivity.PageType getPageType(SetPhoneNumberActivity activity) {
        return activity.pageType;
    }

    public static boolean isRecommendFriends(SetPhoneNumberActivity activity) {
        return activity.recommendFriends;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_phone_number);
        areaCodeView = (AreaCodeView) findViewById(R.id.acv);
        areaCodeView.initView();
        areaCodeView.setIsOnlyShowCountryName(true);
        areaCodeView.setOnClickListener(areaClickListener);
        countryText = (TextView) findViewById(R.id.country);
        inputLayout = (LinearLayout) findViewById(R.id.input_layout);
        bindBgLayout = (RelativeLayout) findViewById(R.id.ll_bind_bg);
        actionText = (TextView) findViewById(R.id.action_text_2);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        agreementText = (TextView) findViewById(R.id.resend_btn);
        pageType = (VerifyCodeActivity.PageType) getIntent().getSerializableExtra("pageType");
        // All three launch flags default to false when the intent lacks them.
        recommendFriends = getIntent().getBooleanExtra("isRecommendFriends", false);
        fromMain = getIntent().getBooleanExtra("isFromMain", false);
        showBindBg = getIntent().getBooleanExtra("isShowBindBg", false);
        // `showBindBg` controls the background layout here and also suppresses the delayed
        // keyboard runnable further down.
        if (showBindBg) {
            bindBgLayout.setVisibility(View.VISIBLE);
        } else {
            bindBgLayout.setVisibility(View.GONE);
        }

        // The `cn_country_info` string is the fallback when no country has been saved.
        selectedCountryInfo = AppUtils.getPrefString("key_register_selected_countryinfo",
                getString(R.string.cn_country_info));
        areaCodeView.setAreaCode(selectedCountryInfo.split(" ")[0]);
        countryText.setText(selectedCountryInfo.split(" ")[1]);

        phoneEdit.addTextChangedListener(new PhoneNumberTextWatcher(this, phoneEdit));

        super.initTitleBar();
        // The forgot-password page only sets a title and a hint that also accepts mail. Every
        // other page type gets the agreement text and a register or bind title.
        if (pageType == VerifyCodeActivity.PageType.FORGET_PASSWORD) {
            super.setTitle(R.string.forget_password);
            phoneEdit.setHint(R.string.phone_number_or_mail);
        } else {
            String agreementStr = getString(R.string.have_agree_auth);
            agreementText.setText(Html.fromHtml("<font color=#999999>" +
                    agreementStr + "</font>"));
            agreementText.append(" ");
            String userAuthAgreement = getString(R.string.user_auth_agreement);
            SpannableString spanString = new SpannableString(userAuthAgreement);
            // The span covers the whole agreement string, so a tap anywhere on it opens the
            // agreement page.
            spanString.setSpan(new AgreementSpan(userAuthAgreement), 0, userAuthAgreement.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            agreementText.append(spanString);
            // A `ClickableSpan` only receives taps when the `TextView` uses `LinkMovementMethod`.
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            if (pageType == VerifyCodeActivity.PageType.BIND_ACCOUNT) {
                super.setTitle(R.string.bind_mobile);
            } else {
                super.setTitle(R.string.register_mobile);
            }
        }
        phoneEdit.setOnEditorActionListener(editorActionListener);
        if (!showBindBg) {
            HandlerUtils.postDelayed(new SetPhoneKeyboardRunnable(this), 500);
        }
        setActionText(getString(R.string.next_step));
        areaCodeView.setUserAreaCodeAudo(new AreaCodeAutoListener(this));

        actionText.setOnClickListener(new SetPhoneActionClickListener(this));
    }

    // if is show phone number bind background
    private boolean showBindBg = false;
    // if is register phone recommend friends
    private boolean recommendFriends = false;
    // if is register phone get in through main activity
    private boolean fromMain = false;

    /**
     * A clickable span that opens the agreement page in `WebViewActivityV2`. Its `updateDrawState`
     * replaces the default link style with the auth-code colour and no underline.
     */
    final class AgreementSpan extends ClickableSpan {

        public AgreementSpan(String src) {

        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(SetPhoneNumberActivity.this, WebViewActivityV2.class);
            intent.putExtra("title", getString(R.string.set_phone_number_activity_string));
            intent.putExtra("url", "http://www.app.example/agreement");
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.auth_code_color));
            ds.setUnderlineText(false);
        }

    }

    @Override
    protected void onPause() {
        // The keyboard is hidden before `super.onPause`, while the phone field is still attached.
        KeyboardUtils.hideKeyboard(this, phoneEdit);
        super.onPause();
    }

    private View.OnClickListener areaClickListener = new AreaCodeClickListener(this);

    /**
     * Set to true only by a country pick (request code 2). After that, the first clause of the
     * mismatch check in `onActionButtonClick` can no longer fire.
     */
    private boolean countryChanged = false;

    /**
     * Starts as "1" and is replaced by the "country" extra after a country pick.
     */
    private String countryCode = "1";

    private TextView.OnEditorActionListener editorActionListener = new PhoneEditorActionListener(this);

    @Override
    public final void onActionButtonClick() {
        Analytics.onEvent("2_4_4_NEW_PHONE_LINK_NUMBER_NEXT");
        // Spaces are stripped before the digit checks. The non-+86 minimum, however, uses
        // `phoneEdit.length()`, which counts the raw field including spaces.
        String phone = phoneEdit.getText().toString().replaceAll(" ", "");
        if (pageType == VerifyCodeActivity.PageType.MOBILE_REGISTER) {
            Analytics.onEvent("REGISTER_VERIFY_PHONE_NEXT_PAGE_CLICKED");
        }
        if (pageType == VerifyCodeActivity.PageType.FORGET_PASSWORD) {
            Analytics.onEvent("RESET_PASSWORD_NEXT_PAGE_CLICKED");
        }

        if (TextUtils.isEmpty(phone)) {
            DialogHelper.show(this, R.string.please_input_phone_number, DialogStyle.DEFAULT, inputLayout);
        } else {
            String areaCode = areaCodeView.getAreaCode();
            if (areaCode.contains("+86") && phone.length() != 11) {
                AnimationHelper.Builder shake = AnimationHelper.with(AnimationType.SHAKE);
                shake.duration = 1000L;
                shake.playOn(phoneEdit);
                DialogHelper.show(this, R.string.phone_number_incorrect, DialogStyle.DEFAULT, inputLayout);
            } else if (!areaCode.contains("+86") && phoneEdit.length() < 6) {
                AnimationHelper.Builder shake = AnimationHelper.with(AnimationType.SHAKE);
                shake.duration = 1000L;
                shake.playOn(phoneEdit);
                DialogHelper.show(this, R.string.phone_number_incorrect, DialogStyle.DEFAULT, inputLayout);
            } else if (!countryChanged && phone.substring(0, 1).equals("1") && phone.length() == 11 && !countryCode.equals("1")
                    || phone.length() != 11 && countryCode.equals("1")) {
                AreaCodeManager.getInstance().confirmAreaCode(this, phone, new AreaCodeConfirmListener(this));
            } else {
                // Numbers that pass every check reach this dialog, which shows the area code and
                // number for a final confirmation.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.verify_phonenumber_dlg_title).setMessage(
                        getString(R.string.verify_phonenumber_dlg_message) + "\n" + areaCode + " " + phone);
                builder.setPositiveButton(R.string.btn_ok, new ConfirmPhoneClickListener(this, phone));
                builder.setNegativeButton(this.getString(R.string.btn_cancel), new CancelPhoneClickListener(this));
                builder.create().show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only `RESULT_OK` is handled, and `super.onActivityResult` is reached only in that case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 1:
                setResult(RESULT_OK, new Intent());
                EventBus.getDefault().post(new BindPhoneNumberSucEvent());
                // When the page was opened from main, the main screen is restarted with
                // `FLAG_ACTIVITY_CLEAR_TOP` before this page finishes.
                if (fromMain) {
                    Intent goToMainIntent = getMainIntent();
                    goToMainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(goToMainIntent);
                }
                finish();
                break;
            case 2:
                countryChanged = true;
                // Assumes the result intent carries both "country" and a space-separated "info". A
                // null `data` or missing extras throw here.
                countryCode = data.getStringExtra("country");
                String info = data.getStringExtra("info");
                areaCodeView.setAreaCode(info.split(" ")[0]);
                countryText.setText(info.split(" ")[1]);
                AreaCodeManager.getInstance().saveCountryInfo(info);
                // The phone field is reformatted for the newly chosen area code.
                AppUtils.formatPhoneInput(phoneEdit, areaCodeView.getAreaCode());
                this.selectedCountryInfo = info;
                break;
            case 3:
                KeyboardUtils.hideKeyboard(SetPhoneNumberActivity.this, phoneEdit);
                // The friend-binding screen is started without a request code, and this page
                // returns `RESULT_OK` and closes.
                startActivity(BindPhoneRecFriendsActivity_.intentFor((Context) SetPhoneNumberActivity.this).get());
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
}
