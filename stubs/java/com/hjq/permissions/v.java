// Stand-in for an obfuscated XXPermissions helper class (imported as com.hjq.permissions.v, not served).
package com.hjq.permissions;

import android.content.Context;

public final class v {
    private v() {}

    /** True when every permission is granted. */
    public static boolean j(Context context, String... permissions) {
        return XXPermissions.isGranted(context, permissions);
    }
}
