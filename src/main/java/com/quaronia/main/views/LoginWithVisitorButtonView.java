/*
 * A login and register panel. Its register buttons need the agreement checkbox ticked, and their
 * wording depends on whether the privacy dialog was agreed. After the views are bound, init writes
 * the consent line with two link spans, picks the button set and wires the click handlers. Each
 * register click checks the box first and shows a toast if it is unticked, then calls the listener
 * set by setOnRegisterBtnClickListener. The login click starts the login screen, passing referPath
 * when one was set.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.login.activities.LoginActivity_;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.ui.AgreementSpan;
import com.quaronia.main.utils.DeviceInfoUtils;
import com.quaronia.utils.Log;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.login_with_visitor_button_view)
public class LoginWithVisitorButtonView extends RelativeLayout {
    private static final String TAG = LoginWithVisitorButtonView.class.getSimpleName();

    @ViewById(R.id.tv_wechat)
    protected TextView tvWechat;
    @ViewById(R.id.btn_wx_register)
    protected LinearLayout btnWxRegister;
    @ViewById(R.id.register)
    protected Button btnRegister;

    @ViewById(R.id.checkbox_agree)
    protected CheckBox checkboxAgree;

    @ViewById(R.id.tv_login_info)
    protected TextView tvLoginInfo;

    private String referPath;

    /**
     * This may stay null, in which case register clicks do nothing past the agreement check.
     */
    private OnRegisterBtnClickListener registerListener;

    public LoginWithVisitorButtonView(Context context) {
        this(context, null);
    }

    /**
     * Builds the consent line by appending plain text and two spans. Each span covers its whole
     * bracketed title and carries the main color and a link from a string resource.
     * setMovementMethod is what lets taps on the spans reach them.
     */
    private void setupAgreementText() {
        this.tvLoginInfo.append("我已阅读并同意 ");
        int highlightColor = ContextCompat.getColor(getContext(), R.color.main_color);
        AgreementSpan agreementSpan = new AgreementSpan(
                highlightColor,
                false,
                true,
                getContext().getString(R.string.nice_url));
        final SpannableString ss1 = new SpannableString("《用户服务协议》");
        ss1.setSpan(agreementSpan, 0, ss1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        this.tvLoginInfo.append(ss1);
        this.tvLoginInfo.append("、");
        AgreementSpan agreementPrivacyPanel = new AgreementSpan(
                highlightColor,
                false,
                true,
                getContext().getString(R.string.nice_login_privacy));
        final SpannableString ss2 = new SpannableString("《登录政策》");
        ss2.setSpan(agreementPrivacyPanel, 0, ss2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        this.tvLoginInfo.append(ss2);
        this.tvLoginInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns the box state and shows a toast asking the user to tick the agreement when it is
     * unticked, so callers only need to return on false.
     */
    private boolean isAgreementChecked() {
        boolean isChecked = this.checkboxAgree.isChecked();
        if (!isChecked) {
            Toaster.show("请先勾选页面下方的\"同意《用户服务协议》以及《登录政策》\"");
        }
        return isChecked;
    }

    /**
     * DeviceInfoUtils.init runs only when the box becomes ticked and the privacy dialog was
     * already agreed. Unticking does nothing.
     */
    private static void onAgreementToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && PrivacyUtils.isPrivacyDialogAgreed()) {
            DeviceInfoUtils.init();
        }
    }

    @AfterViews
    protected void init() {
        this.setupAgreementText();

        // With the privacy dialog agreed, the WeChat button shows and the main button offers other
        // ways to register. Otherwise WeChat is hidden and the main button is for mobile
        // registration.
        if (PrivacyUtils.isPrivacyDialogAgreed()) {
            this.btnWxRegister.setVisibility(View.VISIBLE);
            this.tvWechat.setText(R.string.weixin_registered);
            this.btnRegister.setText(R.string.Other_ways_to_register);
        } else {
            this.btnWxRegister.setVisibility(View.GONE);
            this.btnRegister.setText(R.string.mobile_register);
        }

        this.btnWxRegister.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                if (!isAgreementChecked()) {
                    return;
                }

                if (registerListener != null) {
                    registerListener.onWechatRegister();
                }
            }
        });

        this.btnRegister.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                if (!isAgreementChecked()) {
                    return;
                }

                // The same privacy check as in init picks the callback, so the action matches the
                // label that init chose.
                if (PrivacyUtils.isPrivacyDialogAgreed()) {
                    if (registerListener != null) {
                        registerListener.onOtherRegister();
                    }
                } else {
                    if (registerListener != null) {
                        registerListener.onMobileRegister();
                    }
                }
            }
        });
        this.checkboxAgree.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreementToggled(buttonView, isChecked));
    }

    @Click(R.id.login)
    protected void onLoginClick() {
        Log.d(TAG, "start login");
        Intent intent = new Intent(getContext(), LoginActivity_.class);
        // A null or empty referPath adds no extra, so the login screen finds no refer_path key.
        if (!TextUtils.isEmpty(referPath)) {
            intent.putExtra("refer_path", referPath);
        }
        getContext().startActivity(intent);
    }

    public LoginWithVisitorButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginWithVisitorButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setOnRegisterBtnClickListener(OnRegisterBtnClickListener listener) {
        this.registerListener = listener;
    }

    public void setReferPath(String referPath) {
        this.referPath = referPath;
    }


    /**
     * Callbacks for the three register paths: WeChat, other ways when the privacy dialog was
     * agreed, and mobile when it was not.
     */
    public interface OnRegisterBtnClickListener {
        void onWechatRegister();

        void onOtherRegister();

        void onMobileRegister();
    }


}
