/*
 * Runs a two-step setup of a six-digit second-level password. The first entry is encrypted with
 * CryptoUtils and sent to UserInfoProvider.checkL2PasswordSyntax. Only when the server answers
 * code 0 is it kept in firstPassword, and the screen then switches to a confirmation prompt. A
 * matching second entry is encrypted again and sent with the token extra to setL2Password.
 * firstPassword is the shared state that decides which step onNextClicked and onBackPressed take,
 * and resetInput clears it to return to the first step after any failure.
 */
package com.quaronia.main.settings.activities;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.utils.CryptoUtils;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.codeedittext.CodeEditText;
import com.quaronia.main.views.codeedittext.block.ProgressBlockDrawer;
import com.quaronia.utils.Worker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 设置页面
 */
@EActivity(R.layout.activity_secpass_setting)
public class SecondPasswordActivity extends TitledActivity {

    /**
     * Read from the launching intent; without it initViews closes the screen at once and
     * submitConfirmedPassword refuses to send.
     */
    @Extra
    public String token;
    @ViewById(R.id.tv_title)
    protected TextView promptText;
    @ViewById(R.id.tv_tip)
    protected TextView tipView;
    @ViewById(R.id.et_password)
    protected CodeEditText passwordInput;
    @ViewById(R.id.btn_next)
    protected Button nextButton;

    /**
     * An empty string means the first step and a non-empty one holds the accepted first entry; it
     * starts as "" rather than null so every TextUtils.isEmpty branch reads it consistently.
     */
    private String firstPassword = "";

    @AfterViews
    protected void initViews() {
        // Checked before any view setup, and the return keeps the listener from being installed on
        // a screen that is closing.
        if (TextUtils.isEmpty(token)) {
            finish();
            return;
        }
        this.setCenterTitle("设置二级密码");
        // Stays disabled until onTextFilled reports six characters.
        this.nextButton.setEnabled(false);
        this.passwordInput.setBlockShape(new ProgressBlockDrawer());
        this.passwordInput.setOnTextChangedListener(new CodeEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence text) {

            }

            @Override
            public void onTextFilled(CharSequence text) {
                // Only this callback changes the button state; for example "123456" enables it and
                // a five-character text disables it.
                nextButton.setEnabled(text != null && text.toString().length() == 6);
            }
        });
        // Puts the prompts, button label and empty input into the first-step state.
        resetInput();
    }

    @Click(R.id.btn_next)
    protected void onNextClicked() {
        if (TextUtils.isEmpty(this.firstPassword)) {
            //第一次输入密码
            submitNewPassword();
        } else {
            //确认二级密码
            confirmSecondPassword();
        }
    }

    /**
     * 确认二级密码，使用之前输入的密码
     */
    private void confirmSecondPassword() {
        String password = this.passwordInput.getText().toString();
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(this.firstPassword)) {
            showMessage("密码不能为空");
        } else if (!this.firstPassword.equals(password)) {
            showMessage("两次输入的密码不一致");
        } else {
            submitConfirmedPassword();
        }
    }

    /**
     * 提交第一次输入的密码
     */
    private void submitNewPassword() {
        // Not stored until the server check passes; showConfirmPrompt stores it then.
        String password = this.passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            return;
        }
        // Disabled while the check is in flight; it is enabled again only when onTextFilled next
        // sees six characters.
        this.nextButton.setEnabled(false);

        // The same key literal is used here, in the confirmation step and in
        // SecondPasswordModifyActivity.
        String passwordValue = CryptoUtils.getBase64AndCryptoString(password,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB");
        // Success goes to handleFirstSubmitResult, and any failure goes to onFirstSubmitError,
        // which falls back to the first step.
        addDisposable(UserInfoProvider.checkL2PasswordSyntax(passwordValue).subscribe(this::handleFirstSubmitResult,
                this::onFirstSubmitError));
    }

    /**
     * 提交第二次确认输入的密码
     */
    private void submitConfirmedPassword() {
        if (TextUtils.isEmpty(this.token) || TextUtils.isEmpty(this.firstPassword)) {
            return;
        }
        // The field is cleared before sending; the stored firstPassword, not the field, is what
        // gets encrypted.
        this.passwordInput.clearCode();

        String passwordValue = CryptoUtils.getBase64AndCryptoString(this.firstPassword,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB");
        addDisposable(UserInfoProvider.setL2Password(token, passwordValue).subscribe(this::handleConfirmSubmitResult,
                this::onConfirmSubmitError));
    }

    private void showServerError(int code, String msg) {
        // Code 200904 shows nothing. Other non-zero codes show msg only when it is non-empty,
        // which also clears the input.
        if (code != 200904) {
            if (!TextUtils.isEmpty(msg)) {
                showMessage(msg);
            }
        }
    }

    /**
     * A null reply or a non-zero code resets to the first step. A JSON error, such as a missing
     * "code" key, is caught and printed, leaving the screen as it was.
     */
    private void handleFirstSubmitResult(JSONObject data) throws Exception {
        try {
            if (data != null) {
                int code = data.getInt("code");
                String msg = "";
                if (data.has("msg")) {
                    msg = data.getString("msg");
                }
                if (code == 0) {
                    showConfirmPrompt();
                    // The return is needed: falling through to resetInput would wipe the
                    // firstPassword that showConfirmPrompt just stored.
                    return;
                } else {
                    showServerError(code, msg);
                }
            }
            resetInput();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleConfirmSubmitResult(JSONObject data) throws Exception {
        try {
            if (data != null) {
                int code = data.getInt("code");
                String msg = "";
                if (data.has("msg")) {
                    msg = data.getString("msg");
                }
                if (code == 0) {
                    ToastUtils.show("设置成功");
                    // Waits 1000 ms so the toast can be seen, then finishes on the main thread.
                    Worker.postMain(this::finishWithSuccess, 1000);
                    return;
                } else {
                    showServerError(code, msg);
                }
            }
            resetInput();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishWithSuccess() {
        // RESULT_OK is what SecondPasswordModifyActivity checks in onActivityResult to close
        // itself as well.
        setResult(RESULT_OK);
        finish();
    }

    private void onFirstSubmitError(Throwable throwable) throws Exception {
        resetInput();
    }

    private void onConfirmSubmitError(Throwable throwable) throws Exception {
        resetInput();
    }

    /**
     * Returns to the first step: it forgets the first entry, empties and focuses the field, and
     * restores the first-step texts and button label.
     */
    private void resetInput() {
        this.firstPassword = "";
        this.passwordInput.clearCode();
        this.passwordInput.requestFocus();
        this.promptText.setText("设置6位数字二级密码");
        this.tipView.setText("不能使用重复，连续数字作为二级密码");
        this.nextButton.setText(R.string.next);
    }

    private void showConfirmPrompt() {
        // The field still holds the first entry here because submitNewPassword did not clear it.
        this.firstPassword = this.passwordInput.getText().toString();
        this.passwordInput.clearCode();
        this.passwordInput.requestFocus();

        this.promptText.setText("再次输入以确认二级密码");
        this.tipView.setText("不能使用重复，连续数字作为二级密码");
        this.nextButton.setText(R.string.ok);
    }

    /**
     * Clears the field but not firstPassword, so the current step is kept.
     */
    private void showMessage(String message) {
        ToastUtils.show(message);
        this.passwordInput.clearCode();
        this.passwordInput.requestFocus();
    }

    @Override
    public void onBackPressed() {
        // On the first step Back closes the screen; on the confirmation step it only goes back to
        // the first step.
        if (TextUtils.isEmpty(this.firstPassword)) {
            finish();
            return;
        }
        resetInput();
    }
}
