/*
 * Wraps one SharedPreferences file, socket_setting, behind static typed get and put methods. init
 * must run first: until then every get returns its default and every put is dropped without
 * notice.
 */
package com.quaronia.socketv2.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class SocketLocalEditor {
    private static final String PREF_NAME = "socket_setting";
    /**
     * init stores preferences obtained from the application context, not from the context passed
     * in.
     */
    @SuppressLint("StaticFieldLeak")
    private static SharedPreferences preferences;

    public static  void init(@NonNull Context context){
        // Only the first init takes effect; later calls, even with another context, are ignored.
        if(preferences == null){
            preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        }
    }

    /**
     * Reading a key stored under a different type, such as a boolean read as a String, makes
     * SharedPreferences throw ClassCastException.
     */
    public static String get(@NonNull String key, String defValue) {
        if (preferences != null) {
            return preferences.getString(key, defValue);
        } else {
            return defValue;
        }
    }

    public static void put(@NonNull String key, String value) {
        if (preferences != null) {
            // apply updates memory at once and writes to disk in the background, so the next get
            // sees the value but it may be lost if the process dies first.
            preferences.edit().putString(key, value).apply();
        }
    }

    public static boolean get(@NonNull String key, boolean defValue) {
        if (preferences != null) {
            return preferences.getBoolean(key, defValue);
        } else {
            return defValue;
        }
    }

    public static void put(@NonNull String key, boolean value) {
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    public static int get(@NonNull String key, int defValue) {
        if (preferences != null) {
            return preferences.getInt(key, defValue);
        } else {
            return defValue;
        }
    }

    public static void put(@NonNull String key, int value) {
        if (preferences != null) {
            preferences.edit().putInt(key, value).apply();
        }
    }

    public static float get(@NonNull String key, float defValue) {
        if (preferences != null) {
            return preferences.getFloat(key, defValue);
        } else {
            return defValue;
        }
    }

    public static void put(@NonNull String key, float value) {
        if (preferences != null) {
            preferences.edit().putFloat(key, value).apply();
        }
    }

    public static long get(@NonNull String key, long defValue) {
        if (preferences != null) {
            return preferences.getLong(key, defValue);
        } else {
            return defValue;
        }
    }

    public static void put(@NonNull String key, long value) {
        if (preferences != null) {
            preferences.edit().putLong(key, value).apply();
        }
    }

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private SocketLocalEditor() {

    }
}
