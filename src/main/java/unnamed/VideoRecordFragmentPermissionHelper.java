package unnamed;

import android.Manifest;

import com.quaronia.main.helpers.utils.PermissionUtils;
import com.quaronia.main.videoeditor.fragment.VideoRecordFragment;

/**
 * The old record page's permissions (camera, microphone, storage): with them it goes on at once,
 * without them they are asked for, and it goes on once all are granted.
 */
public final class VideoRecordFragmentPermissionHelper {

    private static final int REQUEST_CODE = 7;

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private VideoRecordFragmentPermissionHelper() {
    }

    public static void runWithPermissionCheck(VideoRecordFragment fragment) {
        if (PermissionUtils.checkPermissions(fragment.getContext(), PERMISSIONS)) {
            fragment.onPermissionGranted();
        } else {
            fragment.requestPermissions(PERMISSIONS, REQUEST_CODE);
        }
    }

    public static void onRequestPermissionsResult(VideoRecordFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        fragment.onPermissionGranted();
    }
}
