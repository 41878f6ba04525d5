/*
 * Static entry points for search history, each posting its database work to a worker thread and
 * returning at once. Loading hands a fresh list to SearchHistoryLoader, which fills it and reports
 * back through OnHistoryLoadedListener. Saving deletes rows whose h_id matches the item's id
 * before inserting the item's content values.
 */
package com.quaronia.main.data.managers;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.managers.SQLiteManager;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.utils.Worker;

import search.model.SearchItem;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryManager {
    public static void loadSearchHistory(final int type, final OnHistoryLoadedListener listener) {
        final List<SearchItem> list = new ArrayList<>();
        Worker.postWorker(new SearchHistoryLoader(type, list, listener));

    }

    public static void deleteSearchHistory(final long id) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
            SQLiteManager.getInstance().delete("search_history",
                    "h_id = ?", new String[]{String.valueOf(id)});

            }
        });

    }

    public static void saveSearchHistory(final SearchItem item, final int type) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                long id = 0;
                try {
                    // Type 0 reads the id from a Brand and type 1 from a User. Any other type
                    // leaves id at 0, so rows with h_id 0 are deleted. A wrong cast throws
                    // ClassCastException, which is caught below, and then nothing is inserted.
                    if (type == 0) {
                        id = ((Brand) item.data).id;
                    } else if (type == 1) {
                        id = ((User) item.data).uid;
                    }
                    SQLiteManager.getInstance().delete("search_history",
                            "h_id = ?", new String[]{String.valueOf(id)});

                    SQLiteManager.getInstance().insert("search_history",
                            item.toContentValues(type));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //加载历史记录完毕监听
    public interface OnHistoryLoadedListener {
        void onLoaded(List<SearchItem> items);
    }
}
