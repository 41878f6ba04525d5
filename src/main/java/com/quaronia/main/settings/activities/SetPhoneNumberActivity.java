/*
 * First screen of the forgot-password, bind-phone and phone-registration flows. The user picks a
 * country and enters a number, which is checked locally, confirmed in a dialog and sent to the
 * server to request a code. On success it opens SetPasswordActivity with request code 1. When that
 * returns RESULT_OK, this screen posts a sticky BindPhoneNumberSucEvent, can reopen the main
 * screen, and closes. The country picker uses request code 2, and countryCode and countryChosen
 * are shared by the picker result, the area-code callback and the number checks.
 */
package com.quaronia.main.settings.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Country;
import com.quaronia.common.events.BindPhoneNumberSucEvent;
import com.quaronia.common.utils.PhoneNumberUtils;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.activities.ChooseCountryActivity_;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.activities.VerifyCodeActivity;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.CountryCheckDialog;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.main.views.listview.AreaCodeBlockView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.ui.animationUtils.AnimationType;
import com.quaronia.ui.animationUtils.ViewAnimator;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.observers.DisposableSingleObserver;
import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

import phone.PhoneTextWatcher;

/**
 * 设置手机号界面
 * 1、忘记密码输入手机号：pageType == {@link VerifyCodeActivity.VerifyCodeType#FORGET_PASSWORD}
 * 2、绑定手机号：pageType == {@link VerifyCodeActivity.VerifyCodeType#BIND_ACCOUNT}
 * 3、手机号注册：pageType == {@link VerifyCodeActivity.VerifyCodeType#MOBILE_REGISTER}
 */
public class SetPhoneNumberActivity extends TitledActivity {

    private static final String TAG = "SetPhoneNumberActivity";

