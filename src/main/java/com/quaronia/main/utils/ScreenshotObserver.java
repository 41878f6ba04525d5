/*
 * The resolver comes from the application context, so the observer outlives no activity. start
 * registers for the external images table and its descendants, and a second start does nothing.
 * Each change runs checkLatest on the main thread, which reads only the newest row. stop
 * unregisters, and start afterwards registers again. lastPath is kept across stop and start.
 */
package com.quaronia.main.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Watches the media store for a new screenshot and hands its path to the listener on the main thread. An image
 * counts as a screenshot when its path contains "screenshot" and it was added within the last few seconds; the same
 * path is reported once.
 */
public class ScreenshotObserver {

    public interface Listener {
        void onScreenshot(String path);
    }

    /**
     * An image is accepted when its date added differs from now by at most 10 seconds, in either
     * direction.
     */
    private static final long MAX_AGE_SECONDS = 10;

    private final ContentResolver resolver;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private ContentObserver observer;
    private String lastPath;

    private ScreenshotObserver(Context context) {
        this.resolver = context.getApplicationContext().getContentResolver();
    }

    public static ScreenshotObserver create(Context context) {
        return new ScreenshotObserver(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                // A change without a Uri falls back to querying the whole images table.
                checkLatest(uri == null ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : uri);
            }
        };
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stop() {
        if (observer != null) {
            resolver.unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void checkLatest(Uri uri) {
        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};
        // Sorting by date added, newest first, means moveToFirst reads the latest image.
        try (Cursor cursor = resolver.query(uri, projection, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long added = cursor.getLong(1);
            // DATE_ADDED is in seconds, so the current time is converted from milliseconds before
            // comparing.
            long now = System.currentTimeMillis() / 1000;
            if (TextUtils.isEmpty(path) || path.equals(lastPath) || Math.abs(now - added) > MAX_AGE_SECONDS
                    || !path.toLowerCase(Locale.ROOT).contains("screenshot")) {
                return;
            }
            // Recorded before notifying, so a later change for the same file is dropped as a
            // repeat.
            lastPath = path;
            Listener l = listener;
            if (l != null) {
                handler.post(() -> l.onScreenshot(path));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
