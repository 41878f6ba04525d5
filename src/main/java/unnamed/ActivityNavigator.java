package unnamed;

import android.app.Activity;

import com.quaronia.main.login.visitor.VisitorUtils;

/**
 * Navigation from the guest (pre-register) feed: a guest who taps a tab, the camera or anything
 * that leads further is sent to the login screen.
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    public static void showLogin(Activity activity) {
        VisitorUtils.toLogin();
    }

    public static void navigate(Activity activity) {
        showLogin(activity);
    }
}
