package com.quaronia.main.guide.utils;

import android.app.Activity;
import android.content.Intent;

import com.quaronia.main.activities.MainActivity_;

/**
 * The last step of the new user's guide: on to the main screen.
 */
public class UserGuideHelper {

    /**
     * Brings up the main screen as a new user's (reusing a running one and clearing what is above
     * it) and closes activity. Does nothing once activity is gone.
     */
    public static void enterHome(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = MainActivity_.newBuilder(activity)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withNewUser(true).get();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
