/*
 * Exposes the app's "common_settings" SharedPreferences as string entries through a
 * ContentProvider, keyed by the Uri's last path segment. Reads go through getType, insert writes a
 * key and delete removes one, and both insert and delete commit synchronously. After a write or
 * removal, keys listed in SharedPrefConfig.sharedKeys trigger a broadcast carrying the key and the
 * new value, so listeners in other processes can react. query and update do nothing and return
 * null or 0.
 */
package com.quaronia.main.helpers.sharedPref;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.quaronia.main.NiceApplication;

import unnamed.SharedPrefConfig;

public class MainSharedPrefProvider extends ContentProvider {

    @Override
    public String getType(Uri uri) {
        final String queryKey = uri.getLastPathSegment();
        if (queryKey != null && queryKey.length() > 0) {
            final SharedPreferences prefs = getPrefs();
            if (prefs != null) {
                // Returns the stored string rather than a MIME type, or null when the key is
                // absent.
                return prefs.getString(queryKey, null);
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The value is read from ContentValues under the same name as the Uri's last segment; a
        // value stored under any other name is ignored, and null is written for the key.
        if (values != null && values.size() > 0) {
            final String key = uri.getLastPathSegment();
            final String value = values.getAsString(key);
            final SharedPreferences prefs = getPrefs();
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(key, value);
                // commit finishes the write before the broadcast below is sent.
                editor.commit();

                // 广播
                if (isSharedKey(key)) {
                    sendChangeBroadcast(key, value);
                }
            }
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final String key = uri.getLastPathSegment();
        if (key != null && key.length() > 0) {
            final SharedPreferences prefs = getPrefs();
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove(key);
                editor.commit();
                // 广播
                if (isSharedKey(key)) {
                    // A removal is broadcast with a null value.
                    sendChangeBroadcast(key, null);
                }
            }
        }
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    // 判断是否是需要跨进程共享的shared key
    private boolean isSharedKey(String key) {
        // Linear scan of the configured key list; a null or empty key is never treated as shared.
        if (key != null && key.length() != 0) {
            for (int index = 0, N = SharedPrefConfig.sharedKeys.length; index < N; index++) {
                if (SharedPrefConfig.sharedKeys[index].equals(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    // 跨进程通知
    private void sendChangeBroadcast(String key, String value) {
        Intent intent = new Intent();
        intent.setAction(SharedPrefConfig.getChangeAction());
        // Receivers read the key and value from the "intent_key" and "intent_value" extras; for a
        // delete the value extra is null.
        intent.putExtra("intent_key", key);
        intent.putExtra("intent_value", value);
        NiceApplication.getApplication().sendBroadcast(intent);
    }

    /**
     * Returns null when the application instance is not yet available or the lookup throws, and
     * every caller then skips its work.
     */
    private SharedPreferences getPrefs() {
        try {
            if (NiceApplication.getApplication() != null) {
                return NiceApplication.getApplication()
                        .getSharedPreferences("common_settings", Context.MODE_PRIVATE);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
