package unnamed;

import android.content.ContentValues;

import com.quaronia.common.data.managers.SQLiteManager;

/**
 * Keyword search history in the discover_search table (made by NiceDatabaseHelper): one row per
 * type and text, the newest search keeps its row with a fresh time.
 */
public class SearchHistoryDb {
    private static final String TABLE = "discover_search";
    private static final SearchHistoryDb INSTANCE = new SearchHistoryDb();

    public static SearchHistoryDb getInstance() {
        return INSTANCE;
    }

    public void insert(String type, String name) {
        SQLiteManager.getInstance().delete(TABLE, "type = ? AND name = ?", new String[]{type, name});
        ContentValues cv = new ContentValues();
        cv.put("time", System.currentTimeMillis());
        cv.put("type", type);
        cv.put("name", name);
        SQLiteManager.getInstance().insert(TABLE, cv);
    }
}
