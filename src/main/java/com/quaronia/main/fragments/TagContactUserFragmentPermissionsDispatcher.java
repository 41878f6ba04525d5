package com.quaronia.main.fragments;

import android.Manifest;
import android.content.pm.PackageManager;

import com.quaronia.main.helpers.utils.PermissionHelper;

/**
 * Runs TagContactUserFragment's @NeedsPermission method once READ_CONTACTS is granted (the class
 * the permissions annotation processor makes; no processor runs here). Without the permission it
 * asks for it; the answer comes back through onRequestPermissionsResult, and a denial that may not
 * be asked again goes to the @OnNeverAskAgain method.
 */
final class TagContactUserFragmentPermissionsDispatcher {
    private static final int REQUEST_LOADCONTACTSWITHPERMISSION = 0;

    private static final String[] PERMISSION_LOADCONTACTSWITHPERMISSION = new String[]{Manifest.permission.READ_CONTACTS};

    private TagContactUserFragmentPermissionsDispatcher() {
    }

    static void loadContactsWithPermissionWithPermissionCheck(TagContactUserFragment target) {
        if (PermissionHelper.hasPermissions(target.requireActivity(), PERMISSION_LOADCONTACTSWITHPERMISSION)) {
            target.loadContactsWithPermission();
        } else {
            target.requestPermissions(PERMISSION_LOADCONTACTSWITHPERMISSION, REQUEST_LOADCONTACTSWITHPERMISSION);
        }
    }

    static void onRequestPermissionsResult(TagContactUserFragment target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_LOADCONTACTSWITHPERMISSION) {
            return;
        }
        if (isGranted(grantResults)) {
            target.loadContactsWithPermission();
        } else if (!target.shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            target.onContactsPermissionDenied();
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