    /**
     * Opens the country picker with request code 2, which onActivityResult handles.
     */
    private final View.OnClickListener areaCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(SetPhoneNumberActivity.this, ChooseCountryActivity_.class);
            startActivityForResult(intent, 2);
        }
    };
    protected CommonCroutonContainer croutonContainer;
    private EditText phoneEdit;
    protected TextView cannotUseView;
    private TextView agreementView;
    private String areaCodeInfo; // 例如 +86 中国
    private AreaCodeBlockView areaCodeView;
    protected RelativeLayout bindBgLayout;
    /**
     * Returning false leaves the editor action to its default handling.
     */
    private final TextView.OnEditorActionListener editorActionListener =
            new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            return false;
        }
    };
    /**
     * Becomes true after the picker returns or the user confirms the number in the check dialog.
     * The country-mismatch check below reads it.
     */
    private boolean countryChosen = false;
    /**
     * Starts as "1" and is replaced by the picker result or the area-code view's callback. It is
     * sent as "country" with the code request and passed on to SetPasswordActivity.
     */
    private String countryCode = "1";
    /**
     * From the "isFromMain" extra. When true, success reopens the main screen with
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    private boolean fromMain = false;
    private boolean showBindBg = false;
    /**
     * Set in onActionButtonClick with spaces removed. It is used in the request, the
     * SetPasswordActivity extra and the success event.
     */
    private String phoneNumber;//用户的手机号

    //可能是忘记密码，查找密码，绑定手机等
    private VerifyCodeActivity.VerifyCodeType pageType;

    /**
     * Only code 0 opens SetPasswordActivity, with request code 1 and the extras it reads. 200105,
     * 200100 and 200109 show messages. Other codes show nothing; onError shows a network error.
     */
    private void requestSendCode() {
        DisposableSingleObserver<JSONObject> jsonObserver = new DisposableSingleObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // A reply without "code" throws here and is only logged, so nothing is shown.
                    Log.d(TAG, "code is: " + jsonObject.getString("code"));
                    int code = jsonObject.getInt("code");

                    if (code == 0) {// 验证码发送成功
                        Intent intent = new Intent(SetPhoneNumberActivity.this, SetPasswordActivity.class);
                        intent.putExtra("country", countryCode);
                        intent.putExtra("phone", phoneNumber);
                        intent.putExtra("pageType", pageType);
                        startActivityForResult(intent, 1);
                    }

                    // The code 0 branch has no return, but none of the later checks can match 0.
                    if (code == 200105) {
                        croutonContainer.showResCrouton(R.string.the_number_provided_is_already_linked_to_a_nice_account);
                        return;
                    }

                    if (code == 200100) {
                        croutonContainer.showResCrouton(R.string.phone_not_use);
                        return;
                    } else if (code == 200109) {
                        croutonContainer.showResCrouton(R.string.service_busy);
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                croutonContainer.showResCrouton(R.string.network_error);
            }
        };
        JSONObject object = new JSONObject();
        try {
            object.put("country", countryCode);
            object.put("mobile", phoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserInfoProvider.sendVerifyCode(object, pageType).subscribe(jsonObserver);
    }

    @Override
    protected void onActionButtonClick() {

        // Spaces are removed, so a number entered as "138 0013 8000" is checked and sent as the 11
        // digits "13800138000".
        phoneNumber = phoneEdit.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneEdit.setSelected(true);
            ViewAnimator.with(AnimationType.SHAKE)
                    .duration(1000)
                    .playOn(phoneEdit);
            croutonContainer.showStringCrouton(R.string.input_phone_number);
            return;
        } else if (areaCodeView.getAreaCode().contains("+86") && phoneNumber.length() != 11) {
            phoneEdit.setSelected(true);
            ViewAnimator.with(AnimationType.SHAKE)
                    .duration(1000)
                    .playOn(phoneEdit);
            croutonContainer.showStringCrouton(R.string.phone_number_illegal);
            return;
        } else if (!areaCodeView.getAreaCode().contains("+86") && phoneEdit.length() < 6) {
            phoneEdit.setSelected(true);
            ViewAnimator.with(AnimationType.SHAKE)
                    .duration(1000)
                    .playOn(phoneEdit);
            croutonContainer.showStringCrouton(R.string.phone_number_illegal);
            return;
        } else if ((!countryChosen
                && (phoneNumber.charAt(0) == '1' && phoneNumber.length() == 11)
                && !countryCode.equals("1"))
                || (phoneNumber.length() != 11
                && countryCode.equals("1"))) {
            CountryCheckDialog.getInstance().show(SetPhoneNumberActivity.this, phoneNumber, new CountryCheckDialog.CheckCallback() {
                @Override
                public void onCountryChecked() {
                    Intent intent = new Intent(SetPhoneNumberActivity.this, ChooseCountryActivity_.class);
                    startActivityForResult(intent, 2);
                }

                @Override
                public void submit() {
                    countryChosen = true;
                    onActionButtonClick();
                }
            });
            return;
        }

        // The number is confirmed in a dialog before any request is made. Only the positive button
        // calls requestSendCode.
        AlertDialogHelper.builderWithManager(getSupportFragmentManager())
                .setCancelable(true).setCancelOnTouchOutside(false)
                .setTitle(getString(R.string.confirm_phone_number))
                .setContent(getString(R.string.captcha_will_be_sent_to)
                        + '\n'
                        + areaCodeView.getAreaCodeWithoutCountry()
                        + " " + phoneNumber)
                .setPositiveText(getString(R.string.ok))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestSendCode();
                    }
                })
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that is not OK, including a cancelled picker, returns before the superclass
        // is called.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            setResult(RESULT_OK, new Intent());
            // Posted as sticky, so a subscriber registered later still receives the bound number.
            EventBus.getDefault().postSticky(new BindPhoneNumberSucEvent(phoneNumber));
            if (fromMain) {
                Intent goToMain = BaseActivity.newMainActivityIntent(this);
                goToMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goToMain);
            }
            this.finish();
        } else if (requestCode == 2) {
            countryChosen = true;
            // The picker returns "country" as the code and "info" as the display text. The text
            // also goes to the area-code view, the check dialog and the number formatting.
            countryCode = data.getStringExtra("country");
            String areaCode = data.getStringExtra("info");
            this.areaCodeView.setAreaCode(areaCode);
            CountryCheckDialog.getInstance().setCountry(areaCode);
            PhoneNumberUtils.formatPhoneNumber(phoneEdit, this.areaCodeView.getAreaCode());
            areaCodeInfo = areaCode;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_register_confirm_phone_number);
        this.areaCodeView = (AreaCodeBlockView) findViewById(R.id.area_code_view);
        this.areaCodeView.setOnClickListener(this.areaCodeClickListener);
        this.croutonContainer = (CommonCroutonContainer) this.findViewById(R.id.crouton_container);
        this.bindBgLayout = (RelativeLayout) findViewById(R.id.bind_bg);
        this.cannotUseView = (TextView) this.findViewById(R.id.tv_mobile_can_not_use);

        this.phoneEdit = ((EditText) this.findViewById(R.id.phone_number));
        agreementView = (TextView) this.findViewById(R.id.agreement);

        pageType = (VerifyCodeActivity.VerifyCodeType) getIntent().getSerializableExtra("pageType");
        fromMain = getIntent().getBooleanExtra("isFromMain", false);
        showBindBg = getIntent().getBooleanExtra("isShowBindBg", false);
        if (showBindBg) {
            bindBgLayout.setVisibility(View.VISIBLE);
        } else {
            bindBgLayout.setVisibility(View.GONE);
        }

        // The last selected country text comes from storage, falling back to the
        // chinese_phone_prefix string. countryCode stays "1" until the area-code callback or the
        // picker sets it.
        areaCodeInfo = LocalDataPrvdr.get("key_register_selected_countryinfo",
                getString(R.string.chinese_phone_prefix));
        areaCodeView.setAreaCode(areaCodeInfo);

        // PhoneTextWatcher formatting runs only while the area code contains "+86". Any edit also
        // clears the selected state that marks a failed check.
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(phoneEdit) {
            @Override
            public void afterTextChanged(Editable s) {
                if (areaCodeView.getAreaCode().contains("+86")) {
                    super.afterTextChanged(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                if (phoneEdit.isSelected()) {
                    phoneEdit.setSelected(false);
                }
            }
        });
        // Forgot-password sets only a title and a hint. The other types get the agreement text
        // with a clickable user-agreement link, plus a title chosen by type.
        if (this.pageType == VerifyCodeActivity.VerifyCodeType.FORGET_PASSWORD) {// 忘记密码
            super.setCenterTitleRes(R.string.reset_pwd);
            this.phoneEdit.setHint(R.string.input_phone_number_bind);
        } else {// 注册、绑定手机号
            String noticeString = getString(R.string.phone_bind_agree_tips);
            agreementView.setText(Html.fromHtml("<font color=#999999>"
                    + noticeString + "</font>"));
            agreementView.append(" ");

            String userAgreementString = getString(R.string.user_agreement);
            SpannableString partnerTextSpan = new SpannableString(userAgreementString);
            AgreementSpan span = new AgreementSpan(userAgreementString);
            // The span covers the whole agreement text. LinkMovementMethod is what lets clicks
            // reach AgreementSpan.
            partnerTextSpan.setSpan(span, 0, userAgreementString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            agreementView.append(partnerTextSpan);
            agreementView.setMovementMethod(LinkMovementMethod.getInstance());
            if (this.pageType == VerifyCodeActivity.VerifyCodeType.BIND_ACCOUNT) {
                super.setCenterTitleRes(R.string.bind_phone);
            } else {
                super.setCenterTitleRes(R.string.set_the_account_and_password);
            }

        }

        phoneEdit.setOnEditorActionListener(editorActionListener);

        // The keyboard opens on its own only when the bind background is hidden.
        if (!showBindBg) {
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    SysUtilsNew.showSoftInput(SetPhoneNumberActivity.this, phoneEdit);
                    phoneEdit.setFocusable(true);
                    phoneEdit.setFocusableInTouchMode(true);
                    phoneEdit.requestFocus();
                }
            }, 500);
        }

        setActionText(getString(R.string.next));

        // The area-code view can report a country by itself. Its id replaces countryCode but does
        // not set countryChosen, so the mismatch check still applies.
        this.areaCodeView.setUserAreaCodeAudo(new AreaCodeBlockView.CountryCallback() {
            @Override
            public void onCountrySelected(Country country) {
                countryCode = country.id;
            }
        });

        this.cannotUseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SysUtilsNew.hideSoftInput(SetPhoneNumberActivity.this, phoneEdit);
                    // Does nothing unless a stored appeal URL exists. If one does, it is handed to
                    // Router with this activity as context.
                    if (!TextUtils.isEmpty(LocalDataPrvdr.get("key_user_appeal_url"))) {
                        Router.handleUrl(Uri.parse(LocalDataPrvdr.get("key_user_appeal_url"))
                                ,new ContextRouteHandler(SetPhoneNumberActivity.this));
                    }
                } catch (Exception e) {
                    DebugUtils.log(e);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        SysUtilsNew.hideSoftInput(SetPhoneNumberActivity.this, phoneEdit);
        super.onPause();
    }

    /**
     * 文本协议协议跳转
     *
     */
    private class AgreementSpan extends ClickableSpan {

        String url;

        public AgreementSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(SetPhoneNumberActivity.this,
                    WebViewActivityV2.class);
            intent.putExtra("title", getString(R.string.user_agreement_title));
            intent.putExtra("url", "http://www.appsite.example/agreement");
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the link in the agreement colour with no underline.
            ds.setColor(getResources().getColor(R.color.agreement_color));
            ds.setUnderlineText(false);
        }
    }


}
