/*
 * Handles the getUserInfo web call by putting the current user's id, name and token, the locale
 * from WebViewUtils and the device id into one JSON object and sending it through buildResponse.
 */
package com.quaronia.main.webviewinterface.interfaces;

import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.webviewinterface.utils.WebViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfoInterface extends BaseWebViewInterface {

    public GetUserInfoInterface() {
        this.action = "getUserInfo";
    }

    @Override
    public void execute() {
        Me me = Me.getCurrentUser();
        JSONObject data = new JSONObject();
        try {
            data.put("id", me.uid);
            data.put("name", me.name);
            data.put("lan", WebViewUtils.getLocale());
            data.put("token", me.token);
            data.put("deviceId", PrivacyUtils.getDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even when a put failed, so the page may receive a partly filled object.
        sendResult(buildResponse(data));
    }
}
