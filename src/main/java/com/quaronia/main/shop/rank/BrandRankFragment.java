/*
 * Loads a brand's owner ranking page by page into BrandRankAdater. On the first page, which is
 * when nextPage is empty, onLoadSuccess replaces the list with the brand header plus the rank rows
 * and passes the user's own rank to a hosting BrandRankActivity. Later pages are appended. The
 * response's next token becomes nextPage, and an empty token sets noMore, so hasMore turns false.
 * onRefresh cancels a pending request and resets this state.
 */
package com.quaronia.main.shop.rank;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.enumerable.BrandRank;
import com.quaronia.main.shop.enumerable.BrandRankListResult;
import com.quaronia.main.shop.enumerable.ShopBrand;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment
public class BrandRankFragment extends PullToRefreshRecyclerFragment<BrandRankAdater> {

    @FragmentArg
    protected long brandId;

    @FragmentArg
    protected long userId;

    /**
     * Null or empty means the first page comes next; otherwise it holds the next token of the last
     * response.
     */
    private String nextPage;
    private boolean noMore;
    /**
     * This flag is set while a request is in flight, so loadMore won't start a second one.
     * Success, error, a caught failure and refresh all clear it.
     */
    private boolean loading;

    private Disposable disposable;

    private Consumer<BrandRankListResult> successCallback = (BrandRankListResult result) -> onLoadSuccess(result);
    private Consumer<Throwable> errorCallback = (Throwable t) -> onLoadError(t);

    private void onLoadSuccess(BrandRankListResult result) throws Exception {
        try {
            // fromIterable runs synchronously, so blockingGet returns at once. A null rank list
            // throws here, and the catch below clears loading.
            List<IndexedItem> mappedItems = Flowable.fromIterable(result.getRanks()).map((BrandRank v) -> mapRankItem(v)).toList().blockingGet();

            // first page: put the brand header on top and show the current user's rank
            if (TextUtils.isEmpty(nextPage)) {
                prepareRefresh();

                // The header goes at index 0 ahead of the rows, so 20 ranks yield 21 items.
                mappedItems.add(0, toBrandItem(result.getBrand()));

                adapter.update(mappedItems);

                Activity activity = getActivity();
                if (activity instanceof BrandRankActivity) {
                    ((BrandRankActivity)activity).updateUserRank(result.getCurrentRank());
                }

            } else {
                adapter.append(mappedItems);
            }
            // nextPage is overwritten only after the first-page check above has used the old
            // value. For example, if the first page returns next "p2" with 20 ranks, the list
            // holds 21 items. The load for "p2" appends, and a response with an empty next sets
            // noMore.
            nextPage = result.next;
            loading = false;

            if (TextUtils.isEmpty(nextPage)) {
                noMore = true;
            }
            this.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
            this.setRefreshing(false);
        }
    }

    private void onLoadError(Throwable t) throws Exception {
        try {
            loading = false;
            this.setRefreshing(false);
            Toaster.show(R.string.network_error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void prepareRefresh() {
    }

    private void finishRefresh() {
    }

    @AfterViews
    protected void initViews() {
        adapter = new BrandRankAdater();
        getRecyclerView().setPadding(0, 0, 0, ScreenUtils.dp2px(80));

        recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(contextRef.get(), R.color.eee, 1, ScreenUtils.dp2px(80)));
    }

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
        return !noMore;
    }

    @Override
    protected void loadMore() {
        if (loading) {
            return;
        }
        loading = true;

        try {
            // The handle is kept so onRefresh can dispose a pending request, and it is also passed
            // to addDisposable.
            disposable = ShopSkuApi.getBrandOwnerRankList(brandId, userId, nextPage).subscribe(successCallback, errorCallback);
            addDisposable(disposable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRefresh() {
       // Disposing first stops a late response for the old list from being appended after the
       // reset. The empty nextPage sends the next success down the first-page branch, which
       // replaces the content.
       if (disposable != null) {
           disposable.dispose();
       }
       nextPage = "";
       noMore = false;
       loading = false;
    }

    private IndexedItem mapRankItem(BrandRank rank) throws Exception {
        return toRankItem(rank);
    }

    private IndexedItem toBrandItem(ShopBrand data) {
        return new IndexedItem<ShopBrand>(0, data);
    }

    private IndexedItem toRankItem(BrandRank data) {
        return new IndexedItem<BrandRank>(1, data);
    }
}
