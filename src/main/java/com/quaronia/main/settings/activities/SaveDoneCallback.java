/*
 * Runs once UserManager finishes the login and asks the activity for its worker service.
 * ServiceCallback then reads the user, the token and the activity through the fields kept here.
 */
package com.quaronia.main.settings.activities;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;

class SaveDoneCallback implements UserManager.LoginCallback {

    final RegisterCallback registerCallback;
    final User user;
    final String token;

    SaveDoneCallback(RegisterCallback registerCallback, User user, String token) {
        this.registerCallback = registerCallback;
        this.user = user;
        this.token = token;
    }

    @Override
    public void done() {
        this.registerCallback.activity.withWorkerService(new ServiceCallback(this));
    }
}
