/*
 * Lets the user change their password. onCreate binds the three input fields and the container
 * that every alert dialog here receives, then sets up the title bar with a save action. Tapping
 * that action checks the fields locally. Only when every check passes are the encrypted old and
 * new passwords sent to the account/changepass endpoint, with the response going to a
 * PasswordChangeCallback built around this activity.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.DialogStyle;
import unnamed.PasswordChangeCallback;
import unnamed.RequestResultHandler;

public class ChangePasswordActivity extends TitledActivity {

    private EditText oldPassword;

    private EditText newPassword;

    private EditText confirmPassword;

    private RelativeLayout container;

    /**
     * Exposes the private container layout to other classes; it is null until onCreate has found
     * it.
     */
    public static RelativeLayout getContainer(ChangePasswordActivity activity) {
        return activity.container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        oldPassword = (EditText) findViewById(R.id.old_password);
        newPassword = (EditText) findViewById(R.id.password);
        confirmPassword = (EditText) findViewById(R.id.confirm_password);
        container = (RelativeLayout) findViewById(R.id.container);
        super.initTitleBar();
        super.setTitle(R.string.reset_password);
        super.setActionText(getString(R.string.save));
    }

    @Override
    protected final void onActionButtonClick() {
        String old = oldPassword.getText().toString();
        String np = newPassword.getText().toString();
        String nnp = confirmPassword.getText().toString();
        // The checks run in this order, and only the first failing one shows its alert. For
        // example, a 20-character new password with a different confirmation reports the format
        // error, not the mismatch. Only exact empty strings count as empty here, so a field
        // holding a single space passes this check.
        if (old.equals("") || np.equals("") || nnp.equals("")) {
            DialogHelper.show(this, R.string.empty_content, DialogStyle.ALERT, container);
        } else if (np.contains(" ") || nnp.contains(" ")) {
            // Spaces are rejected only in the new password and its confirmation; the old password
            // is checked just for emptiness and length.
            DialogHelper.show(this, R.string.change_password_activity_show, DialogStyle.ALERT, container);
        } else if (old.length() < 6 || old.length() > 16 || np.length() < 6 || np.length() > 16) {
            // Old and new passwords must each be 6 to 16 characters inclusive, so 'abc12' (5
            // characters) or any 17-character value fails. The confirmation is not measured
            // itself, but it must equal the new password in the next check.
            DialogHelper.show(this, R.string.format_error, DialogStyle.ALERT, container);
        } else if (!np.equals(nnp)) {
            DialogHelper.show(this, R.string.password_not_match, DialogStyle.ALERT, container);
        } else {
            // The callback is attached to request before the request is handed to
            // RequestResultHandler for the network call.
            final ApiRequest request = new ApiRequest();
            request.listener = new PasswordChangeCallback(this);
            JSONObject parameter = new JSONObject();
            try {
                // passwords are sent RSA-encrypted with the server's public key
                String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB";
                parameter.put("oldp", AppUtils.RsaCipher.encrypt(old, key));
                parameter.put("newp", AppUtils.RsaCipher.encrypt(np, key));
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppUtils.createRequest("account/changepass", parameter, new RequestResultHandler(request)).start();
        }
    }
}
