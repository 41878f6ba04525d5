package com.quaronia.utils.nice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.quaronia.utils.MD5Utils;

import java.util.UUID;

/**
 * A stable id for this installation on this device: the MD5 of ANDROID_ID (with the package name),
 * or a random UUID when the system gives none. The id is kept so it stays the same across starts.
 */
public class DeviceIdManager {
    private static final String PREFS = "nice_device_id";
    private static final String KEY = "device_id";
    private static volatile String deviceId;

    @SuppressLint("HardwareIds")
    public static synchronized String get(Context context) {
        if (deviceId != null) {
            return deviceId;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY, null);
        if (TextUtils.isEmpty(id)) {
            String androidId = null;
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
            if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId)) {
                id = MD5Utils.calc(UUID.randomUUID().toString());
            } else {
                id = MD5Utils.calc(androidId + context.getPackageName());
            }
            sp.edit().putString(KEY, id).apply();
        }
        deviceId = id;
        return id;
    }
}
