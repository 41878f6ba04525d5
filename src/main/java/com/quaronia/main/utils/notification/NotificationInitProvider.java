/*
 * Initialises NotificationHelper from a content provider's onCreate, logging the attempt and, on
 * any exception, logging the failure rather than letting it escape. Every data operation is a stub
 * that returns null or 0, so the provider serves no content.
 */
package com.quaronia.main.utils.notification;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import unnamed.Logger;
import push.NotificationHelper;

public class NotificationInitProvider extends ContentProvider {

    private static final String tag = NotificationInitProvider.class.getSimpleName();

    /**
     * init NotificationHelper
     */
    @Override
    public boolean onCreate() {
        try {
            Logger.info(tag, "NotificationHelper init");
            NotificationHelper.init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(tag, "Failed to auto initialize the NotificationHelper");
        }
        // Returns true even when initialisation failed, so Android still treats the provider as
        // loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }
}
