package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.quaronia.main.deprecated.activities.PhotoEditorJumperActivity;
import com.quaronia.main.helpers.utils.PermissionHelper;

/**
 * Permission check of the photo editor jumper's takePhoto (the class the permissions annotation
 * processor makes; no processor runs here): the camera needs CAMERA and READ_EXTERNAL_STORAGE. With
 * the permissions held takePhoto runs again at once; otherwise they are requested and it runs when
 * onRequestPermissionsResult reports them granted. A denial runs nothing.
 */
public final class CameraPermissionDispatcher {
    private static final int REQUEST_TAKEPHOTO = 0;

    private static final String[] PERMISSION_TAKEPHOTO = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    private CameraPermissionDispatcher() {
    }

    public static void takePhotoWithCheck(PhotoEditorJumperActivity target) {
        if (PermissionHelper.hasPermissions(target, PERMISSION_TAKEPHOTO)) {
            target.takePhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
        }
    }

    public static void onRequestPermissionsResult(PhotoEditorJumperActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_TAKEPHOTO && isGranted(grantResults)) {
            target.takePhoto();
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
