package history;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.quaronia.common.data.managers.SQLiteManager;

import java.util.ArrayList;
import java.util.List;

import search.model.SearchItem;

/**
 * Search keyword history, per search page type, in the search_history table (name = keyword,
 * type = page type). Newest first, at most MAX_SIZE per type; saving a keyword again moves it to
 * the top. Each page names the same actions differently, so save, remove and clear have several
 * names.
 */
public final class LogAgent {

    public static final int MAX_SIZE = 10;
    private static final String TABLE = "search_history";

    private static final LogAgent INSTANCE = new LogAgent();

    private LogAgent() {
    }

    public static LogAgent getInstance() {
        return INSTANCE;
    }

    /**
     * Keywords of this page type, newest first; each item's data is the keyword String.
     */
    public List<SearchItem> getHistory(int type) {
        List<SearchItem> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = SQLiteManager.getInstance().rawQuery(
                    "SELECT name FROM " + TABLE + " WHERE type = ? ORDER BY _id DESC LIMIT " + MAX_SIZE,
                    new String[]{String.valueOf(type)});
            while (cursor != null && cursor.moveToNext()) {
                SearchItem item = new SearchItem();
                item.type = type;
                item.data = cursor.getString(0);
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    public List<SearchItem> getRecords(int type) {
        return getHistory(type);
    }

    public void saveHistory(String type, String keyword) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        String word = keyword.trim();
        SQLiteManager db = SQLiteManager.getInstance();
        db.delete(TABLE, "type = ? AND name = ?", new String[]{type, word});
        ContentValues values = new ContentValues();
        values.put(SearchItem.KEY_NAME, word);
        values.put(SearchItem.KEY_TYPE, Integer.parseInt(type));
        db.insert(TABLE, values);
        // Only the newest MAX_SIZE of this type are kept.
        db.delete(TABLE, "type = ? AND _id NOT IN (SELECT _id FROM " + TABLE
                + " WHERE type = ? ORDER BY _id DESC LIMIT " + MAX_SIZE + ")", new String[]{type, type});
    }

    public void add(String type, String keyword) {
        saveHistory(type, keyword);
    }

    public void record(String type, String keyword) {
        saveHistory(type, keyword);
    }

    public void logKeyword(String type, String keyword) {
        saveHistory(type, keyword);
    }

    public void saveSearchContent(String type, String keyword) {
        saveHistory(type, keyword);
    }

    public void remove(String keyword, String type) {
        if (TextUtils.isEmpty(type) || keyword == null) {
            return;
        }
        SQLiteManager.getInstance().delete(TABLE, "type = ? AND name = ?", new String[]{type, keyword.trim()});
    }

    public void clearHistory(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        SQLiteManager.getInstance().delete(TABLE, "type = ?", new String[]{type});
    }

    public void clear(String type) {
        clearHistory(type);
    }
}
