// Stand-in for QQ Connect's SystemUtils (com.tencent.open.utils, not served): whether mobile QQ is installed.
package com.tencent.open.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class SystemUtils {
    private SystemUtils() {}

    public static boolean checkMobileQQ(Context context) {
        if (context == null) return false;
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
