package unnamed;

import android.Manifest;

import com.quaronia.main.helpers.utils.PermissionUtils;
import com.quaronia.main.photoeditor.fragments.CameraFragmentV2;

/**
 * The photo camera page's permissions (camera and storage): with them the camera opens, without
 * them they are asked for, and the camera opens once all are granted.
 */
public final class PermissionDispatcher {

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionDispatcher() {
    }

    public static void register(CameraFragmentV2 fragment) {
        if (PermissionUtils.hasAllPermissions(fragment.getActivity(), PERMISSIONS)) {
            fragment.resumeCamera();
        } else {
            fragment.requestCameraPermission();
        }
    }

    public static void onRequestPermissionsResult(CameraFragmentV2 fragment, int requestCode, int[] grantResults) {
        if (requestCode != PermissionUtils.REQUEST_CODE || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        fragment.resumeCamera();
    }
}
