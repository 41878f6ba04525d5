/*
 * Serves one recommended friend at a time from the "recommend_friends_v2" table, refilling it from
 * the server when it runs low. loadLocalList reads the table into cachedList and deletes rows that
 * are flagged for refresh or older than 12 hours. getOneRecommendFriend picks the entry at the
 * static currentIndex, which is restored from LocalDataPrvdr on first use. refreshFromServer
 * stamps fetched items with the current time, bulk-inserts them and resets the index to 0. Any
 * method that changes the table or the index calls invalidateCache, so the next read returns to
 * the database.
 */
package com.quaronia.main.data.managers;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.WorkerThread;

import com.quaronia.common.data.managers.SQLiteManager;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecFriendsManager {

    private static final String TAG = "RecFriendsManagerV3";

    private static final String ADD_TIME_KEY = "add_time";

    private static RecFriendsManager instance;

    /**
     * Starts at -1, meaning not yet restored; getOneRecommendFriend then reads the saved index,
     * defaulting to 0. It is static and shared by all callers.
     */
    private static int currentIndex = -1;

    /**
     * Threshold below which a server refill is triggered; two usable rows count as too few.
     */
    private static final int MIN_FRIEND_COUNT = 3;

    /**
     * Null means the next loadLocalList must query the database; set only by loadLocalList and
     * cleared by invalidateCache.
     */
    private List<RecommendFriend> cachedList = null;

    /**
     * Builds the log JSON with "add_time" as the current millis string, which isFresh later
     * parses.
     */
    private static JSONObject buildLogJson() {
        JSONObject logJsonObject = new JSONObject();
        try {
            logJsonObject.put(ADD_TIME_KEY, String.valueOf(System.currentTimeMillis()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return logJsonObject;
    }

    public static RecFriendsManager getInstance() {
        if (instance == null) {
            instance = new RecFriendsManager();
        }

        return instance;
    }

    private RecFriendsManager() {
    }

    /**
     * 获取当前保存在数据库中的推荐列表
     */
    private synchronized List<RecommendFriend> loadLocalList() {
        // 已缓存了
        if (cachedList != null) {
            return cachedList;
        }

        List<RecommendFriend> recommendFriendList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = SQLiteManager.getInstance().rawQuery(String.format("SELECT * FROM %s",
                    "recommend_friends_v2"), new String[]{});
            while (cursor.moveToNext()) {
                RecommendFriend recommendFriend = RecommendFriend.valueOfV2(cursor);
                if ((!recommendFriend.isRefresh) && isFresh(recommendFriend)) {
                    recommendFriendList.add(recommendFriend);
                } else {
                    try {
                        removeFriend(recommendFriend.user,"delete urser from getLocalList");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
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
        }

        cachedList = recommendFriendList;

        return recommendFriendList;
    }

    /**
     * A row is fresh only if add_time is non-zero and at most 43,200,000 ms (12 hours) old. A row
     * added 13 hours ago, or one with no log JSON or an unparsable time, counts as stale.
     */
    private static boolean isFresh(RecommendFriend recommendFriend) {
        boolean result = false;

        if (recommendFriend == null || recommendFriend.logJsonObject == null) {
            return result;
        }

        try {
            long add_time = Long.parseLong(recommendFriend.logJsonObject.optString(ADD_TIME_KEY, "0"));
            // 12 * 60 * 60 * 1000
            result = add_time != 0 && (System.currentTimeMillis() - add_time) <= 1000 * 60 * 60 * 12;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 从服务端重新拉取一页推荐列表
     */
    private void refreshFromServer(final RecommendFriendCallback callback) {
        ShowDataProvider.getRecommendUsers(3)
                .subscribe(new io.reactivex.functions.Consumer<ListPage<RecommendFriend>>() {
                    @Override
                    public void accept(final ListPage<RecommendFriend> listPage) throws Exception {
                        Worker.postWorker(new Runnable() {
                            @Override
                            public void run() {
                                List<RecommendFriend> items = listPage.items;

                                List<ContentValues> values = new ArrayList<>();
                                // 把获取到的更新到数据库中
                                for (RecommendFriend item : items) {
                                    item.logJsonObject = buildLogJson();// 这里加上当前时间戳,12小时内展示
                                    ContentValues contentValues = item.toContentValueV2();
                                    values.add(contentValues);
                                }
                                // 写入数据库
                                SQLiteManager.getInstance().bulkInsert("recommend_friends_v2", values
                                        .toArray(new ContentValues[values.size()]));
                                // 从0开始看
                                currentIndex = 0;
                                LocalDataPrvdr.set("current_recommend_friends_index_v2", "" + currentIndex);

                                // Drops the cache after the insert so the next read includes the
                                // new rows.
                                invalidateCache();

                                Worker.postMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onRecommendFriend(items.size() > 0 ? items.get(0) : null);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Worker.postMain(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onRecommendFriend(null);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 清空之前的数据
     */
    @WorkerThread
    public void clearAll() {
        try {
            SQLiteManager.getInstance().delete("recommend_friends_v2", "", new String[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
        invalidateCache();
    }

    /**
     * Deletes by uid and logs the caller-supplied reason. A null user does nothing, and the cache
     * is invalidated even if the delete throws.
     */
    public void removeFriend(User user,String log) {
        if (user == null) {
            return;
        }
        try {
            SQLiteManager.getInstance().delete("recommend_friends_v2",
                    "uid = ?", new String[]{String.valueOf(user.uid)});
            Log.i(TAG," delete recommend friend :" + user.name + ";\tfrom="+log);

        } catch (Exception e) {
            e.printStackTrace();
        }

        invalidateCache();
    }

    /**
     * Counts rows whose is_refresh column equals the string "false". Fewer than three starts a
     * server refill whose callback only logs. The finally block closes the cursor even on that
     * early return.
     */
    public void checkAndInitTable() {
        Cursor cursor = null;
        final int count;
        try {
            cursor = SQLiteManager.getInstance().rawQuery("SELECT * FROM recommend_friends_v2 WHERE is_refresh = ? ",
                    new String[]{"false"});
            count = cursor.getCount();
            if (cursor.getCount() < MIN_FRIEND_COUNT) {
                refreshFromServer(new RecommendFriendCallback() {
                    @Override
                    public void onRecommendFriend(RecommendFriend recommendFriend) {
                        Log.i(TAG, "== init refresh recommend friend table successful  === exist size >" + count);
                    }
                });
                return;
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
        }
    }

    /**
     * 显示下一条
     */
    public void advanceIndex() {
        // Only moves the in-memory index; saveIndex must be called to persist it. The cache is
        // invalidated so the next read re-prunes stale rows.
        currentIndex++;
        invalidateCache();
    }

    /**
     * 保存当前展示的index
     */
    public void saveIndex() {
        // Writes currentIndex as a string; the value -1 is written as-is if nothing has been read
        // yet.
        Log.i(TAG, "save index is local: " + currentIndex);
        LocalDataPrvdr.set("current_recommend_friends_index_v2", String.valueOf(currentIndex));
    }

    /**
     * 缓存失效
     */
    private synchronized void invalidateCache() {
        cachedList = null;
    }

    /**
     * 获取一个推荐列表
     */
    public void getOneRecommendFriend(final RecommendFriendCallback callback) {
        Worker.postWorker(() -> {
            // 每次需要取
            final List<RecommendFriend> items = loadLocalList();
            if (items != null && items.size() > 0) {
                if (currentIndex == -1) {
                    currentIndex = Integer.parseInt(LocalDataPrvdr.get("current_recommend_friends_index_v2",
                            "0"));
                }

                if (currentIndex > (items.size() - 1)) {
                    currentIndex = 0;
                }

                currentIndex = Math.max(currentIndex, 0);

                final RecommendFriend recommendFriend;

                RecommendFriend target = null;

                try {
                    target = items.get(currentIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                recommendFriend = target;

                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onRecommendFriend(recommendFriend);
                        }
                    }
                });
            }

            // Reached only when nothing was posted above, so the callback fires once in either
            // branch.
            if (items == null || items.size() == 0) {
                // 从服务端刷新,初始化库
                refreshFromServer(callback);
                return;
            }

            if (items.size() < MIN_FRIEND_COUNT) {
                // 从服务端刷新,初始化库
                refreshFromServer(new RecommendFriendCallback() {
                    @Override
                    public void onRecommendFriend(RecommendFriend recommendFriend) {
                        Log.i(TAG, "== init refresh recommend friend table successful  === getOneRecommendFriend >");
                    }
                });
            }
        });
    }

    public interface RecommendFriendCallback {
        void onRecommendFriend(RecommendFriend recommendFriend);
    }
}
