/*
 * Stores small string values for on-screen tips in the "guide_table" SQLite table, keyed by the
 * KEY_* strings. Reads and writes each run on a worker thread through Worker.postWorker. A read
 * always ends with its callback being posted to the main thread. Writes update an existing row or
 * insert a new one. Both static helpers go through the SQLiteManager singleton, so the
 * GuideManager instance holds no state of its own.
 */
package com.quaronia.main.data.managers;

import android.content.ContentValues;
import android.database.Cursor;

import com.quaronia.common.data.managers.SQLiteManager;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

/**
 * 管理一些提示的展示
 *
 */
public class GuideManager {

    private static final String TAG = "GuideManager";

    public static final String KEY_CLICK_INTO_DETAIL = "key_click_into_detail";
    public static final String KEY_TAP_TO_SEE_NEW_PHOTO = "key_tap_to_see_new_photo";
    public static final String KEY_DOUBLE_CLICK = "key_double_click";
    public static final String KEY_ADD_HASH_TAG = "KEY_ADD_HASH_TAG";

    public static final String KEY_SKU_DETAIL_BRAND_TIP = "KEY_SKU_DETAIL_BRAND_TIP";
    public static final String KEY_SKU_SELL_HONEST_ACCOUNT_DOT_TIP = "KEY_SKU_SELL_HONEST_ACCOUNT_DOT_TIP";
    public static final String KEY_SKU_SELL_HONEST_ACCOUNT_GUIDE_TIP = "KEY_SKU_SELL_HONEST_ACCOUNT_GUIDE_TIP";

    /**
     * Created lazily on first getInstance call; the class keeps no per-instance fields.
     */
    private static GuideManager instance;

    public static GuideManager getInstance() {
        if (instance == null) {
            instance = new GuideManager();
        }
        return instance;
    }

    private GuideManager() {

    }

    /**
     * Runs on a worker thread. Takes the "value" column of the first row matching the key and
     * falls back to an empty string when no row matches or the query throws. The finally block
     * dispatches in every case, so the callback always gets a result, for example "" when the key
     * was never saved.
     */
    private static void queryGuideValue(String key, GuideCallback callback) {
        String value = "";
        Cursor cursor = null;
        try {
            cursor = SQLiteManager.getInstance().rawQuery(String.format("SELECT * FROM %s WHERE key = ?", "guide_table"), new String[]{key});
            if (cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Copies value into a final local after the try/catch has settled its last assignment.
            final String finalValue = value;

            try {
                dispatchValueLoaded(key, finalValue, callback);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Hops to the main thread, so callers of loadValue can touch views inside onValueLoaded.
     */
    private static void dispatchValueLoaded(final String key, final String value, final GuideCallback callback) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                notifyValueLoaded(callback, value, key);
            }
        });
    }

    private static void notifyValueLoaded(GuideCallback callback, String value, String key) {
        // A null callback means the loaded value is dropped without logging.
        if (callback != null) {
            callback.onValueLoaded(value);
            Log.i(TAG, String.format("on guide value loaded key = %s, value = %s", key, value));
        }
    }

    /**
     * Queues the write and returns at once; saves posted one after another follow the worker's
     * ordering.
     */
    public static void saveValueAsync(String key, String value) {
        Worker.postWorker(() -> saveGuideValue(key, value));
    }

    /**
     * Upsert in two steps. It counts rows with the key, updates them if any exist, otherwise
     * inserts one row, so a key written twice ends as one updated row. Any exception is printed
     * and swallowed.
     */
    private static void saveGuideValue(String key, String value) {
        try {
            String[] selectionArgs = new String[]{key};
            ContentValues values = new ContentValues();
            values.put("key", key);
            values.put("value", value);

            int count = SQLiteManager.getInstance().count(String.format("SELECT COUNT(1) FROM %s WHERE key = ?", "guide_table"), selectionArgs);
            if (count > 0) {
                SQLiteManager.getInstance().update("guide_table", values, "key = ?", selectionArgs);
                Log.i(TAG, String.format("update guide value. key = %s, value = %s", key, value));
            } else {
                SQLiteManager.getInstance().insert("guide_table", values);
                Log.i(TAG, String.format("insert guide value. key = %s, value = %s", key, value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result arrives later on the main thread through the callback; this method itself returns
     * nothing.
     */
    public void loadValue(final String key, final GuideCallback callback) {
        Worker.postWorker(() -> queryGuideValue(key, callback));
    }

    public interface GuideCallback {

        void onValueLoaded(String value);

    }

    /** Stores the value of a guide key; the write runs on a worker thread. */
    public void setValue(String key, String value) {
        saveValueAsync(key, value);
    }
}
