/*
 * Receives token, pass-through and connection-state callbacks from the HMS PushReceiver and fans
 * each one out as an Intent to the static IntentListener list. Tokens go out as an
 * "action.updateToken" intent, and every callback also sends an "action.updateUI" intent carrying
 * a readable "log" string. A new token is also reported through the common/setDeviceSetting API,
 * along with device, language and notification-permission details. The listener list and its lock
 * are static, so all receiver instances share one set of listeners.
 */
package com.quaronia.main.push.huawei;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.main.NiceApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.quaronia.common.network.ApiTaskFactory;
import push.NotificationHelper;
import unnamed.Logger;
import unnamed.ConfigUtils;
import com.quaronia.main.privacy.utils.PrivacyUtils;

public class HuaweiPushRevicer extends PushReceiver {

    /**
     * Shared by every receiver instance; dispatchIntent reads it only while holding lock.
     */
    private static List<IntentListener> listeners = new ArrayList<>();

    private static final Object lock = new Object();

    /**
     * Called synchronously from dispatchIntent while lock is held, on whatever thread delivered
     * the push callback.
     */
    public interface IntentListener {
        void onIntent(Intent intent);
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        // belongId is used only in the log text below.
        String belongId = extras.getString("belongId");
        Intent intentToken = new Intent();
        intentToken.setAction("action.updateToken");
        intentToken.putExtra("action.updateToken", token);
        // The token intent goes out before the UI log intent, and both are sent before the server
        // report starts.
        dispatchIntent(intentToken);

        Intent intentUI = new Intent();
        intentUI.setAction("action.updateUI");
        intentUI.putExtra("log", "belongId is:" + belongId + " Token is:" + token);
        dispatchIntent(intentUI);

        // Starts the report without waiting for it; the returned listener is not kept here, so
        // onToken finishes regardless of the request's outcome.
        reportPushId(token);
        Logger.d("PUSH-HuaweiPushRevicer", "belongId is:" + belongId + " Token is:" + token);
    }


    /**
     * Builds the device-setting payload, starts the request and returns the listener that receives
     * its result. If a put throws, the exception is printed and the request still goes out with
     * the fields added before that point.
     */
    private RxOkTaskListener reportPushId(String pushId) {
        JSONObject params = new JSONObject();
        try {
            params.put("push_id", pushId);
            params.put("push_provider", "huawei");
            params.put("deviceId", PrivacyUtils.getDeviceId());
            params.put("deviceType", "android");
            // lang is "cn" when the app's language check reports Chinese, otherwise "en";
            // allow_notice is "yes" or "no" from the current notification permission.
            params.put("lang", ConfigUtils.isChineseLanguage(NiceApplication.getApplication()) ? "cn" : "en");
            params.put("allow_notice", NotificationHelper.isNotificationEnabled(NiceApplication.getApplication()) ? "yes" : "no");
            params.put("manufacturer", Build.MANUFACTURER.toLowerCase());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Logger.d("PUSH-HuaweiPushRevicer", "reportPushId");
        RxOkTaskListener listener = new RxOkTaskListener();
        ApiTaskFactory.get("common/setDeviceSetting", params, listener).load();
        return listener;
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            // Payload bytes are decoded as UTF-8; if anything in this block throws, the catch
            // sends a UI log intent with the exception message instead of the content.
            String content = new String(msg, "UTF-8");
            Intent intent = new Intent();
            intent.setAction("action.updateUI");
            intent.putExtra("log", "Receive a push pass message with the message:" + content);
            dispatchIntent(intent);
            Logger.d("PUSH-HuaweiPushRevicer", "Receive a push pass message with the message:" + content);
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction("action.updateUI");
            intent.putExtra("log", "Receive push pass message, exception:"+e.getMessage());
            dispatchIntent(intent);
            Logger.d("PUSH-HuaweiPushRevicer", "Receive push pass message, exception:"+e.getMessage());
        }
        // Returns false for every message, whether decoding succeeded or not.
        return false;
    }


    @Override
    public void onPushState(Context context, boolean pushState) {
        Intent intent = new Intent();
        intent.setAction("action.updateUI");
        intent.putExtra("log", "The Push connection status is:" + pushState);
        dispatchIntent(intent);
        Logger.d("PUSH-HuaweiPushRevicer", "The Push connection status is:" + pushState);
    }

    /**
     * Holds lock for the whole loop, so listeners run one at a time in list order; null entries
     * are skipped.
     */
    private static void dispatchIntent(Intent intent) {
        synchronized (lock) {
            for (IntentListener l : listeners) {
                if (l != null) {
                    l.onIntent(intent);
                }
            }
        }
    }

}
