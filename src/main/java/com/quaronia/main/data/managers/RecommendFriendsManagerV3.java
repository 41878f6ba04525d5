/*
 * Keeps a local queue of recommended friends in the recommend_friends_v2 table, refills it from
 * the server, and hands friends out one at a time to a LoadedListener on the UI thread.
 * getOneRecommendFriend reads the list through getLocalList, which caches it in memory and drops
 * rows older than 12 hours or flagged isRefresh. refreshRecommendFriends fetches three users,
 * stamps them with add_time, bulk-inserts them and resets the read position. The static
 * currentIndex, which saveIndex mirrors in a preference, is guarded by the instance monitor, and
 * both the delete and the insert path clear cachedFriends so the next read reloads the table.
 */
package com.quaronia.main.data.managers;

import android.content.ContentValues;
import android.database.Cursor;

import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.quaronia.common.data.managers.SQLiteManager;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.ShowDataProvider;
import unnamed.Logger;
import unnamed.ThreadUtils;
import unnamed.PreferenceUtils;
import io.reactivex.functions.Consumer;

public class RecommendFriendsManagerV3 {

    private final static String TAG = "RecFriendsManagerV3";
    /**
     * Position of the friend to hand out; -1 means it has not yet been read from the preference,
     * so the first getOneRecommendFriend loads the saved value.
     */
    private static int currentIndex = -1;

    /**
     * Filtered rows from the last table read; null forces getLocalList to query again, and
     * clearMemoryCache resets it after each delete or insert.
     */
    private List<RecommendFriend> cachedFriends = null;

    private RecommendFriendsManagerV3() {
    }

    private static RecommendFriendsManagerV3 instance;

    public static RecommendFriendsManagerV3 getInstance() {
        if (instance == null) {
            instance = new RecommendFriendsManagerV3();
        }
        return instance;
    }

