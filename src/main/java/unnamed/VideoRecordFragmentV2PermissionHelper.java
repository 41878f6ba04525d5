package unnamed;

import android.Manifest;

import com.quaronia.main.helpers.utils.PermissionUtils;
import com.quaronia.main.videoeditor.fragment.VideoRecordFragmentV2;

/**
 * The camera page VideoRecordFragmentV2's permissions (camera, microphone, storage): with them it goes on at once,
 * without them they are asked for, and it goes on once all are granted.
 */
public final class VideoRecordFragmentV2PermissionHelper {

    private static final int REQUEST_CODE = 8;

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private VideoRecordFragmentV2PermissionHelper() {
    }

    public static void runWithPermissionCheck(VideoRecordFragmentV2 fragment) {
        if (PermissionUtils.checkPermissions(fragment.getContext(), PERMISSIONS)) {
            fragment.hidePermissionAndResume();
        } else {
            fragment.requestPermissions(PERMISSIONS, REQUEST_CODE);
        }
    }

    public static void onRequestPermissionsResult(VideoRecordFragmentV2 fragment, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        fragment.hidePermissionAndResume();
    }
}
