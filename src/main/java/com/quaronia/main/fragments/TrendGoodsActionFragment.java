/*
 * Shows a paged list of like actions for one goods id. onAttach stores the context that onCreate
 * then uses to build the adapter, plus a LikeRequest whose callback and item listener receive this
 * fragment. Each loadMore requests goods/likelist with the current nextKey and a limit of 50. The
 * static helpers let those outside callbacks store the next key, show a page, mark the end and
 * stop the loading indicators. onRefresh resets the key and the end flag, so the next page
 * replaces the list.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.text.TextUtils;

import com.quaronia.main.data.enumerable.TrendGoodsAction;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AdapterItem;
import com.quaronia.common.network.ApiTaskFactory;
import unnamed.ItemListener;
import unnamed.LikeListCallback;
import unnamed.LikeListResponseHandler;
import unnamed.LikeRequest;
import unnamed.TrendGoodsActionAdapter;
import unnamed.TrendGoodsActionItem;
import unnamed.TrendGoodsItemListener;
import unnamed.TrendGoodsLoadCallback;

public class TrendGoodsActionFragment extends PullToRefreshListFragment {

    private static final String TAG_SUFFIX = TrendGoodsActionFragment.class.getSimpleName();

    private WeakReference<Context> contextRef;

    /**
     * Goods whose likes are listed; sent as the id parameter.
     */
    protected long goodsId;

    /**
     * Paging key for the next request. Empty means the first page, which displayActions shows by
     * replacing the list instead of appending.
     */
    private String nextKey = "";

    /**
     * Set by markLoadFinished. After that hasMore is false and loadMore only stops the indicators
     * until onRefresh clears the flag.
     */
    private boolean loadFinished = false;

    private LikeRequest likeListLoader;

    private LikeListCallback loadCallback = new TrendGoodsLoadCallback(this);

    private ItemListener eventListener = new TrendGoodsItemListener(this);

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contextRef is set in onAttach, which runs before onCreate.
        adapter = new TrendGoodsActionAdapter(contextRef.get());
        ((TrendGoodsActionAdapter) adapter).setItemListener(eventListener);
        likeListLoader = new LikeRequest();
        likeListLoader.callback = loadCallback;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        contextRef = new WeakReference<>(activity);
    }

    @Override
    protected final void onRefresh() {
        nextKey = "";
        loadFinished = false;
    }

    @Override
    protected final boolean hasMore() {
        return !loadFinished;
    }

    @Override
    protected final void loadMore() {
        // With no more pages, the refresh spinner and state are switched off and no request is
        // sent.
        if (loadFinished) {
            setRefreshing(false);
            updateRefreshState(false);
        } else {
            LikeListResponseHandler handler = new LikeListResponseHandler(likeListLoader);
            Map<String, String> params = new ArrayMap<>();
            try {
                params.put("id", "" + goodsId);
                params.put("nextkey", nextKey);
                // Up to 50 actions per page.
                params.put("limit", String.valueOf(50));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ApiTaskFactory.get("goods/likelist", params, handler).load();
        }
    }

    private static List<AdapterItem> wrapActions(List<TrendGoodsAction> actionList) {
        List<AdapterItem> items = new ArrayList<>();
        // A null or empty list yields an empty list.
        if (actionList != null && actionList.size() != 0) {
            for (TrendGoodsAction trendGoodsAction : actionList) {
                items.add(new TrendGoodsActionItem(trendGoodsAction));
            }
        }
        return items;
    }

    public static String setNextKey(TrendGoodsActionFragment trendGoodsActionsFragment, String nextKey) {
        // Stores the key and returns it.
        return (trendGoodsActionsFragment.nextKey = nextKey);
    }

    public static void displayActions(TrendGoodsActionFragment trendGoodsActionsFragment, List<TrendGoodsAction> actionList) {
        if (actionList == null || actionList.size() == 0) {
            return;
        }
        // The check reads nextKey at call time. A page must therefore be displayed before its own
        // next key is stored, or a first page would be appended to the old rows.
        if (TextUtils.isEmpty(trendGoodsActionsFragment.nextKey)) {
            ((TrendGoodsActionAdapter) trendGoodsActionsFragment.adapter).update(
                    wrapActions(actionList));
        } else {
            ((TrendGoodsActionAdapter) trendGoodsActionsFragment.adapter).append(
                    wrapActions(actionList));
        }
    }

    /**
     * Ends a page load (or a failed one): the spinner and the footer stop.
     */
    public static void onPageEnd(TrendGoodsActionFragment trendGoodsActionsFragment) {
        trendGoodsActionsFragment.onLoadEnd();
    }

    public static boolean markLoadFinished(TrendGoodsActionFragment trendGoodsActionsFragment, boolean b) {
        // Sets loadFinished and returns the stored value, true.
        return (trendGoodsActionsFragment.loadFinished = true);
    }
}
