package com.quaronia.main.register.fragments;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * Runtime permission check of the contacts step (what PermissionsDispatcher generates for the
 * fragment's @NeedsPermission / @OnPermissionDenied / @OnNeverAskAgain methods): with READ_CONTACTS
 * held the contacts load at once, otherwise the permission is requested and the answer arrives in
 * onRequestPermissionsResult.
 */
final class RecommendUserFragmentV5Permissions {

    private static final int REQUEST_LOAD_CONTACTS = 2;

    private static final String[] PERMISSION_LOAD_CONTACTS = new String[]{Manifest.permission.READ_CONTACTS};

    private RecommendUserFragmentV5Permissions() {
    }

    static void needsPermissionWithCheck(RecommendUserFragmentV5 target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_LOAD_CONTACTS)) {
            target.loadContactsWithPermission();
        } else {
            target.requestPermissions(PERMISSION_LOAD_CONTACTS, REQUEST_LOAD_CONTACTS);
        }
    }

    static void onRequestPermissionsResult(RecommendUserFragmentV5 target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_LOAD_CONTACTS) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.loadContactsWithPermission();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOAD_CONTACTS)) {
            target.onContactsPermissionNeverAskAgain();
        } else {
            target.onContactsPermissionDenied();
        }
    }
}
