/*
 * Tells whether a runtime permission is granted; a null context counts as not granted and never
 * reaches ContextCompat.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Whether the app holds a runtime permission. */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
