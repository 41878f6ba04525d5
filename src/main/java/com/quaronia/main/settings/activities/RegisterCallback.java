/*
 * Handles the server reply to the registration that SetPasswordActivity submits. An error reply is
 * shown as one of three messages on the activity. A user reply logs the user in through
 * UserManager and hands off to SaveDoneCallback, which keeps a reference to this callback so later
 * steps can reach the same activity.
 */
package com.quaronia.main.settings.activities;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;

import org.json.JSONObject;

import app.api.callback.UserCallback;

class RegisterCallback extends UserCallback {

    final SetPasswordActivity activity;

    @Override
    public void onJsonSaved(JSONObject data) {
        try {
            this.activity.dismissProgressDialogOnUi();
            // Codes 200104 and 200111 each get their own message. Any other reply, including one
            // with no "code", gets the generic failure message.
            if (data.has("code") && data.getInt("code") == 200104) {
                this.activity.showResCrouton(R.string.has_register_nice);
                return;
            } else if (data.has("code") && data.getInt("code") == 200111) {
                this.activity.showResCrouton(R.string.has_nice_name);
                return;
            } else {
                this.activity.showResCrouton(R.string.regiest_fail);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserUpdated(User user, String token, String tempToken, String data) {
        try {
            // The dialog is dismissed before the login call, so it closes even if login throws,
            // because that exception is caught separately below.
            this.activity.dismissProgressDialogOnUi();
            try {
                UserManager.getInstance().login(user, token, new SaveDoneCallback(this, user, token));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    RegisterCallback(SetPasswordActivity activity) {
        this.activity = activity;
    }
}
