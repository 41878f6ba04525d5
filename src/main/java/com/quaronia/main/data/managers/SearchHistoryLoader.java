/*
 * Reads up to ten search-history rows of one type, newest _id first, into a list the caller
 * supplies, on a worker thread. It then posts a LoadCallbackNotifier so the listener gets that
 * same list on the main thread. Query failures are logged and the callback still fires, so the
 * listener may get an empty or partial list.
 */
package com.quaronia.main.data.managers;

import android.database.Cursor;

import com.quaronia.common.data.managers.SQLiteManager;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Worker;

import search.model.SearchItem;

import java.util.List;

class SearchHistoryLoader implements Runnable {
    final int type;
    final List items;
    final SearchHistoryManager.OnHistoryLoadedListener listener;

    SearchHistoryLoader(int type,List items,
                        SearchHistoryManager.OnHistoryLoadedListener listener) {
        this.type=type;
        this.items=items;
        this.listener=listener;
    }

    @Override
    public void run() {
        Cursor cursor = null;
        try {
            cursor = SQLiteManager
                    .getInstance()
                    .rawQuery(
                            String.format(
                                    "SELECT DISTINCT * FROM %s WHERE %s = ? ORDER BY _id DESC LIMIT 0,10",
                                    "search_history", "type"),
                            new String[]{String.valueOf(type)});
            while (cursor.moveToNext()) {
                SearchItem item = SearchItem.fromCursor(cursor,type);
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Posted after the finally block, so it runs whether or not the query succeeded.
        Worker.postMain(new LoadCallbackNotifier(this));
    }
}
