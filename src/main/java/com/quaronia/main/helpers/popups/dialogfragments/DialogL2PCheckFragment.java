/*
 * Asks for a six-character second-level password in a bottom dialog, sends it for verification
 * and, on success, stores the returned pass token for the account. setupViews keeps the confirm
 * button disabled until exactly six characters are entered, then opens the keyboard. The confirm
 * click runs the password and the constant pk through CryptoUtils.getBase64AndCryptoString and
 * subscribes to the verify call, whose JSON reply handleVerifyResponse reads. The subscription is
 * disposed on detach.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.text.TextUtils;
import android.widget.Button;

import com.quaronia.common.utils.CryptoUtils;
import com.quaronia.main.R;
import com.quaronia.main.data.network.PassTokenStore;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.settings.activities.SecondPassVerifyActivity_;
import com.quaronia.main.views.codeedittext.CodeEditText;
import com.quaronia.main.views.codeedittext.block.ProgressBlockDrawer;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.ui.keyboard.util.KeyboardUtils2;

import io.reactivex.disposables.Disposable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 二级密码页
 */
@EFragment(R.layout.dialog_risk_check_l2p)
public class DialogL2PCheckFragment extends AbsBottomDialog {

    @FragmentArg
    protected String accountId;

    @FragmentArg
    protected String bizType;

    @ViewById(R.id.et_password)
    protected CodeEditText passwordInput;

    @ViewById(R.id.btn_ok)
    protected Button confirmButton;

    private Disposable subscription;
    // 用于发送校验请求的 pk
    private static final String pk = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB";

    @AfterViews
    public void setupViews() {
        confirmButton.setEnabled(false); // 默认不可点击，直到6位数输满才可点
        passwordInput.setBlockShape(new ProgressBlockDrawer()); // 设置输入框样式
        passwordInput.setOnTextChangedListener(new CodeEditText.OnTextChangedListener() {
            @Override
            public void onTextFilled(CharSequence s) {
            }

            @Override
            public void onTextChanged(CharSequence s) {
                confirmButton.setEnabled(s != null && s.toString().length() == 6);
            }
        });
        // Posted so that the keyboard is requested after the input view is attached and laid out,
        // not during view binding.
        passwordInput.post(() -> showKeyboard()); // 开启软键盘
    }

    @Override
    public String getDialogTag() {
        return "DialogL2PCheckFragment";
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposing here stops handleVerifyResponse from running, and from dismissing the dialog,
        // after the fragment has left its activity.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Click(R.id.btn_ok)
    protected void onConfirmClicked() {
        String password = passwordInput.getText().toString();
        // An empty bizType or empty input makes the click do nothing. The button itself stays
        // disabled unless six characters are present.
        if (TextUtils.isEmpty(bizType) || TextUtils.isEmpty(password)) {
            return;
        }
        passwordInput.finishInput();
        String code = CryptoUtils.getBase64AndCryptoString(password, pk);
        // Each confirm click replaces the stored subscription with a new request.
        subscription = UserInfoProvider.verifyL2Password(bizType, code).subscribe(this::handleVerifyResponse);
    }

    @Click(R.id.btn_cancel)
    protected void onCancelClicked() {
        dismissAllowingStateLoss();
    }

    @Click(R.id.forgot_password)
    protected void onForgotPasswordClicked() {
        SecondPassVerifyActivity_.createBuilder(getActivity()).start();
    }

    private void handleVerifyResponse(JSONObject object) throws Exception {
        try {
            int code = object.getInt("code");
            // Only code 0 dismisses the dialog, and it does so even when data or pass_token is
            // absent. The token is stored only when both accountId and pass_token are non-empty.
            // Code 100302 shows a toast, and any other code does nothing, leaving the dialog open
            // for another try.
            if (code == 0) {
                JSONObject data = object.optJSONObject("data");
                if (data != null) {
                    String passToken = data.optString("pass_token");
                    if (!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(passToken)) {
                        PassTokenStore.getInstance().put(accountId, passToken);
                    }
                }
                this.dismissAllowingStateLoss();
            } else if (code == 100302) {
                ToastUtils.show("参数有误，请重新输入");
            }
        } catch (Exception ex) {
            // Reached when the reply has no integer code, since getInt then throws. The error is
            // printed and the dialog stays open.
            ex.printStackTrace();
        }
    }

    private void showKeyboard() {
        KeyboardUtils2.showKeyboard(passwordInput);
    }
}
