/*
 * Lets the user change their password from a form holding the current and the new password. A text
 * watcher on both fields sets canSubmit and the save button's color. The title-bar action runs
 * onActionButtonClick, which checks the input, encrypts both passwords, sends the change request
 * and reacts to the server's code. The screen also offers a link to the forgot-password phone flow
 * and an eye toggle that shows or hides the new password.
 */
package com.quaronia.main.settings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import io.reactivex.functions.Consumer;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.utils.CryptoUtils;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.activities.VerifyCodeActivity;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.ui.CroutonStyles;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.json.JSONObject;

import phone.SimpleTextWatcher;

@ActivityCenterTitleRes(R.string.modify_pwd)
public class ChangePasswordActivity extends TitledActivity {

    private Button actionButton2;
    private EditText previousPasswordInput;
    private EditText newPasswordInput;
    private RelativeLayout forgetPwdLayout;
    private RelativeLayout croutonContainer;
    private ImageView pwdEyeView;
    /**
     * Set only by passwordWatcher. It stays false until a field has text, so taps on save before
     * then do nothing.
     */
    private boolean canSubmit = false;
    private static final String TAG = "ChangePasswordActivity";

    private final TextWatcher passwordWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // canSubmit becomes true as soon as either field has text, for example old "abc" and
            // new empty. The empty-field check in onActionButtonClick catches that case.
            if (previousPasswordInput.getText().length() == 0 &&
                    newPasswordInput.getText().length() == 0) {
                actionButton2.setTextColor(
                        ChangePasswordActivity.this.getResources().getColor(R.color.reset_password_color));
                canSubmit = false;
            } else {
                actionButton2.setTextColor(
                        ChangePasswordActivity.this.getResources().getColor(R.color.txt_titlebar_btn_action));
                canSubmit = true;
            }
        }
    };


    private final View.OnClickListener forgetPwdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent setPhoneIntent = new Intent(ChangePasswordActivity.this, SetPhoneNumberActivity.class);
            setPhoneIntent.putExtra("pageType", VerifyCodeActivity.VerifyCodeType.FORGET_PASSWORD);
            ChangePasswordActivity.this.startActivity(setPhoneIntent);
        }
    };

    @Override
    protected void onActionButtonClick() {
        if (!canSubmit) {
            return;
        }
        String previousPwd = previousPasswordInput.getText().toString();
        String newPwd = newPasswordInput.getText().toString();

        // Checks run in order and stop at the first failure: an empty field, a space in the new
        // password, then length. Each failure shows one message in croutonContainer.
        if (TextUtils.isEmpty(previousPwd) || TextUtils.isEmpty(newPwd)) {
            // activityRef comes from the base class. When it is null the check still stops the
            // submit, but no message is shown.
            if (null != activityRef) {
                Crouton.showText(activityRef.get(), R.string.pwd_not_empty,
                        CroutonStyles.INFO, croutonContainer);
            }
            return;
        }
        // Only the new password is checked for spaces; the old one is sent as typed.
        if (newPwd.contains(" ")) {
            if (null != activityRef) {
                Crouton.showText(activityRef.get(), R.string.the_password_cant_contain_spaces,
                        CroutonStyles.INFO, croutonContainer);
            }
            return;
        }

        // Both lengths must be 6 to 16 characters inclusive. A 5-character old password or a
        // 17-character new one is rejected.
        if (previousPwd.length() < 6 || previousPwd.length() > 16 ||
                newPwd.length() < 6 || newPwd.length() > 16) {
            if (null != activityRef) {
                Crouton.showText(activityRef.get(), R.string.pwd_form_error,
                        CroutonStyles.INFO, croutonContainer);
            }
            return;
        }


        JSONObject pwdJson = new JSONObject();

        try {
            // CryptoUtils encrypts and Base64-encodes each password with the same fixed key string
            // before it goes into the request body under oldp and newp.
            pwdJson.put("oldp", CryptoUtils.getBase64AndCryptoString(previousPwd,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
            pwdJson.put("newp", CryptoUtils.getBase64AndCryptoString(newPwd,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
        } catch (Exception e) {
            // If encryption throws, the trace is printed and the request below is still sent with
            // whatever keys were set.
            e.printStackTrace();
        }

        // bindLifecycle ties the subscription to this activity's lifecycle. The result handler
        // reads only the code field.
        UserInfoProvider.changePassword(pwdJson)
                .as(RxHelper.bindLifecycle(this))
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject json) {
                        try {
                            int code = json.getInt("code");
                            // Code 0 shows a toast and closes the screen, and 200101 shows the
                            // old-password message. Any other code shows nothing, and a missing
                            // code field throws inside the try and only prints a trace.
                            if (code == 0) {
                                Toaster.show(R.string.modify_pwd_sucs);
                                ChangePasswordActivity.this.finish();
                            } else if (code == 200101) {
                                if (null != activityRef) {
                                    Crouton.showText(activityRef.get(), R.string.old_pwd_failed,
                                            CroutonStyles.INFO, croutonContainer);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        actionButton2 = (Button) findViewById(R.id.titlebar_action_btn);
        actionButton2.setTextColor(getResources().getColor(R.color.reset_password_color));
        previousPasswordInput = (EditText) findViewById(R.id.previous_password);
        newPasswordInput = (EditText) findViewById(R.id.new_password);
        newPasswordInput.addTextChangedListener(passwordWatcher);
        previousPasswordInput.addTextChangedListener(passwordWatcher);
        // Both inputs and their descendants are excluded from accessibility services.
        ViewCompat.setImportantForAccessibility(newPasswordInput, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        ViewCompat.setImportantForAccessibility(previousPasswordInput, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        forgetPwdLayout = (RelativeLayout) findViewById(R.id.txt_forget_pwd);
        forgetPwdLayout.setOnClickListener(forgetPwdClickListener);
        croutonContainer = (RelativeLayout) findViewById(R.id.crouton_container);
        pwdEyeView = (ImageView) findViewById(R.id.img_pwd_eye);
        // The toggle starts unselected, and each tap flips it. The new-password input type follows
        // it: selected shows the text, unselected masks it. The previous-password field is never
        // toggled.
        pwdEyeView.setSelected(false);
        pwdEyeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdEyeView.setSelected(!pwdEyeView.isSelected());
                newPasswordInput
                        .setInputType(pwdEyeView.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            }
        });
        // Sets the action button's text to save; its color still comes from the watcher.
        setActionText(getString(R.string.save));
    }
}
