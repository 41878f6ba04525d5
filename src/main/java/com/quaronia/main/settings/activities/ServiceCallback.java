/*
 * Last step of registration, run once the worker service is ready. It gives the logged-in user and
 * token to the service, starts an avatar upload when the saved registration info marks a custom
 * avatar, and then closes the keyboard and the activity.
 */
package com.quaronia.main.settings.activities;

import android.net.Uri;

import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.services.IWorkerService;

class ServiceCallback implements BaseActivity.WorkerServiceReadyListener {

    final SaveDoneCallback saveDoneCallback;

    ServiceCallback(SaveDoneCallback saveDoneCallback) {
        this.saveDoneCallback = saveDoneCallback;
    }

    @Override
    public void onServiceReady(IWorkerService s) {
        try {
            s.setUser(this.saveDoneCallback.user, this.saveDoneCallback.token);
            // Only the exact value "yes" starts the upload. The avatar location is read from
            // "custom_avatar_uri" in the same JSON.
            if (this.saveDoneCallback.registerCallback.activity.registerInfo.has("custom_avatar") && "yes".equals(this.saveDoneCallback.registerCallback.activity.registerInfo.getString("custom_avatar"))) {
                s.uploadAvatar(Uri.parse(this.saveDoneCallback.registerCallback.activity.registerInfo.getString("custom_avatar_uri")), null);
            }
            this.saveDoneCallback.registerCallback.activity.hideKeyboardAndFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
