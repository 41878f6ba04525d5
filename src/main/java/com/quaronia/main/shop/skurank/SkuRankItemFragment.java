/*
 * One page of the goods ranking pager. It loads ranked goods through ShopSkuApi.getRank in cursor
 * pages and fills a SkuRankItemAdapter. A first page (empty cursor) builds the tip and tab header
 * rows, mirrors them into fixed fake views above the list, and updates the adapter from after any
 * existing header rows. Later pages are appended. Choosing a tab in the fake tab view changes
 * selectedChannelKey, refreshes the adapter's LogData and reloads, while scroll, fling and
 * visibility callbacks drive the adapter's impression logging. The fields nextCursor, loading and
 * endReached, reset by onRefresh, control paging.
 */
package com.quaronia.main.shop.skurank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.enumerable.SkuRankConfig;
import com.quaronia.main.shop.enumerable.SkuRankData;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.skurank.view.SkuRankTabItemView;
import com.quaronia.main.shop.skurank.view.SkuRankTipItemView;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class SkuRankItemFragment extends PullToRefreshRecyclerFragment<SkuRankItemAdapter> {

    /**
     * Kept from createLayoutManager so the data callback can scroll a reloaded list to a given row
     * and offset.
     */
    private LinearLayoutManager layoutManager;


    /**
     * Sent as the second argument of getRank; updateSelectParam changes it and reloads.
     */
    @FragmentArg
    public String selectParam;

    @FragmentArg
    public SkuRankConfig.Channel tabChannel;

    @FragmentArg
    public String defaultSelectActionName;

    /**
     * Empty means the next response is treated as a first page; after each response it holds
     * data.next, and an empty value ends paging.
     */
    private String nextCursor;
    /**
     * Blocks overlapping requests in loadMore; cleared on success, on error, on a failed callback
     * and in onRefresh.
     */
    private boolean loading;
    private boolean endReached;
    private Disposable rankDisposable;

    /**
     * Cleared by fast downward flings and set again when scrolling goes idle; while false,
     * onScrolled skips logOnScrolled.
     */
    private boolean autoLogEnabled = true;
    /**
     * Stays "all" until defaultSelectActionName or a tab click replaces it; sent to getRank and
     * logged as the category.
     */
    private String selectedChannelKey = "all";


    @ViewById(R.id.view_fake_tip)
    protected SkuRankTipItemView fakeTipView;

    @ViewById(R.id.view_fake_tab)
    protected SkuRankTabItemView fakeTabView;

    private SkuRankTabItemView.OnActionClickListener tabListener = new SkuRankTabItemView.OnActionClickListener() {
        @Override
        public void onActionClick(SkuRankConfig.Channel channel) {
            // Choosing the label that is already selected does nothing. Log data is updated before
            // reload, so impressions of the new list carry the new category.
            if (channel != null && !TextUtils.equals(SkuRankItemFragment.this.selectedChannelKey, channel.label)) {
                SkuRankItemFragment.this.selectedChannelKey = channel.label;
                updateLogData();
                SkuRankItemFragment.this.reload();
            }
        }
    };

    /**
     * Runs on the main thread. Null rank items are dropped and the rest become type-2 rows;
     * blockingGet only collects an in-memory list here.
     */
    private Consumer<SkuRankData> dataCallback = data -> {
        List<IndexedItem> discoveryItems = new ArrayList<>();
        try {
            if (data.rankItems != null && !data.rankItems.isEmpty()) {
                discoveryItems = Flowable.fromIterable(data.rankItems)
                        .filter(SkuRankItemFragment::isValidRankItem)
                        .map(SkuRankItemFragment::toDiscoveryItem)
                        .toList()
                        .blockingGet();
            }

            // An empty cursor marks a first page, either the initial load or a reload after
            // onRefresh.
            if (TextUtils.isEmpty(nextCursor)) {

                // position counts the header rows already at the front, which is the index passed
                // to update. For example, [tip, tab, goods…] gives 2, [tab, goods…] gives 1 and
                // [tip, goods…] gives 1.
                int itemCount = adapter.getItemCount();
                int position = 0;
                List<IndexedItem> headerItems = new ArrayList<>();

                if (itemCount > 0) {
                    if (adapter.getItem(0).getPosition() == 0) {
                        position = 1;
                    }

                    // The tab row is found either at index 0 (no tip) or at index 1 (after a tip).
                    if (adapter.getItem(0).getPosition() == 1 ||
                            itemCount > 1 && adapter.getItem(1).getPosition() == 1) {
                        position += 1;
                    }
                } else {

                    // Header rows are built only while the adapter is empty, and each one also
                    // fills its fixed overlay view.
                    if (!TextUtils.isEmpty(tabChannel.tip)) {
                        IndexedItem tipsItem = new IndexedItem<>(0, tabChannel.tip);
                        headerItems.add(tipsItem);
                        showFakeTip(tipsItem);
                    }

                    if (data.actions != null && !data.actions.isEmpty()) {
                        IndexedItem tabItem = new IndexedItem<>(1, data.actions);
                        headerItems.add(tabItem);
                        showTabView(tabItem);
                    }
                }
                headerItems.addAll(discoveryItems);
                adapter.update(position, headerItems);
                adapter.logOnResume();

                // Only when rows already existed: with a tip, row 1 (the tab row) is placed at
                // fakeTabView's top; without one, row 0 is.
                if (itemCount > 0) {
                    int offsetPos = 0;
                    if (!TextUtils.isEmpty(tabChannel.tip)) {
                        offsetPos = 1;
                    }
                    layoutManager.scrollToPositionWithOffset(offsetPos, fakeTabView.getTop());
                }

            } else {
                adapter.append(discoveryItems);
            }

            // Bottom tips are added only once no next cursor is returned, so they come after the
            // last page.
            this.nextCursor = data.next;
            this.loading = false;
            this.endReached = TextUtils.isEmpty(this.nextCursor);

            if (TextUtils.isEmpty(this.nextCursor)) {
                adapter.addBottomTips(data.bottomTips);
            }

            setRefreshing(false);

        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
            setRefreshing(false);
        }
    };

    /**
     * Resets the same state and shows a network error toast; nextCursor is unchanged, so the next
     * loadMore requests the same page again.
     */
    private Consumer<Throwable> errorCallback = e -> {
        try {

            loading = false;
            setRefreshing(false);

            ToastUtils.show(R.string.network_error);

        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    };

    /**
     * The throws clauses match the RxJava function interfaces these static helpers are used as.
     */
    private static boolean isValidRankItem(SkuRankData.RankItem item) throws Exception {
        return item != null;
    }

    private static IndexedItem toDiscoveryItem(SkuRankData.RankItem item) throws Exception {
        return new IndexedItem<>(2, item);
    }

    private void showFakeTip(IndexedItem item) {
        fakeTipView.setData(item);
    }

    /**
     * Rank is the tab label and category the selected key; it does nothing before the adapter
     * exists, which is why initViews calls it right after creating the adapter.
     */
    private void updateLogData() {
        if (adapter != null) {
            adapter.setLogData(new SkuRankItemAdapter.LogData(tabChannel.label, selectedChannelKey));
        }
    }

    private void showTabView(IndexedItem item) {
        fakeTabView.setData(item);
        fakeTabView.setOnActionClickListener(this.tabListener);
        fakeTabView.setVisibility(View.VISIBLE);
    }

    public void dispatchVisibilityChanged(boolean visibility) {
        if (adapter != null) {
            adapter.logForHiddenChange(visibility);
        }
    }

    /**
     * An equal value skips the reload.
     */
    public void updateSelectParam(String param) {
        if (TextUtils.equals(param, this.selectParam)) {
            return;
        }

        this.selectParam = param;
        reload();
    }

    @AfterViews
    protected void initViews() {
        // A non-empty default action name replaces the "all" key before the first log data is
        // built.
        if (!TextUtils.isEmpty(defaultSelectActionName)) {
            selectedChannelKey = defaultSelectActionName;
        }
        this.adapter = new SkuRankItemAdapter();
        updateLogData();
        recyclerView.setPadding(0, 0, 0, ScreenUtils.dp2px(80));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops on a visible page, automatic logging is enabled again and a
                // state-change log pass runs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && getUserVisibleHint()) {
                    SkuRankItemFragment.this.autoLogEnabled = true;
                    adapter.logOnStateChanged();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                try {

                    // Slides the fake tip up by the scroll offset, capped at its own height. For
                    // example, with a 48px tip, a 30px offset gives topMargin -30 and a 100px
                    // offset gives -48.
                    if (!TextUtils.isEmpty(tabChannel.tip)) {

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fakeTipView.getLayoutParams();

                        int max = fakeTipView.getBottom() - fakeTipView.getTop();
                        int topMargin = Math.min(Math.abs(SkuRankItemFragment.this.recyclerView.computeVerticalScrollOffset()), max);
                        layoutParams.topMargin = -topMargin;
                        fakeTipView.setLayoutParams(layoutParams);
                    }

                    if (autoLogEnabled && getUserVisibleHint() && adapter != null) {
                        adapter.logOnScrolled(dy);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                //根据fling的速度来控制扫描的屏数
                float step = 200f;
                // Divides the vertical fling speed by the pixel size of 200dp. For example, where
                // dp2px(200) is 600, a speed of 6000 gives 10, which is over 8 and turns automatic
                // logging off; upward flings are negative and never turn it off.
                int dp = (int) (velocityY * 1.0f / ScreenUtils.dp2px(step));

                SkuRankItemFragment.this.autoLogEnabled = dp <= 8;

                // Returning false leaves the fling to RecyclerView's own handling.
                return false;
            }
        });

        recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(
                contextRef.get(),
                R.color.eee,
                0,
                ScreenUtils.dp2px(16)
        ) {
            @Override
            public boolean needDecoration(int childViewAdapterPosition) {
                // Decoration is drawn only for goods rows.
                return adapter.getItemViewType(childViewAdapterPosition) == 2;
            }
        });
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new LinearLayoutManager(getContext());
        return layoutManager;
    }

    @Override
    protected boolean hasMore() {
        return !endReached;
    }

    @Override
    protected void loadMore() {
        // Passes tab label, select param, channel key and cursor; the disposable is both kept for
        // onRefresh and added to the base class's set.
        if (loading) {
            return;
        }

        loading = true;

        try {
            rankDisposable = ShopSkuApi.getRank(tabChannel.label, selectParam, selectedChannelKey, nextCursor)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(dataCallback, errorCallback);
            addDisposable(rankDisposable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.fragment_sku_rank_item, inflater, container, savedInstanceState);

        // Resets the paging state before the view is returned, so the first load starts from an
        // empty cursor.
        onRefresh();
        return view;
    }

    @Override
    protected void onRefresh() {
        // Disposing the in-flight request keeps a stale response from arriving after the reset;
        // the empty cursor makes the next response a first page.
        if (rankDisposable != null) {
            rankDisposable.dispose();
        }
        nextCursor = "";
        endReached = false;
        loading = false;
    }

    @Override
    public void reload() {
        // Used by tab switches and updateSelectParam.
        super.reloadData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards each visibility change to the adapter's logging.
        dispatchVisibilityChanged(isVisibleToUser);
    }
}
