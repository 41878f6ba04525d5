/*
 * Builds a device-info string from a fixed prefix, the first sixteen characters of the app's
 * signature, its version code and a two-digit random number, then passes it to AESUtils for
 * encryption. The signature and version code are cached in static fields after the first lookup.
 */
package com.quaronia.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.util.HashMap;
import java.util.Map;

public class DeviceUtils {
    /**
     * Zero also means "not loaded", so a failed lookup leaves it at zero and is retried on the
     * next call.
     */
    private static int mInstantApkCode = 0;
    private static Map<String, String> packageSignMap = new HashMap<>();

    private static int getVersionCode(Context context) {
        if (mInstantApkCode == 0) {
            try {
                mInstantApkCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return mInstantApkCode;
    }

    public static String getEncryptDeviceInfo(Context context) {
        StringBuilder builder = StringBuilderCache.get();
        builder.append(getInfoPrefix());
        builder.append(getSign(context, context.getPackageName()));
        builder.append(getVersionCode(context));
        builder.append(getRandomSuffix());
        String source = builder.toString();
        StringBuilderCache.returnObj(builder);
        return AESUtils.AES_Encrypt("AES_KEY_16_CHARS", source);
    }

    public static String getSign(Context context, String packageName) {
        if (packageSignMap.containsKey(packageName)) {
            return packageSignMap.get(packageName);
        }
        String signVal = "0000000000000000";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            Signature sign = signs[0];
            // Only the first signature is used. If there is none or the lookup fails, the zero
            // fallback is kept and still cached for this package.
            signVal = sign.toCharsString().substring(0, 16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        packageSignMap.put(packageName, signVal);
        return signVal;
    }

    private static String getInfoPrefix() {
        return "s";
    }

    private static int getRandomSuffix() {
        // Math.random() is in [0, 1), so the result runs from 10 to 99, e.g. 0.5 gives 55.
        return (int) (10 + 1 * Math.random() * 90);
    }
}
