/*
 * Handles the JSON response of a notification action and calls the caller's ActionCallback only
 * when the response code is "0". Failures are never reported: onError is empty, and exceptions in
 * onComplete are swallowed. The provider argument of the constructor is not kept.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.NotificationDataProvider;

public final class NotificationDataPrvdr$2 extends AsyncHttpTaskJSONListener {
    private NotificationDataProvider.ActionCallback callback;

    public NotificationDataPrvdr$2(NotificationDataProvider notificationDataProvider, NotificationDataProvider.ActionCallback actionCallback) {
        super();
        this.callback = actionCallback;
    }

    /**
     * Request failures are dropped, so the callback hears nothing when the request fails.
     */
    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onComplete(String str, JSONObject jSONObject) {
        try {
            // The code is read as text and compared with "0". A missing key throws and is
            // swallowed, and any other code does nothing.
            if (jSONObject.getString("code").equals("0")) {
                this.callback.onSuccess();
            }
        } catch (Exception e) {
        }
    }
}
