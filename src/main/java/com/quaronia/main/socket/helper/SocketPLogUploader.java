/*
 * Turns a JSON string into a socket log: it adds the current user's uid as "user_id" and the
 * device id as "device_id", then uploads it as a SocketPLog through NiceMonitor. Any exception,
 * such as malformed JSON, is printed and nothing is uploaded.
 */
package com.quaronia.main.socket.helper;

import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.socket.SocketPLog;

import monitor.api.NiceMonitor;

import org.json.JSONObject;

public class SocketPLogUploader {
    private static final String TAG = "g";

    public static void uploadSocketPLog(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // put replaces any "user_id" or "device_id" already present in the input.
            jsonObject.put("user_id", Me.getCurrentUser().uid);
            jsonObject.put("device_id", PrivacyUtils.getDeviceId());
            NiceMonitor.uploadLog(new SocketPLog(jsonObject));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
