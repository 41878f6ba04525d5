package com.quaronia.main.live.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Account;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.data.jsonmodels.UserAccountInfo;
import com.quaronia.main.shop.provider.AccountProvider;
import com.quaronia.main.helpers.utils.WebCertifyUrls;
import com.quaronia.main.live.data.CertifyResult;
import com.quaronia.main.live.data.providable.CertifyRepository;
import com.quaronia.main.live.event.CertifyCloseEvent;
import com.quaronia.main.ui.ClickableUrlSpan;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import com.quaronia.ui.animationUtils.ViewAnimator;
import com.quaronia.ui.animationUtils.AnimationType;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_certify)
@ActivityCenterTitleRes(R.string.anchor_real_name_certify)
public class CertifyActivity extends TitledActivity  implements View.OnFocusChangeListener {

    private static final String TAG = "CertifyActivity";

    /**
     * Length the ID must have before the button is enabled or either check starts; isAdult's fixed
     * substrings rely on it.
     */
    private static final int ID_CARD_LENGTH = 18;

    /**
     * Set from the first bound mobile account on load, then overwritten from etPhone on submit;
     * the hint link's web check also reads it, so it can still be null there.
     */
    private String phoneNumber;

    /**
     * Passed unchanged to CertifyRepository.startCertify.
     */
    @Extra
    public String source;

    /**
     * When non-empty, it is shown as a 3-second message on open, and closing the page posts
     * CertifyCloseEvent(true).
     */
    @Extra
    public String authGuideStr;

    @ViewById(R.id.et_name)
    protected EditText etName;

    @ViewById(R.id.et_number)
    protected EditText etPhone;

    @ViewById(R.id.et_id_card)
    protected EditText etIdCard;

    @ViewById(R.id.tv_start_nice_certify)
    protected TextView niceCertifyText;

    @ViewById(R.id.btn_certify)
    protected Button certifyButton;

    @ViewById(R.id.crouton_container)
    protected CommonCroutonContainer croutonContainer;

    /**
     * Only the value "alipay" matters, in onResume and onNewIntent; openAlipay clears it and
     * onNewIntent replaces it with the incoming extra.
     */
    @Extra
    public String certifySrc = "nice";

    @ViewById(R.id.agreement)
    protected TextView agreementText;

    /**
     * Result of the latest app-path start; reset to null on each new start, and preferred over the
     * stored bizNo in onNewIntent.
     */
    private CertifyResult certifyEntity = null;


    /**
     * Receives the outcome of startCertify: a rejected ID, an app-path result, a redirect to the
     * web check, or an error that is only printed.
     */
    private CertifyRepository.CertifyCallback certifyCallback = new CertifyRepository.CertifyCallback() {
        @Override
        public void onIllegalIdCard() {
            croutonContainer.showError(R.string.anchor_certify_illegal_idcard);
        }

        @Override
        public void onAlipayCertifyReady(CertifyResult entity) {
            try {
                CertifyActivity.this.certifyEntity = entity;
                // The bizNo is persisted before leaving, so onNewIntent can still query it if
                // certifyEntity is null when the app returns.
                saveBizNo(CertifyActivity.this.certifyEntity.bizNo);
                openAlipay(entity.url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onWebCertify(String name, String idCard, String phone) {
            openWebCertify(name, idCard, phone);
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }
    };

    /**
     * Attached to both etName and etIdCard, so an edit in either field re-checks both. Example: a
     * name plus a 17-character ID keeps the button disabled; typing the 18th character enables it
     * and dismisses any error.
     */
    private TextWatcher certifyTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                certifyButton.setEnabled(false);
                return;
            }
            String number = etIdCard.getText().toString().trim();
            if (TextUtils.isEmpty(number) || number.length() != ID_CARD_LENGTH) {
                certifyButton.setEnabled(false);
            } else {
                if (!certifyButton.isEnabled()) {
                    certifyButton.setEnabled(true);
                }
                croutonContainer.dismiss();
            }
        }
    };

