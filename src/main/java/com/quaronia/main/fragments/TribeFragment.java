/*
 * Shows the user's tribes in a two-column grid, loaded page by page with a nextKey cursor.
 * loadMore asks requestBuilder for a page, and its TribeListCallback calls back into
 * onTribesLoaded, onLoadFinished or onLoadError. An empty nextKey means the first page, whose
 * result replaces the list, while any other key appends. The loading flag keeps loads from
 * overlapping until resetLoadingState clears it. Between onResume and onPause the fragment is
 * subscribed to sticky events that refresh, reload or prune the grid.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quaronia.main.R;
import com.quaronia.main.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.DisplayUtils;
import com.quaronia.main.tribe.data.Tribe;
import unnamed.TribeApi;
import unnamed.TribeGridAdapter;
import unnamed.TribeInfoChangedEvent;
import unnamed.TribeItemClickListener;
import unnamed.TribeItemLongClickListener;
import unnamed.TribeListCallback;
import unnamed.TribeListChangedEvent;
import unnamed.TribeListReloadEvent;
import unnamed.TribeRefreshEvent;
import unnamed.TribeReloadCallback;
import unnamed.TribeRemovedEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements GridViewSetup and installs itself in onCreate, so the base fragment calls
 * setupGridView to configure the grid.
 */
public class TribeFragment extends PullToRefreshGridFragment implements AdapterGridFragment.GridViewSetup {

    private TribeApi requestBuilder;
    /**
     * An empty key asks for the first page; onTribesLoaded replaces the list for it and appends
     * for any other key.
     */
    private String nextKey = "";
    /**
     * Read by isLoadMoreEnabled and loadMore; nothing in this class changes it.
     */
    public boolean canLoadMore = true;
    /**
     * True from the start of loadMore until resetLoadingState, which blocks a second concurrent
     * request.
     */
    private boolean loading = false;
    private View headerView;
    private GridViewWithHeaderAndFooter gridView;
    public int columnCount;
    public TribeApi.Permission permission;
    public List<Tribe> tribes;

    public static void onLoadFinished(TribeFragment fragment) {
        fragment.resetLoadingState();
    }

    /**
     * Clears the loading state so a later load can run again.
     */
    public static void onLoadError(TribeFragment fragment, Exception e) {
        try {
            fragment.resetLoadingState();
        } catch (Exception e1) {
            e.printStackTrace();
        }

    }

    public static void onTribesLoaded(TribeFragment fragment, List<Tribe> tribes, String nextKey) {
        // An empty page changes neither the list nor nextKey; it only ends the loading state.
        if (tribes.size() != 0) {
            if (fragment.nextKey.equals("")) {
                // Example: for the first page with 10 tribes and returned key "k1", the fragment
                // keeps a copy, the adapter takes the list itself, and nextKey becomes "k1". The
                // next page then takes the append branch.
                fragment.tribes = new ArrayList<>(tribes);
                TribeGridAdapter adapter = (TribeGridAdapter) fragment.adapter;
                adapter.tribes = tribes;
                adapter.update();
            } else {
                fragment.tribes.addAll(tribes);
                TribeGridAdapter adapter = (TribeGridAdapter) fragment.adapter;
                adapter.tribes.addAll(tribes);
                adapter.update();
            }

            fragment.nextKey = nextKey;
        }

        fragment.resetLoadingState();
    }

    public TribeFragment() {
        this.permission = TribeApi.Permission.no_permission;
        this.tribes = new ArrayList<>();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new TribeGridAdapter(this.getActivity());
        this.requestBuilder = new TribeApi();
        this.requestBuilder.callback = new TribeListCallback(this);
        // Makes the base fragment call setupGridView on this fragment.
        this.gridViewSetup = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = this.inflateLayout(R.layout.tribe_fragment_content_view, inflater, container);

        // The grid is recreated with the view, so each new grid gets its own header.
        this.headerView = inflater.inflate(R.layout.tribe_detail_fragment_2, container, false);
        // The grid uses the platform's list id inside the inflated content view.
        this.gridView = (GridViewWithHeaderAndFooter) contentView.findViewById(android.R.id.list);
        this.gridView.a(this.headerView);

        return contentView;
    }

    /**
     * Rewinds to the first page and loads it; TribeFragment_ calls this after its view is created.
     */
    protected final void reload() {
        this.nextKey = "";
        this.loadMore();
    }

    @Override
    public void onResume() {
        // Registering delivers any pending sticky events at once, before the base resume runs.
        EventBus.getDefault().register(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onEvent(TribeListChangedEvent event) {
        this.startRefresh();
    }

    @Subscribe(sticky = true)
    public void onEvent(TribeRemovedEvent event) {
        // Removes only the first tribe with the event's id from the adapter's list; the fragment's
        // own tribes list is not touched.
        TribeGridAdapter adapter = (TribeGridAdapter) this.adapter;

        for (int i = 0; i < adapter.tribes.size(); ++i) {
            if (adapter.tribes.get(i).id == event.tribeId) {
                adapter.tribes.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }

    }

    @Subscribe(sticky = true)
    public void onEvent(TribeRefreshEvent event) {
        this.startRefresh();
    }

    @Subscribe(sticky = true)
    public void onEvent(TribeInfoChangedEvent event) {
        this.startRefresh();
    }

    @Subscribe(sticky = true)
    public void onEvent(TribeListReloadEvent event) {
        // Uses a separate TribeApi with a TribeReloadCallback instead of requestBuilder, and
        // leaves the loading flag alone.
        TribeApi api = new TribeApi();
        this.nextKey = "";
        api.callback = new TribeReloadCallback(this);
        api.loadTribes(this.nextKey, "no", false);
    }

    @Override
    protected final void onRefresh() {
        // Only resets the paging key, so the next load starts from the first page.
        this.nextKey = "";
    }

    @Override
    protected final boolean isLoadMoreEnabled() {
        return this.canLoadMore;
    }

    @Override
    protected final void loadMore() {
        // This is skipped when canLoadMore is false or a load is already running.
        if (this.canLoadMore && !this.loading) {
            this.loading = true;

            try {
                // The loading view appears only for a first-page load while the grid holds at most
                // one item.
                if (TextUtils.isEmpty(this.nextKey) && this.adapter.getCount() <= 1) {
                    try {
                        this.loadingView.setVisibility(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // "tribe_from_notice" works as a one-shot flag: one request is sent with "yes",
                // then the flag is reset to "no".
                if (AppPrefs.getString("tribe_from_notice", "no").equals("yes")) {
                    this.requestBuilder.loadTribes(this.nextKey, "yes", false);
                    AppPrefs.putString("tribe_from_notice", "no");
                } else {
                    this.requestBuilder.loadTribes(this.nextKey, "no", false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public final void setupGridView(GridView gv) {
        // The negative horizontal spacing of -10 dp draws the two columns slightly overlapping.
        gv.setNumColumns(2);
        gv.setHorizontalSpacing(DisplayUtils.dpToPx((Context) this.contextRef.get(), -10.0F));
        gv.setVerticalSpacing(0);
        gv.setOnItemClickListener(new TribeItemClickListener(this));
        gv.setOnItemLongClickListener(new TribeItemLongClickListener(this));
    }

    /**
     * Ends the pull-to-refresh indicator and allows the next loadMore to run.
     */
    private void resetLoadingState() {
        this.setRefreshing(false);
        this.loading = false;
    }

    static {
        TribeFragment.class.getSimpleName();
    }
}
