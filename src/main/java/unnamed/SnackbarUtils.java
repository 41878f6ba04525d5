package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a short tip as a snackbar at the bottom of a screen's container view.
 */
public final class SnackbarUtils {

    private SnackbarUtils() {
    }

    /** Shows the string resId in container (the activity's content when container is null). */
    public static void showInView(Activity activity, int resId, ToastType type, View container) {
        View parent = container != null ? container : activity.findViewById(android.R.id.content);
        Snackbar.make(parent, resId, Snackbar.LENGTH_SHORT).show();
    }
}
