/*
 * Receives the captcha-image response started by AntispamActivity.loadCaptcha. A completed
 * response is posted in a CaptchaResultTask through MainThreadPoster, and on completion or error
 * the activity's progress dialog is dismissed.
 */
package com.quaronia.main.login.activities;

import com.quaronia.common.network.AsyncNetworkListener;

import unnamed.CaptchaResultTask;
import unnamed.MainThreadPoster;
import com.quaronia.common.network.NetworkRequest;
import com.quaronia.common.network.NetworkResponse;

public class CaptchaNetworkListener implements AsyncNetworkListener {
    public final AntispamActivity activity;

    CaptchaNetworkListener(AntispamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(NetworkRequest request, final NetworkResponse result) {
        try {
            MainThreadPoster.post(new CaptchaResultTask(this, result));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block dismisses the dialog even when posting the result task throws.
            this.activity.dismissProgressDialogOnUi();
        }
    }

    @Override
    public void onError(Throwable error) {
        this.activity.dismissProgressDialogOnUi();
    }
}
