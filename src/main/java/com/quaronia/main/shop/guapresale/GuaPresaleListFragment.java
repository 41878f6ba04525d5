/*
 * Paged presale list: loadMore requests a page for the current nextKey through ShopSkuApi and
 * routes the result to onDataLoaded or onLoadError. An empty nextKey marks the first page, which
 * gets the tips header on top, updates the activity header and replaces the adapter contents;
 * later pages are appended. The response's next value becomes the new key, and an empty one ends
 * paging through hasMore. The loading flag stops requests from overlapping and is cleared on every
 * outcome.
 */
package com.quaronia.main.shop.guapresale;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment
public class GuaPresaleListFragment extends PullToRefreshRecyclerFragment<GuaPresaleListAdater> {
    private String nextKey;
    private boolean loading;
    private boolean noMoreData;
    private Consumer<GuaPresaleListData> successCallback = this::onDataLoaded;
    private Consumer<Throwable> errorCallback = this::onLoadError;

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected boolean hasMore() {
        return !noMoreData;
    }

    @AfterViews
    protected void initViews() {
        adapter = new GuaPresaleListAdater();
        CustomRecyclerViewItemDecoration itemDecoration =
                new CustomRecyclerViewItemDecoration(getActivity(),
                        R.color.eee, 1, ScreenUtils.dp2px(16));
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void loadMore() {
        // A call while a request is in flight is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        // nextKey starts as null, which TextUtils.isEmpty treats like the empty string, so the
        // first call is handled as the first page.
        addDisposable(ShopSkuApi.getPresaleList(nextKey)
                .subscribe(successCallback, errorCallback));

    }

    @Override
    protected void onRefresh() {
        // An empty key makes the next loaded page replace the list instead of appending to it.
        nextKey = "";
        noMoreData = false;
        loading = false;
    }

    /**
     * Errors only clear the flag and the spinner; nextKey and noMoreData stay as they were, so a
     * later loadMore retries the same page.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        try {
            loading = false;
            setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDataLoaded(GuaPresaleListData guaPresaleListData) throws Exception {
        try {
            List<IndexedItem> loaded = new ArrayList<>();
            if (guaPresaleListData != null) {

                if (guaPresaleListData.list != null && !guaPresaleListData.list.isEmpty()) {
                    for (GoodInfo goodInfo : guaPresaleListData.list) {
                        loaded.add(createGoodItem(goodInfo));
                    }
                }

                // Example: a first response with next "a1", tips text and 10 goods gives 11 items
                // with the tip at index 0, passed to update; the call with "a1" that returns next
                // "" is appended and sets noMoreData.
                if (TextUtils.isEmpty(nextKey)) {
                    if (!TextUtils.isEmpty(guaPresaleListData.tips)) {
                        loaded.add(0, createTipItem(guaPresaleListData.tips));
                    }
                    if (!TextUtils.isEmpty(guaPresaleListData.title)
                            && getActivity() instanceof  GuaPresaleListActivity) {
                        ((GuaPresaleListActivity) getActivity())
                                .setHeader(guaPresaleListData.title, guaPresaleListData.rightTitle,
                                        guaPresaleListData.ruleUrl);
                    }
                    adapter.update(loaded);
                } else {
                    adapter.append(loaded);
                }
                nextKey = guaPresaleListData.next;
            }
            // Reached even for a null response, which keeps the old key, so an empty key there
            // also ends paging.
            loading = false;
            if (TextUtils.isEmpty(nextKey)) {
                noMoreData = true;
            }
            setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
            setRefreshing(false);
        }
    }

    /**
     * Tags 0 and 1 must match the cases in the adapter's ItemViewFactory.
     */
    private IndexedItem createGoodItem(GoodInfo goodInfo) {
        return new IndexedItem<>(1, goodInfo);
    }

    private IndexedItem createTipItem(String tip) {
        return new IndexedItem<>(0, tip);
    }
}
