/*
 * Entry screen that decides where the user goes. Each onResume checks the cached current user and
 * opens the main screen when that user has a nonzero uid and a non-empty name. Otherwise it resets
 * the login state and opens ReLoginActivity_ when both a reload user name and a login platform are
 * stored, or LoginOrRegisterActivity_ if not. It finishes itself in both cases, and onCreate and
 * onPause apply the same index_show transition.
 */
package com.quaronia.main.login.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;

import unnamed.DeviceInfoUtils;
import unnamed.LaunchTask;
import unnamed.MainThreadPoster;
import unnamed.PreferenceUtils;

public class LaunchActivity extends BaseLoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.index_show, R.anim.index_show);
        MainThreadPoster.post(new LaunchTask(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.navigateNext();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.overridePendingTransition(R.anim.index_show, R.anim.index_show);
    }

    private void navigateNext() {
        User cachedMe = Me.getCurrentUser();
        long cachedUid = cachedMe.uid;
        String userName = cachedMe.name;
        StringBuilder sb = new StringBuilder();
        sb.append("uid ").append(cachedUid);
        // A uid of 0 or an empty name both count as logged out.
        if (cachedUid != 0 && !TextUtils.isEmpty(userName)) {
            this.startMainActivity();
        } else {
            // The login state is reset to 0 before any login screen opens.
            DeviceInfoUtils.setLoginState((Context) this, 0);
            String reloadUserName = PreferenceUtils.getString("reload_user_name");
            Intent intent;
            // Both stored preferences must be non-empty. LoginOrRegisterActivity clears
            // reload_user_name on the mobile path, which sends later launches to the full login
            // screen.
            if (!TextUtils.isEmpty(reloadUserName)
                    && !TextUtils.isEmpty(PreferenceUtils.getString("login_platform"))) {
                intent = ReLoginActivity_.intent((Context) this).get();
            } else {
                intent = LoginOrRegisterActivity_.createIntentBuilder((Context) this).get();
            }
            this.startActivity(intent);
        }
        // finish runs on every path, so this screen is never left in the back stack.
        this.finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
