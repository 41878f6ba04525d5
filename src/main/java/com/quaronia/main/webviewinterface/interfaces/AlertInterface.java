/*
 * Shows a native alert dialog for the page's "alert" request and reports back which button was
 * pressed. execute reads title, desc, cancel, confirm and an optional styled content from the
 * parsed params, then builds the dialog through AlertDialogHelper. The dialog's buttons are wired
 * to onConfirmClick and onCancelClick, and each of these sends an {"isConfirm": ...} JSON string
 * through sendResult.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.text.TextUtils;
import android.view.View;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertInterface extends BaseWebViewInterface {
    public AlertInterface() {
        action = "alert";
    }

    @Override
    public void execute() {
        try {
            // Uses the weak activity reference set by setActivity; if the activity is gone or was
            // never set, no dialog is shown and no result is sent.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            String title = params.optString("title");
            String desc = params.optString("desc");
            String cancel = params.optString("cancel");
            String confirm = params.optString("confirm");
            String attributeContent = params.optString("attributeContent");
            StringWithStyle stringWithStyle = null;
            // Any parse failure leaves stringWithStyle null, so the plain desc text is used below.
            try {
                stringWithStyle = LoganSquare.parse(attributeContent, StringWithStyle.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AlertDialogHelper.AlertDialogBuilder alertDialogBuilder = AlertDialogHelper.builder(activityRef.get())
                    .setPositiveText(confirm)
                    .setCancelOnTouchOutside(false)
                    .setPositiveListener(this::onConfirmClick);
            // Styled content is used only when attributeContent is non-empty and parsed; otherwise
            // desc is shown, even when it is empty.
            if (!TextUtils.isEmpty(attributeContent) && stringWithStyle != null) {
                alertDialogBuilder.setContentStyle(stringWithStyle);
            } else {
                alertDialogBuilder.setContent(desc);
            }
            if (!TextUtils.isEmpty(title)) {
                alertDialogBuilder.setTitle(title);
            }
            // The negative button, and with it the "no" result, exists only when cancel text was
            // given; touching outside is disabled above.
            if (!TextUtils.isEmpty(cancel)) {
                alertDialogBuilder.setNegativeText(cancel);
                alertDialogBuilder.setNegativeListener(this::onCancelClick);
            }
            alertDialogBuilder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Sends {"isConfirm":"yes"} under the callback id parsed from the request.
     */
    private void onConfirmClick(View v) {
        String json;
        JSONObject params = new JSONObject();
        try {
            params.put("isConfirm", "yes");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        json = params.toString();
        sendResult(json);
    }

    private void onCancelClick(View v) {
        String json;
        JSONObject params = new JSONObject();
        try {
            params.put("isConfirm", "no");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        json = params.toString();
        sendResult(json);
    }
}
