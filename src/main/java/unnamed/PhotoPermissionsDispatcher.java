package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;

import com.quaronia.main.helpers.utils.PermissionHelper;
import com.quaronia.main.photoeditor.fragments.CommonSelectPhotoFragment_;

/**
 * Permission checks of CommonSelectPhotoFragment_ (the class the permissions annotation processor
 * makes; no processor runs here): the gallery needs READ_EXTERNAL_STORAGE, the camera CAMERA and
 * WRITE_EXTERNAL_STORAGE. With the permissions held the method runs at once; otherwise they are
 * requested and the method runs when onRequestPermissionsResult reports them granted.
 */
public final class PhotoPermissionsDispatcher {
    private static final int REQUEST_ONAFTERCREATE = 0;

    private static final int REQUEST_STARTCAMERA = 1;

    private static final String[] PERMISSION_ONAFTERCREATE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    private static final String[] PERMISSION_STARTCAMERA = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PhotoPermissionsDispatcher() {
    }

    public static void onAfterCreateWithPermissionCheck(CommonSelectPhotoFragment_ target) {
        if (PermissionHelper.hasPermissions(target.requireActivity(), PERMISSION_ONAFTERCREATE)) {
            target.onAfterCreate();
        } else {
            target.requestPermissions(PERMISSION_ONAFTERCREATE, REQUEST_ONAFTERCREATE);
        }
    }

    public static void startCameraWithPermissionCheck(CommonSelectPhotoFragment_ target) {
        if (PermissionHelper.hasPermissions(target.requireActivity(), PERMISSION_STARTCAMERA)) {
            target.startCamera();
        } else {
            target.requestPermissions(PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
        }
    }

    public static void onRequestPermissionsResult(CommonSelectPhotoFragment_ target, int requestCode, int[] grantResults) {
        if (!isGranted(grantResults)) {
            return;
        }
        if (requestCode == REQUEST_ONAFTERCREATE) {
            target.onAfterCreate();
        } else if (requestCode == REQUEST_STARTCAMERA) {
            target.startCamera();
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
