/*
 * Handles the two buttons of the no-permission panel for a SelectMediaFragment. The action button
 * shows a rationale and then asks the fragment to request its permissions. The close button
 * finishes the host activity.
 */
package com.quaronia.main.editor.fragment;

import com.quaronia.main.editor.view.PermissionsAllowView;
import com.quaronia.main.helpers.utils.PermissionUtils;

class PermissionAllowListener implements PermissionsAllowView.ActionListener {
    final SelectMediaFragment fragment;

    @Override
    public void onAction() {
        // Skipped when the fragment is detached, since the rationale needs an activity.
        if (fragment.getActivity() != null) {
            PermissionUtils.showPermissionRationale(fragment.getActivity(),
                    new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                    () -> requestPermission(fragment));
        }
    }

    @Override
    public void onClose() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    PermissionAllowListener(SelectMediaFragment fragment) {
        this.fragment = fragment;
    }

    public static void requestPermission(SelectMediaFragment fragment) {
        doRequestPermission(fragment);
    }

    private static void doRequestPermission(SelectMediaFragment fragment) {
        fragment.requestStoragePermission();
    }
}
