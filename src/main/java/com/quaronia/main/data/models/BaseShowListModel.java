/*
 * Holds shared paging state for show lists: the accumulated shows, next page key, end flag and
 * loading flag. Subclasses override loadMore to fetch the page at nextKey and pass the result to
 * callback, which merges it, notifies the listener and clears loading. onRefresh resets the key to
 * empty so the next fetch starts over. The listener is called without a null check, so
 * setShowListModelListener must come before any load.
 */
package com.quaronia.main.data.models;

import android.text.TextUtils;

import com.quaronia.common.data.interfaces.ShowListModel;
import com.quaronia.common.data.listeners.ShowListModelListener;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.utils.Log;

import java.util.ArrayList;
import java.util.List;

import app.api.callback.FeedCallback;

public class BaseShowListModel implements ShowListModel {
    private static final String TAG = "BaseNextkeyShowListMode";

    protected List<Show> shows;
    protected ShowDataProvider provider;
    protected FeedCallback callback;
    public boolean endReached;
    protected String nextKey;
    protected ShowListModelListener listener;
    /**
     * Volatile, so a value written by the callback is visible to onLoadMore callers on other
     * threads.
     */
    volatile boolean loading = false;

    public BaseShowListModel() {
        shows = new ArrayList<>();
        provider = new ShowDataProvider();
        callback = new FeedCallback() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                loading = false;
                listener.onError(e);
            }

            @Override
            public void onShowPageLoaded(ListPage<Show> page) {
                Log.v(TAG, "onListLoaded " + page.items.size() + " next:" + page.nextKey);
                // An empty pageKey marks a first page, which replaces the list; other pages are
                // appended. An empty nextKey ends paging.
                if (page.pageKey.isEmpty()) {
                    shows = page.items;
                } else {
                    shows.addAll(page.items);
                }

                nextKey = page.nextKey;
                listener.onResponse(shows);


                if (TextUtils.isEmpty(page.nextKey)) {
                    endReached = true;
                    listener.onLoadEnd();
                }

                loading = false;
            }
        };
        provider.setListener(callback);
    }

    @Override
    public void loadMore(boolean refresh) {
        if (endReached) {
            listener.onLoadEnd();
        }
    }

    /**
     * Returns false while a load is in flight. Otherwise it sets loading and returns whether more
     * pages remain, telling the listener when none do.
     */
    @Override
    public boolean onLoadMore() {
        if (loading) {
            return false;
        }

        loading = true;
        if (endReached) {
            listener.onLoadEnd();
        }
        return !endReached;
    }

    @Override
    public void onRefresh() {
        nextKey = "";
        endReached = false;
        loading = true;
    }

    public String getNextKey() {
        return nextKey;
    }

    @Override
    public void setShowListModelListener(ShowListModelListener listener) {
        this.listener = listener;
    }
}
