package flow;

import android.app.Activity;

/**
 * End of the sign-up steps: the step screen closes and the user lands on the main screen.
 */
public final class RegisterFlow {

    private RegisterFlow() {
    }

    public static void onFinished(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.startActivity(com.quaronia.main.activities.BaseActivity.newMainActivityIntent(activity));
        activity.finish();
    }
}
