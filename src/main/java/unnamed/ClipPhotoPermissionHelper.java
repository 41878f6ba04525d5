package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;

import com.quaronia.main.fragments.ClipPhotoFragment;
import com.quaronia.main.helpers.utils.PermissionHelper;

/**
 * Runs ClipPhotoFragment's requestReadStorage once READ_EXTERNAL_STORAGE is granted (the permission
 * dispatcher its generated subclass calls). Without the permission it asks for it; the answer comes
 * back through onRequestPermissionsResult. A denial runs nothing.
 */
public final class ClipPhotoPermissionHelper {
    private static final int REQUEST_READSTORAGE = 0;

    private static final String[] PERMISSION_READSTORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    private ClipPhotoPermissionHelper() {
    }

    public static void requestReadStorage(ClipPhotoFragment target) {
        if (PermissionHelper.hasPermissions(target.requireActivity(), PERMISSION_READSTORAGE)) {
            target.requestReadStorage();
        } else {
            target.requestPermissions(PERMISSION_READSTORAGE, REQUEST_READSTORAGE);
        }
    }

    public static void onRequestPermissionsResult(ClipPhotoFragment target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_READSTORAGE) {
            return;
        }
        if (isGranted(grantResults)) {
            target.requestReadStorage();
        }
    }

    private static boolean isGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
