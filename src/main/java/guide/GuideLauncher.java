package guide;

import android.app.Activity;

import com.quaronia.main.utils.guide.core.GuideController;

/**
 * Starts building a guide layer for an activity.
 */
public class GuideLauncher {

    public static GuideController.Builder with(Activity activity) {
        return new GuideController.Builder(activity);
    }
}
