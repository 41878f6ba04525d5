// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions, not served).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every asked permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** doNotAskAgain: at least one was refused for good (the system no longer asks). */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {}
}
