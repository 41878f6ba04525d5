/*
 * Wraps media-permission checks, permission requests and the image-picker intent, choosing the
 * permission set or intent by API level. Below API 29 the legacy external-storage permissions are
 * used. From 29 on, both checks and the request use READ_MEDIA_IMAGES together with
 * READ_MEDIA_VIDEO through XXPermissions. The picker switches to the system photo picker from
 * TIRAMISU on.
 */
package com.quaronia.main.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.quaronia.main.helpers.utils.PermissionUtils;

public class MediaPermissionUtils {

    /**
     * Fits in 16 bits, the range FragmentActivity accepts for request codes. pickImage(activity)
     * uses it by default.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 0xEA61;

    public static boolean hasReadStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT < 29) {
            return PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            return XXPermissions.isGranted(context, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        }
    }

    public static boolean hasWriteStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT < 29) {
            return PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            // Uses the same permissions as the read check, so from API 29 on both methods give the
            // same answer.
            return XXPermissions.isGranted(context, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        }
    }

    public static void pickImage(@NonNull FragmentActivity activity) {
        pickImage(activity, REQUEST_CODE_PICK_IMAGE);
    }

    public static void pickImage(@NonNull FragmentActivity activity, int requestCode) {
        Intent intent = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // setDataAndType is used because setType alone would clear the data URI set in the
            // constructor.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        // The result arrives in the activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void requestStoragePermission(@NonNull FragmentActivity activity, @Nullable OnPermissionCallback callback) {
        if (Build.VERSION.SDK_INT < 29) {
            XXPermissions.with(activity)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(callback);
        } else {
            XXPermissions.with(activity)
                    .permission(Manifest.permission.READ_MEDIA_IMAGES)
                    .permission(Manifest.permission.READ_MEDIA_VIDEO)
                    .request(callback);
        }
    }


    /**
     * Builds a new array on each call regardless of API level, unlike the checks above, which
     * branch on it.
     */
    public static @NonNull String[] getMediaPermissions() {
        return new String[]{
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
        };
    }


    public static @NonNull String[] getImagePermissions() {
        return new String[]{
                Manifest.permission.READ_MEDIA_IMAGES,
        };
    }

    public static @NonNull String[] getVideoPermissions() {
        return new String[]{
                Manifest.permission.READ_MEDIA_VIDEO,
        };
    }
}
