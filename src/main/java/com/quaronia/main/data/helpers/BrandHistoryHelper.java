/*
 * Keeps a recently-used history of brands in the SQLite table add_tag_history, keyed by the pair
 * of type and name. Writes go through saveHistory, saveHistoryList and addHistory. The first two
 * upsert full rows stamped with the current time. addHistory only rewrites the is_personal flag,
 * on a worker thread. Reads go through getHistoryByType, which rebuilds Brand objects from rows,
 * and the list getters merge several types and re-sort them newest first. The *InSqlite methods
 * hit the database synchronously, so the public methods that call them directly are marked
 * @WorkerThread.
 */
package com.quaronia.main.data.helpers;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.managers.SQLiteManager;
import com.quaronia.main.editor.manager.BrandHistoryManager;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.functions.Predicate;

/**
 * Every member is static, so callers use the class without an instance and share only the database
 * through SQLiteManager.
 */
public class BrandHistoryHelper {

    private static final String TAG = "TagBrandHistoryHelper";

    public static final String NEW_TAG_SENSE = "new_tag_sense";

    /**
     * Pairs a Brand read from a row with its stored time, converted to whole seconds so entries
     * from different queries can be compared.
     */
    public static class HistoryEntry {
        public Brand brand;
        public int time;

    }

    /**
     * Orders entries newest first by comparing rhs to lhs. For times 100 and 200, 200 sorts before
     * 100.
     */
    private static class HistoryTimeComparator implements Comparator<HistoryEntry> {

        @Override
        public int compare(HistoryEntry lhs, HistoryEntry rhs) {
            return Integer.valueOf(rhs.time).compareTo(lhs.time);
        }

    }

    /**
     * Runs five queries on the calling thread, one per listed type, and flattens the entries into
     * one list of brands. Each query is already sorted by time, but the concatenation is not,
     * which is why it is sorted again afterwards.
     */
    public static List<Brand> getAllBrands() {
        List<HistoryEntry> result = new ArrayList<HistoryEntry>();
        result.addAll(getHistoryByType(Brand.Type.BRAND));
        result.addAll(getHistoryByType(Brand.Type.CUSTOM));
        result.addAll(getHistoryByType(Brand.Type.CUSTOM_GEOLOCATION));
        result.addAll(getHistoryByType(Brand.Type.OFFICIAL_GEOLOCATION));
        result.addAll(getHistoryByType(Brand.Type.USER));
        Collections.sort(result, new HistoryTimeComparator());
        List<Brand> brands = new ArrayList<>();
        for (HistoryEntry historyEntry : result) {
            brands.add(historyEntry.brand);
        }

        return brands;
    }

    /**
     * Groups related types so that asking for either type of a pair returns both: BRAND with
     * CUSTOM, and the two geolocation types. USER is returned alone.
     */
    @WorkerThread
    public static List<Brand> getBrandsByType(Brand.Type type) {
        List<HistoryEntry> result = new ArrayList<>();
        // A type not named in the switch adds nothing, so the method returns an empty list.
        switch (type) {
            case BRAND:
            case CUSTOM:
                result.addAll(getHistoryByType(Brand.Type.BRAND));
                result.addAll(getHistoryByType(Brand.Type.CUSTOM));
                break;
            case CUSTOM_GEOLOCATION:
            case OFFICIAL_GEOLOCATION:
                result.addAll(getHistoryByType(Brand.Type.CUSTOM_GEOLOCATION));
                result.addAll(getHistoryByType(Brand.Type.OFFICIAL_GEOLOCATION));
                break;
            case USER:
                result.addAll(getHistoryByType(Brand.Type.USER));
                break;

        }

        Collections.sort(result, new HistoryTimeComparator());
        List<Brand> brands = new ArrayList<>();
        for (HistoryEntry historyEntry : result) {
            brands.add(historyEntry.brand);
        }

        return brands;
    }