    /**
     * Builds the log object whose add_time is the current epoch milliseconds stored as a string,
     * which isFresh later parses to work out the row's age.
     */
    private static JSONObject createTimestampJson() {
        JSONObject e = new JSONObject();
        try {
            e.put("add_time", String.valueOf(System.currentTimeMillis()));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return e;
    }

    /**
     * True only when add_time parses to a non-zero value no more than 12 hours old, that is
     * 60*60*12*1000 = 43,200,000 ms. A missing key yields the default "0", so such rows count as
     * stale, and a parse failure is caught and also gives false.
     */
    private static boolean isFresh(RecommendFriend recommendFriend) {
        boolean fresh = false;
        if (recommendFriend != null && recommendFriend.logJsonObject != null) {
            try {
                long ts = Long.parseLong(recommendFriend.logJsonObject.optString("add_time", "0"));

                if (ts != 0 && (System.currentTimeMillis() - ts) <= 60L * 60 * 12 * 1000) {
                    fresh = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fresh;
    }

    public interface LoadedListener {
        void onLoaded(RecommendFriend user);
    }

    /**
     * Persists the static index as a string; if it is still -1 when this is called, the stored -1
     * is later raised to 0 by getOneRecommendFriend.
     */
    public void saveIndex() {
        Logger.info(TAG, "save index is local: " + currentIndex);
        PreferenceUtils.putString("current_recommend_friends_index_v2", String.valueOf(currentIndex));
    }

    /**
     * Removes the rows with the user's uid and then drops the memory cache even if the delete
     * threw, so the next getLocalList rereads the table. A null user is ignored.
     */
    public void deleteRecommendFriend(final User user, final String from) {
        if (null == user) return;
        try {
            SQLiteManager.getInstance().delete("recommend_friends_v2", "uid = ?",
                    new String[]{String.valueOf(user.uid)});
            Logger.info(TAG, " delete recommend friend :" + user.name + ";\tfrom=" + from);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearMemoryCache();
    }

    /**
     * 得到一个推荐用户
     */
    public void getOneRecommendFriend(final LoadedListener listener) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // This call may query the database and delete expired rows, which is why the whole
                // lookup runs off the UI thread.
                final List<RecommendFriend> recommendFriends = getLocalList();

                if (null != recommendFriends && recommendFriends.size() > 0) {
                    synchronized (RecommendFriendsManagerV3.this) {
                    if (RecommendFriendsManagerV3.currentIndex == -1) {
                        RecommendFriendsManagerV3.currentIndex = Integer.valueOf(PreferenceUtils.getString("current_recommend_friends_index_v2", "0"));
                    }

                    // Clamps a stale saved index: with 3 local friends and a saved 5, the test 5 >
                    // 2 resets it to 0; a saved -1 passes this test and is raised to 0 by Math.max
                    // below.
                    if (RecommendFriendsManagerV3.currentIndex > recommendFriends.size() - 1) {
                        RecommendFriendsManagerV3.currentIndex = 0;
                    }

                    RecommendFriendsManagerV3.currentIndex = Math.max(RecommendFriendsManagerV3.currentIndex, 0);
                    RecommendFriend recommendFriend = null;
                    try {
                        recommendFriend = recommendFriends.get(RecommendFriendsManagerV3.currentIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final RecommendFriend finalRecommendFriend = recommendFriend;
                    // The listener receives the result on the UI thread, and null if the lookup
                    // threw.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onLoaded(finalRecommendFriend);
                            }
                        }
                    });
                    }
                }


                // An empty queue passes the caller's listener to the refresh, so the caller gets
                // the first fetched friend instead. With fewer than 3 friends left, a background
                // top-up runs whose result is only logged, because the caller was already served
                // above.
                if (null == recommendFriends || recommendFriends.size() == 0) {
                    // 本地没有recommend friend了
                    refreshRecommendFriends(listener);
                } else if (null != recommendFriends && recommendFriends.size() < 3) {
                    refreshRecommendFriends(new LoadedListener() {
                        @Override
                        public void onLoaded(RecommendFriend user) {
                            Logger.info(TAG, "== init refresh recommend friend table successful " +
                                    " === getOneRecommendFriend >");
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks the server for 3 users. On success the rows are stamped and inserted, then under the
     * monitor the index is reset to 0 in memory and in the preference and the cache is cleared, so
     * readers start from the new rows; the listener then gets the first fetched item, or null for
     * an empty page. On error it gets null.
     */
    private void refreshRecommendFriends(final LoadedListener listener) {
        // 数据需要从远程拉取
        // 远程将数据保存到db中，并完成返回
        ShowDataProvider.getRecommendUsers(3)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResult((ListPage<RecommendFriend>) o);
                    }

                    public void handleResult(final ListPage<RecommendFriend> result) throws Exception {
                        ThreadUtils.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                final List<RecommendFriend> friends = result.items;
                                List<ContentValues> valuesList = new ArrayList<>();
                                for (RecommendFriend recommendFriend : friends) {
                                    // Stamping at insert time is what starts each row's 12-hour
                                    // freshness window.
                                    recommendFriend.logJsonObject = createTimestampJson();
                                    valuesList.add(recommendFriend.toContentValueV2());
                                }

                                SQLiteManager.getInstance().bulkInsert("recommend_friends_v2",
                                        valuesList.toArray(new ContentValues[valuesList.size()]));
                                synchronized (RecommendFriendsManagerV3.this) {
                                    RecommendFriendsManagerV3.currentIndex = 0;
                                    PreferenceUtils.putString("current_recommend_friends_index_v2", "0");
                                    clearMemoryCache();
                                }
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != listener) {
                                            listener.onLoaded(friends.size() > 0 ? friends.get(0) : null);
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
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != listener) {
                                    listener.onLoaded(null);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 获得本地的推荐用户列表，并将超时用户从数据库中删除
     */
    private synchronized List<RecommendFriend> getLocalList() {

        // Returns the cached list while one exists; filling and clearing the cache share the
        // instance monitor with the index block in getOneRecommendFriend.
        if (this.cachedFriends != null) {
            return this.cachedFriends;
        }

        List<RecommendFriend> recommendFriends = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = SQLiteManager.getInstance().rawQuery(
                    String.format("SELECT * FROM %s", "recommend_friends_v2"), new String[]{});
            while (cursor.moveToNext()) {
                RecommendFriend recommendFriend = RecommendFriend.valueOfV2(cursor);
                // Rows flagged isRefresh or failing isFresh are deleted as they are read and left
                // out of the result. The delete calls clearMemoryCache re-entrantly on the same
                // monitor, which does no harm because the cache is only assigned after the loop.
                if (recommendFriend.isRefresh || !isFresh(recommendFriend)) {
                    // 过期的推荐用户需要删除
                    try {
                        deleteRecommendFriend(recommendFriend.user, "delete urser from getLocalList");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                recommendFriends.add(recommendFriend);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Even an empty or partly read list is cached, so after a query failure later reads see
        // that list until a delete or insert clears it.
        this.cachedFriends = recommendFriends;
        return this.cachedFriends;
    }

    private synchronized void clearMemoryCache() {
        this.cachedFriends = null;
    }
}
