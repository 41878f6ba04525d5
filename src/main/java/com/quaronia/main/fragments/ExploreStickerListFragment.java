/*
 * A pull-to-refresh list of stickers loaded page by page from "paster/lists", using a "nextkey"
 * cursor kept in page. loadMore sends the request through a StickerListCallback that wraps a
 * StickerDataPrvdr whose listener is an ExploreStickerLoadListener. That listener reaches back
 * through the static helpers to update page, noMoreData and the adapter and to stop the spinner.
 * onRefresh resets the cursor so that the next load starts from the first page.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import unnamed.StickerListCallback;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import com.quaronia.common.network.ApiTaskFactory;
import unnamed.ExploreStickerAdapterListener;
import unnamed.ExploreStickerLoadListener;
import unnamed.ProfileHostCallback;
import unnamed.StickerAdapterListener;
import unnamed.StickerDataPrvdr;
import unnamed.StickerListAdapter;
public class ExploreStickerListFragment extends PullToRefreshListFragment<StickerListAdapter> {

    private WeakReference<ProfileHostCallback> listener;
    private StickerAdapterListener adapterListener = new ExploreStickerAdapterListener(this);

    /**
     * An empty page stands for the first page. showStickers replaces the list if page is empty
     * when it runs, and appends otherwise.
     */
    private String page = "";
    private boolean freshLoad = true;
    private boolean noMoreData = false;

    /**
     * Static setters for outside listener classes; each returns the value it was given.
     */
    public static String setPage(ExploreStickerListFragment fragment, String page) {
        fragment.page = page;
        return page;
    }

    public static WeakReference getListener(ExploreStickerListFragment fragment) {
        return fragment.listener;
    }

    public static void showStickers(ExploreStickerListFragment fragment, List stickers) {
        new StringBuilder("stickers size is: ").append(stickers.size());
        // An empty result leaves the list as it is but still stops the refresh indicator.
        if (stickers.size() != 0) {
            if (TextUtils.isEmpty(fragment.page)) {
                new StringBuilder("update data ").append(stickers.size());
                // The adapter takes the received list object itself, so later appends add to that
                // same list.
                fragment.adapter.stickers = stickers;
                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.adapter.stickers.addAll(stickers);
                fragment.adapter.notifyDataSetChanged();
            }
        }
        fragment.stopRefreshing();
    }

    public static boolean setNoMoreData(ExploreStickerListFragment fragment, boolean noMore) {
        fragment.noMoreData = noMore;
        return noMore;
    }

    public static boolean isNoMoreData(ExploreStickerListFragment fragment) {
        return fragment.noMoreData;
    }

    public static void finishRefresh(ExploreStickerListFragment fragment) {
        fragment.stopRefreshing();
    }

    public static ExploreStickerListFragment newInstance(Bundle args) {
        ExploreStickerListFragment fragment = new ExploreStickerListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.createBaseView(R.layout.pulltorefresh_listview_layout, inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, which the fragment lifecycle runs before onCreateView, so the
        // adapter exists before the base view is built.
        adapter = new StickerListAdapter(getActivity());
        adapter.listener = adapterListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the activity is not a ProfileHostCallback, the cast failure is printed and listener
        // stays null.
        try {
            listener = new WeakReference<>((ProfileHostCallback) activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRefresh() {
        // After this reset, the next loadMore asks for the first page and the result replaces the
        // adapter's list.
        page = "";
        noMoreData = false;
    }

    @Override
    protected boolean hasMore() {
        // Reports more pages until a load sets noMoreData.
        return !noMoreData;
    }

    @Override
    protected void loadMore() {
        StickerDataPrvdr prvdr = new StickerDataPrvdr();
        prvdr.listener = new ExploreStickerLoadListener(this);
        new StringBuilder("page is: ").append(page).append(" freshLoad is: ").append(freshLoad);
        String nextKey = page;
        StickerListCallback callback = new StickerListCallback(prvdr);
        // request the next page of stickers, starting after the current page key
        Map<String, String> params = new ArrayMap<>();
        try {
            // On the first page the key sent is the empty string.
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("paster/lists", params, callback).load(false);
        freshLoad = false;
    }

    /**
     * Stops both the pull-to-refresh spinner and the base class's refresh state.
     */
    private void stopRefreshing() {
        setRefreshing(false);
        updateRefreshState(false);
    }
}
