/*
 * Static helpers for the logged-in and visitor states, both read from UserManager.isLoggedIn, and
 * for opening LoginWithVisitorActivity. checkAndToLogin combines the two: when the user is logged
 * out it opens the login screen and returns false.
 */
package com.quaronia.main.login.visitor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.login.activities.LoginWithVisitorActivity;

public class VisitorUtils {
    public static boolean checkAndToLogin() {
        boolean isLogin =  isLogin();
        if (!isLogin) {
            toLogin();
        }
        return isLogin;
    }

    public static void toLogin() {
        toLogin(null);
    }

    public static void toLogin(@Nullable Uri referUri) {
        try {
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            // With no current activity, the app context starts the screen, and Android requires
            // FLAG_ACTIVITY_NEW_TASK for that; CLEAR_TOP closes any activities above an existing
            // login screen.
            if (activity == null) {
                Intent intent = new Intent(NiceApplication.getAppContext(), LoginWithVisitorActivity.class);
                // The test against Uri.EMPTY compares references. The referrer is passed as the
                // refer_path string extra.
                if (referUri != null && referUri != Uri.EMPTY) {
                    intent.putExtra("refer_path", referUri.toString());
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                NiceApplication.getAppContext().startActivity(intent);
            } else {
                Intent intent = new Intent(activity, LoginWithVisitorActivity.class);
                if (referUri != null && referUri != Uri.EMPTY) {
                    intent.putExtra("refer_path", referUri.toString());
                }
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.popup_bottom_in_300, R.anim.bottom_silent);
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, so callers get no sign that the screen did not
            // open.
            e.printStackTrace();
        }
    }

    public static boolean isLogin() {
        return UserManager.isLoggedIn();
    }

    public static boolean isVisitor() {
        return !UserManager.isLoggedIn();
    }
}