    /**
     * Upserts one brand and refreshes its time to now, which moves it to the top of the
     * newest-first lists.
     */
    @WorkerThread
    public static void saveHistory(Brand brand) {
        saveHistoryInSqlite(brand);
    }

    /**
     * The database write is queued on a worker, but the in-memory BrandHistoryManager is updated
     * right away on the caller's thread, so the manager can reflect the change before the row
     * does.
     */
    public static void addHistory(final Brand brand) {

        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                updateHistoryInSqlite(brand);
            }
        });

        BrandHistoryManager.getInstance().updateBrand(brand);
    }

    /**
     * Upserts many brands at once: existing rows are read a single time, then each brand is
     * classified as an update or an insert.
     */
    @WorkerThread
    public static void saveHistoryList(List<Brand> brandList) {
        saveHistoryListInSqlite(brandList);
    }


    /**
     * Returns entries for exactly one type, newest first; on a query failure it returns whatever
     * rows were read before the exception.
     */
    @WorkerThread
    public static List<HistoryEntry> getHistoryByType(final Brand.Type type) {
        List<HistoryEntry> brands = queryHistoryByType(type);
        return brands;
    }


    /**
     * Runs synchronously on the calling thread even though it is not annotated.
     */
    public static void deleteHistory(Brand brand) {
        deleteHistoryInSqlite(brand);
    }


    /**
     * Rows are matched only by type and name, so every row with that pair is removed whatever its
     * id. The ContentValues built here are not passed to the delete.
     */
    @WorkerThread
    private static void deleteHistoryInSqlite(Brand brand) {
        ContentValues values = new ContentValues();

        values.put("id", brand.id);
        values.put("name", brand.name);
        values.put("type", brand.type.raw);
        values.put("time", System.currentTimeMillis());


        try {
            String whereClause = "type = ? AND " + "name = ?";
            String[] args = new String[]{brand.type.raw, brand.name};
            SQLiteManager.getInstance().delete("add_tag_history", whereClause, args);

        } catch (Exception exception) {
            exception.printStackTrace();
            DebugUtils.log(exception);
        }
    }


    /**
     * Rebuilds Brand objects column by column from each row. Exceptions are logged and swallowed,
     * and the cursor is closed in finally so an early failure does not leave it open.
     */
    @WorkerThread
    private static List<HistoryEntry> queryHistoryByType(Brand.Type type) {

        List<HistoryEntry> historys = new ArrayList<HistoryEntry>();
        Cursor cursor = null;
        try {
            String[] selectionArgs = new String[]{type.raw};
            String sql = String.format("SELECT * FROM %s WHERE type = ? ORDER BY time DESC",
                    "add_tag_history");
            cursor = SQLiteManager.getInstance().rawQuery(sql, selectionArgs);
            while (cursor.moveToNext()) {
                Brand brand = new Brand();
                brand.type = Brand.Type.getInstance(cursor.getString(cursor.getColumnIndex("type")));
                brand.name = cursor.getString(cursor.getColumnIndex("name"));
                brand.id = cursor.getLong(cursor.getColumnIndex("id"));
                brand.picNum = cursor.getInt(cursor.getColumnIndex("pic_num"));
                brand.desc = cursor.getString(cursor.getColumnIndex("desc"));
                String isPersonal = cursor.getString(cursor.getColumnIndex("is_personal"));
                // Only the exact string yes sets the flag. Null, empty or any other stored value
                // reads as false, which mirrors the yes/no strings written by the save methods.
                if (!TextUtils.isEmpty(isPersonal) && "yes".equals(isPersonal)) {
                    brand.isPersonal = true;
                } else {
                    brand.isPersonal = false;
                }
                brand.sense = cursor.getString(cursor.getColumnIndex("sense"));
                brand.subTitle = cursor.getString(cursor.getColumnIndex("sub_title"));
                HistoryEntry historyEntry = new HistoryEntry();
                historyEntry.brand = brand;
                // Stored time is in milliseconds; dividing by 1000 before the int cast keeps it in
                // range. For example, 1700000000123 ms becomes 1700000000 s.
                historyEntry.time = (int) (cursor.getLong(cursor.getColumnIndex("time")) / 1000L);

                historys.add(historyEntry);

            }

        } catch (Exception exception) {
            DebugUtils.log(exception);
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return historys;
    }

    /**
     * A null brand is ignored. Null string fields are stored as empty strings so that no column
     * receives null.
     */
    @WorkerThread
    private static void saveHistoryInSqlite(Brand brand) {
        if (brand == null) {
            return;
        }
        Log.e(TAG, "saveHistoryInSqlite " + brand.name + " " + brand.id);
        String isPersonal = "no";
        if (brand.isPersonal) {
            isPersonal = "yes";
        }
        ContentValues values = new ContentValues();
        values.put("id", brand.id);
        values.put("name", brand.name == null ? "" : brand.name);
        values.put("type", brand.type == null || brand.type.raw == null ? "" : brand.type.raw);
        // Refreshing time on every save is what ranks this brand first in the time-descending
        // queries.
        values.put("time", System.currentTimeMillis());
        values.put("pic_num", brand.picNum);
        values.put("desc", brand.desc == null ? "" : brand.desc);
        values.put("is_personal", isPersonal);
        values.put("sense", brand.sense == null ? "" : brand.sense);
        values.put("sub_title", brand.subTitle == null ? "" : brand.subTitle);

        Cursor cursor = null;
        try {
            // Existence is checked with a SELECT on the same where clause. A match turns the write
            // into an update of those rows; otherwise one new row is inserted.
            String whereClause = "type = ? AND name = ?";
            String[] selectionArguments = new String[]{brand.type.raw, brand.name};
            String sql = String.format("SELECT * FROM %s WHERE %s", "add_tag_history", whereClause);
            cursor = SQLiteManager.getInstance().rawQuery(sql, selectionArguments);

            if (cursor != null && cursor.moveToFirst()) {
                SQLiteManager.getInstance().update("add_tag_history", values, whereClause,
                        selectionArguments);

            } else {
                SQLiteManager.getInstance().insert("add_tag_history", values);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the whole table into brandList before the loop, so rows inserted for earlier input
     * brands are not seen while the later ones are classified.
     */
    @WorkerThread
    private static void saveHistoryListInSqlite(List<Brand> historyEntries) {
        List<ContentValues> insertData = new ArrayList<>();
        List<ContentValues> updateData = new ArrayList<>();
        List<Brand> brandList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String sql = String.format("SELECT * FROM %s ORDER BY time DESC",
                    "add_tag_history");
            cursor = SQLiteManager.getInstance().rawQuery(sql, new String[]{});
            while (cursor.moveToNext()) {
                Brand brand = new Brand();
                brand.type = Brand.Type.getInstance(cursor.getString(cursor.getColumnIndex("type")));
                brand.name = cursor.getString(cursor.getColumnIndex("name"));
                brand.id = cursor.getLong(cursor.getColumnIndex("id"));
                brand.picNum = cursor.getInt(cursor.getColumnIndex("pic_num"));
                brand.desc = cursor.getString(cursor.getColumnIndex("desc"));
                String isPersonal = cursor.getString(cursor.getColumnIndex("is_personal"));
                if (!TextUtils.isEmpty(isPersonal) && isPersonal.equals("yes")) {
                    brand.isPersonal = true;
                } else {
                    brand.isPersonal = false;
                }
                brand.sense = cursor.getString(cursor.getColumnIndex("sense"));
                brand.subTitle = cursor.getString(cursor.getColumnIndex("sub_title"));
                brandList.add(brand);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                cursor.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Each brand gets its own System.currentTimeMillis() call, so brands later in the input
        // can get equal or later times than earlier ones.
        for (final Brand brand : historyEntries) {
            Log.e(TAG, "saveHistoryInSqlite " + brand.name + " " + brand.id);
            String isPersonal = "no";
            if (brand.isPersonal) {
                isPersonal = "yes";
            }
            ContentValues values = new ContentValues();
            values.put("id", brand.id);
            values.put("name", brand.name == null ? "" : brand.name);
            values.put("type", brand.type.raw == null ? "" : brand.type.raw);
            values.put("time", System.currentTimeMillis());
            values.put("pic_num", brand.picNum);
            values.put("desc", brand.desc == null ? "" : brand.desc);
            values.put("is_personal", isPersonal);
            values.put("sense", brand.sense == null ? "" : brand.sense);
            values.put("sub_title", brand.subTitle == null ? "" : brand.subTitle);
            // Checks the preloaded rows for one with the same name and type raw value. The
            // Flowable is drained synchronously with blockingGet, so this runs on the current
            // thread.
            List<Brand> items = Flowable.fromIterable(brandList).filter(new Predicate<Brand>() {
                @Override
                public boolean test(Brand brand2) throws Exception {
                    return TextUtils.equals(brand2.name, brand.name) && TextUtils.equals(brand2.type.raw, brand.type.raw);
                }
            }).toList().blockingGet();
            // Two input brands with the same key that are both absent from the table both go to
            // insertData, because brandList is never updated inside the loop.
            if (items.size() > 0) {
                updateData.add(values);
            } else {
                insertData.add(values);
            }
        }
        // Updates run one statement per brand, using the type and name just stored in the values
        // as the match arguments.
        for (ContentValues contentValues : updateData) {
            String whereClause = "type = ? AND name = ?";
            String[] selectionArguments = new String[]{contentValues.getAsString("type"), contentValues.getAsString("name")};
            SQLiteManager.getInstance().update("add_tag_history", contentValues, whereClause,
                    selectionArguments);
        }
        // Inserts for all new brands go in one bulkInsert call; an exception there is printed and
        // not rethrown, and the updates above have already been applied.
        try {
            SQLiteManager.getInstance().bulkInsert("add_tag_history", insertData.toArray(new ContentValues[insertData.size()]));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the is_personal column of an existing matching row and never inserts, so a
     * brand with no history row is left unrecorded.
     */
    @WorkerThread
    private static void updateHistoryInSqlite(final Brand brand) {
        Log.e(TAG, "updateHistoryInSqlite " + brand.name);
        String isPersonal = "no";
        if (brand.isPersonal) {
            isPersonal = "yes";
        }
        ContentValues values = new ContentValues();
        values.put("is_personal", isPersonal);

        Cursor cursor = null;
        try {
            String whereClause;
            String[] selectionArguments;
            //自定义标签同时匹配 undefined 和 user 类型的记录
            if (brand.type == Brand.Type.CUSTOM) {
                whereClause = "(type = ? OR type = ?) AND name = ?";
                selectionArguments = new String[]{"undefined", "user", brand.name};
            } else {
                selectionArguments = new String[]{brand.type.raw, brand.name};
                whereClause = "type = ? AND name = ?";
            }


            // COLLATE NOCASE binds to the last comparison, so only the name is matched
            // case-insensitively while type stays exact.
            String sql = String.format("SELECT * FROM %s WHERE %s COLLATE NOCASE", "add_tag_history", whereClause);
            cursor = SQLiteManager.getInstance().rawQuery(sql, selectionArguments);

            if (cursor != null && cursor.moveToFirst()) {
                String tagName = cursor.getString(cursor.getColumnIndex("name"));
                // The UPDATE below uses the where clause without COLLATE NOCASE, so the stored
                // spelling of the name is swapped in. For example, brand name Paris finds a row
                // named paris, and the update then matches paris. Only the first matching row's
                // spelling is used.
                selectionArguments[selectionArguments.length - 1] = tagName;
                SQLiteManager.getInstance().update("add_tag_history", values, whereClause, selectionArguments);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
