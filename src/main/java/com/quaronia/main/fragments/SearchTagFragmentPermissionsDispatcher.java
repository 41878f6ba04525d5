package com.quaronia.main.fragments;

import android.Manifest;
import android.content.pm.PackageManager;

import com.quaronia.main.helpers.utils.PermissionHelper;

/**
 * Runs SearchTagFragment's @NeedsPermission method once ACCESS_FINE_LOCATION is granted (the class
 * the permissions annotation processor makes; no processor runs here). Without the permission it
 * asks for it; the answer comes back through onRequestPermissionsResult. A denial runs nothing.
 */
final class SearchTagFragmentPermissionsDispatcher {
    private static final int REQUEST_ONLOCATIONPERMISSIONGRANTED = 0;

    private static final String[] PERMISSION_ONLOCATIONPERMISSIONGRANTED = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    private SearchTagFragmentPermissionsDispatcher() {
    }

    static void onLocationPermissionGrantedWithPermissionCheck(SearchTagFragment target) {
        if (PermissionHelper.hasPermissions(target.requireActivity(), PERMISSION_ONLOCATIONPERMISSIONGRANTED)) {
            target.onLocationPermissionGranted();
        } else {
            target.requestPermissions(PERMISSION_ONLOCATIONPERMISSIONGRANTED, REQUEST_ONLOCATIONPERMISSIONGRANTED);
        }
    }

    static void onRequestPermissionsResult(SearchTagFragment target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_ONLOCATIONPERMISSIONGRANTED) {
            return;
        }
        if (isGranted(grantResults)) {
            target.onLocationPermissionGranted();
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
