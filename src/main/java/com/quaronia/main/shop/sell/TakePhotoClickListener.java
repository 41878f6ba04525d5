/*
 * Handles the shutter tap. With write-storage permission it calls takePhoto on the activity;
 * otherwise it shows the rationale for the activity's permissions with a SellCameraFailListener
 * built on this listener.
 */
package com.quaronia.main.shop.sell;

import android.view.View;

import androidx.annotation.NonNull;

import com.quaronia.main.helpers.utils.PermissionUtils;
import com.quaronia.main.utils.MediaPermissionUtils;
import com.quaronia.main.views.SingleClickListener;

class TakePhotoClickListener extends SingleClickListener {
    final SellCameraActivity activity;

    TakePhotoClickListener(SellCameraActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onSingleClick(@NonNull View v) {
        if (MediaPermissionUtils.hasWriteStoragePermission(activity)) {
            activity.takePhoto();
        } else {
            PermissionUtils.showPermissionRationale(activity, activity.permissions, new SellCameraFailListener(this));
        }
    }

    /**
     * Static entry to the private requestPermission, for callers holding only this listener.
     */
    public static void requestPermissionFor(TakePhotoClickListener listener) {
        listener.requestPermission();
    }

    /**
     * The follow-up request asks for the permissions the rationale listed.
     */
    private void requestPermission() {
        activity.requestCameraPermission();
    }
}
