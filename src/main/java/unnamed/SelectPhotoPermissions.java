package unnamed;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.register.fragments.SelectPhotoFragment_;

import permissions.dispatcher.PermissionUtils;

/**
 * Runtime permission checks of the photo picker (what PermissionsDispatcher generates for it).
 * loadBuckets needs read access to storage, openCamera needs the camera and write access to
 * storage. When the permissions are held the call goes straight back to the fragment, which then
 * runs the real action; otherwise they are requested and the answer arrives in
 * onRequestPermissionsResult. A refusal goes to the fragment's requestStorageAccess /
 * requestCameraAccess.
 */
public final class SelectPhotoPermissions {

    private static final int REQUEST_LOAD_BUCKETS = 0;

    private static final String[] PERMISSION_LOAD_BUCKETS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    private static final int REQUEST_OPEN_CAMERA = 1;

    private static final String[] PERMISSION_OPEN_CAMERA = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private SelectPhotoPermissions() {
    }

    public static void loadBucketsWithCheck(SelectPhotoFragment_ target) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_LOAD_BUCKETS)) {
            target.loadBuckets();
        } else {
            target.requestPermissions(PERMISSION_LOAD_BUCKETS, REQUEST_LOAD_BUCKETS);
        }
    }

    public static void openCameraWithCheck(SelectPhotoFragment_ target) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_OPEN_CAMERA)) {
            target.openCamera();
        } else {
            target.requestPermissions(PERMISSION_OPEN_CAMERA, REQUEST_OPEN_CAMERA);
        }
    }

    public static void onRequestPermissionsResult(SelectPhotoFragment_ target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOAD_BUCKETS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.loadBuckets();
                } else {
                    target.requestStorageAccess();
                }
                break;
            case REQUEST_OPEN_CAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCamera();
                } else {
                    target.requestCameraAccess();
                }
                break;
            default:
                break;
        }
    }
}