    @Override
    public void onExitPage() {
        // Same close handling as onBackPressed, so the guide's opener is notified whichever way
        // the page is left.
        if (!TextUtils.isEmpty(authGuideStr)) {
            EventBus.getDefault().post(new CertifyCloseEvent(true));
        }
        logTapEvent("close_page");
        super.onExitPage();
    }

    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(authGuideStr)) {
            EventBus.getDefault().post(new CertifyCloseEvent(true));
        }
        logTapEvent("close_page");
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logTapEvent("display_input_identify");
        // Clears any bizNo left in storage, so onNewIntent cannot query a number from an earlier
        // visit.
        saveBizNo("");
    }

    private void queryCertifyResult(String bizNo) {
        // Both result handlers hide this progress indicator.
        showProgress();
        CertifyRepository.queryResult(bizNo).subscribe(this::queryCertifyResultSuccess, this::queryCertifyResultFailed);
    }

    private void queryCertifyResultSuccess(boolean result) {
        hideProgress();
        Log.i(TAG, " result === " + result);
        // A false result leaves the page open with no message.
        if (result) {
            finish();
        }
    }

    private void queryCertifyResultFailed(Throwable throwable) {
        hideProgress();
        throwable.printStackTrace();
    }

    private void startAlipayCertify(String name, String idCard, String phone) {
        //清空上次的结果
        certifyEntity = null;
        saveBizNo("");

        CertifyRepository.startCertify(name, idCard, phone, this.source, certifyCallback);
    }

    private void loadBindAccount() {
        AccountProvider
                .getAccountInfo()
                .compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(this::onAccountLoaded);
    }

    private void onAccountLoaded(@NonNull UserAccountInfo userAccountInfo) throws Exception {
        String phone;
        // Stops at the first account whose platform is "mobile", even when its bindId is null. The
        // phone is taken as the second comma-separated part of bindId.
        for (Account account : userAccountInfo.accounts) {
            if ("mobile".equals(account.platform)) {
                if (account.bindId != null) {
                    phoneNumber = phone = account.bindId.split(",")[1];
                    etPhone.setText(phone);
                }
                break;
            }
        }
    }

    private void openAlipay(String url) {
        // The progress indicator stays visible while the external app runs. Clearing certifySrc
        // makes onResume hide it if the user comes back without onNewIntent supplying "alipay".
        // The result URL is URL-encoded into the url query parameter.
        showProgress();
        certifySrc = "";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));
        startActivity(intent);
    }

    private void openWebCertify(String name, String idCard, String phoneNumber) {
        try {
            Intent intent = new Intent();
            // The last argument passed to the URL builder is always empty here; any failure is
            // only printed.
            String url = WebCertifyUrls.buildCertifyUrl(name, idCard, phoneNumber, "");
            intent.putExtra("url", url);
            intent.setClass(CertifyActivity.this, WebViewActivityV2.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // the birth date is read from positions 6-14 of the ID card number
    private boolean isAdult(String idcardNo) {
        try {
            int year = Integer.parseInt(idcardNo.substring(6, 10));
            int month = Integer.parseInt(idcardNo.substring(10, 12));
            int day = Integer.parseInt(idcardNo.substring(12, 14));
            Calendar calendar = Calendar.getInstance();

            int currentYear = calendar.get(Calendar.YEAR);
            int currentMonth = calendar.get(Calendar.MONTH) + 1;
            int currentDay = calendar.get(Calendar.DATE);

            // Compares by year difference, then month, then day. For example, a year difference of
            // 18 in the same month, with today's day 9 and birth day 10, gives false; a difference
            // of 19 gives true whatever the month.
            int tempYear = currentYear - year;

            boolean result = true;

            if (tempYear < 18) {
                result = false;
            } else if (tempYear == 18) {
                if (currentMonth < month) {
                    result = false;
                } else if (currentMonth == month) {
                    if (currentDay < day) {
                        result = false;
                    }
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Birth digits that do not parse fall through to true, so such IDs take the app path when
        // it is available.
        return true;
    }

    private void saveBizNo(String bizNo) {
        // Same key that onNewIntent reads when certifyEntity is null.
        LocalDataPrvdr.set("alipay_certify_biz_no", bizNo);
    }

    /**
     * Appends plain text and two clickable spans, each opening a URL string resource; the
     * LinkMovementMethod is what makes the spans respond to taps.
     */
    private void setupAgreementText() {
        agreementText.append("认证即代表同意");
        SpannableString userProtocol = new SpannableString("《用户服务协议》");
        userProtocol.setSpan(new ClickableUrlSpan(getResources().getColor(R.color.main_color), false, true,
                getString(R.string.nice_url)), 0, userProtocol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementText.append(userProtocol);
        agreementText.append("以及");

        SpannableString privacy = new SpannableString("《隐私政策》");
        privacy.setSpan(new ClickableUrlSpan(getResources().getColor(R.color.main_color), false, true,
                getString(R.string.nice_privacy_url)), 0, privacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementText.append(privacy);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Exceptions are caught and printed, so analytics failures never interrupt the screen.
     */
    private void logTapEvent(String functionTapped) {
        try {
            Map<String, String> args = new HashMap<>();
            args.put("function_tapped", functionTapped);
            NiceLogAgent.onActionDelayEventByWorker(this, "identify_info_input", args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the trailing clickable text gets the span. For example, if normalText is 10 characters
     * and clickableText is 4, the span covers indices 10 to 14. Tapping it opens the web check
     * with the current trimmed fields, without the length check the button applies.
     */
    protected void setupAutoCertifyHint() {
        String normalText = getString(R.string.anchor_auto_certify_fail);
        String clickableText = getString(R.string.anchor_certify_click);
        SpannableString spannableString = new SpannableString(normalText + clickableText);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                logTapEvent("button_click_here");
                String name = etName.getText().toString().trim();
                String idCard = etIdCard.getText().toString().trim();
                openWebCertify(name, idCard, phoneNumber);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setFakeBoldText(false);
                ds.setUnderlineText(true);
            }
        }, normalText.length(), normalText.length() + clickableText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        niceCertifyText.setText(spannableString);
        niceCertifyText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the tapped span from being tinted.
        niceCertifyText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Runs once the views are bound, after onCreate.
     */
    @AfterViews
    protected void init() {
        setupTitleIcon();
        setupAutoCertifyHint();

        etName.setSelected(false);
        etPhone.setSelected(false);
        etIdCard.setSelected(false);
        etName.setOnFocusChangeListener(this);
        etIdCard.setOnFocusChangeListener(this);
        // Stays disabled until certifyTextWatcher sees a non-empty name and an 18-character ID.
        certifyButton.setEnabled(false);

        etName.addTextChangedListener(certifyTextWatcher);
        etIdCard.addTextChangedListener(certifyTextWatcher);
        if (!TextUtils.isEmpty(authGuideStr)) {
            croutonContainer.showMessage(authGuideStr, 3000);
        }
        // Replaces the activity listener set on etIdCard above, so focus changes on the ID field
        // are handled here and no longer reach onFocusChange.
        etIdCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On blur, a wrong-length ID is marked selected, shaken and reported; a valid one
                // clears the mark and the message.
                if (!hasFocus) { // 失去焦点
                    String idCard = etIdCard.getText().toString().trim();
                    if (TextUtils.isEmpty(idCard) || idCard.length() != ID_CARD_LENGTH) {
                        etIdCard.setSelected(true);
                        ViewAnimator.with(AnimationType.SHAKE).duration(1000L).playOn(etIdCard);
                        croutonContainer.showError(R.string.anchor_certify_illegal_idcard);
                    } else {
                        etIdCard.setSelected(false);
                        croutonContainer.dismiss();
                    }
                }
            }
        });
        // Returning true consumes long presses on the hint, so no further long-click handling runs
        // for it.
        niceCertifyText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        loadBindAccount();
        setupAgreementText();
    }

    protected void setupTitleIcon() {
        setTitleIcon(R.drawable.settings_blocked_users_remove);
    }


    @Click({R.id.btn_certify})
    protected void onStartCertifyClicked() {
        // Repeats the watcher's checks and marks the offending field, since this handler does not
        // rely on the button state alone.
        logTapEvent("button_start_auth");
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            etName.setSelected(true);
            ViewAnimator.with(AnimationType.SHAKE).duration(1000L).playOn(etName);
            return;
        }
        String idCard = etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            etIdCard.setSelected(true);
            ViewAnimator.with(AnimationType.SHAKE).duration(1000L).playOn(etIdCard);
            croutonContainer.showError(R.string.anchor_certify_illegal_idcard);
            return;
        } else if (idCard.length() != ID_CARD_LENGTH) {
            etIdCard.setSelected(true);
            ViewAnimator.with(AnimationType.SHAKE).duration(1000L).playOn(etIdCard);
            croutonContainer.showError(R.string.anchor_certify_illegal_idcard);
            return;
        }

        // Whatever is in the phone field at submit time is used, whether loaded from the account
        // or edited by the user.
        phoneNumber = etPhone.getText().toString().trim();

        if (SysUtilsNew.hasApplication(this, "alipays://")) {
            if (isAdult(idCard)) {
                startAlipayCertify(name, idCard, phoneNumber);
            } else {
                openWebCertify(name, idCard, phoneNumber);
            }
        } else {
            openWebCertify(name, idCard, phoneNumber);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Clears the red selected state when focus changes. Because etIdCard's listener is
        // replaced in init, in practice only the etName case is reached.
        switch (view.getId()) {
            case R.id.et_name:
                if (etName.isSelected()) {
                    etName.setSelected(false);
                }
                break;
            case R.id.et_id_card:
                if (etIdCard.isSelected()) {
                    etIdCard.setSelected(false);
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // certifySrc is replaced by the new intent's extra and becomes null when the extra is
        // absent; only "alipay" triggers a query.
        certifySrc = "";
        if (intent != null) {
            String src = intent.getStringExtra("certifySrc");
            certifySrc = src;
            if (!TextUtils.isEmpty(src) && src.equals("alipay")) {
                // The in-memory result is used first, then the stored bizNo; DebugUtils.log
                // records which fallback was taken.
                if (certifyEntity != null) {
                    queryCertifyResult(certifyEntity.bizNo);
                } else {
                    String bizNo = LocalDataPrvdr.get("alipay_certify_biz_no", "");
                    if (!TextUtils.isEmpty(bizNo)) {
                        queryCertifyResult(bizNo);
                        DebugUtils.log(new Exception("Certify_On_New_Intent_With_LocalDataPrvdr"));
                    } else {
                        DebugUtils.log(new Exception("Certify_On_New_Intent_Without_Data"));
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard for whichever view has focus when the page is paused.
        SysUtilsNew.hideSoftInput(this, getCurrentFocus());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, " ==== onResume ====" + certifySrc);
        // With the default "nice" on first open, the progress indicator is hidden and the keyboard
        // opens on etName 200 ms later. After onNewIntent sets "alipay", both steps are skipped
        // and the query's handlers hide the progress indicator.
        if (TextUtils.isEmpty(certifySrc) || !certifySrc.equals("alipay")) {
            hideProgress();
            if (etName != null) {
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        SysUtilsNew.showSoftInput(CertifyActivity.this, etName);
                    }
                }, 200);
            }
        }
    }
}
