/*
 * Paged rank list behind pull-to-refresh. loadData requests one page from ShopApi with the JSON
 * parameters and the current cursor on an IO thread, and handleData runs on the main thread to
 * turn each non-null SkuRank into a type-0 row. An empty cursor marks the first page, which
 * replaces the adapter contents and may add a leading tip row; later pages are appended. The
 * loading flag blocks overlapping requests, and once the server returns no next cursor the list is
 * marked as ended and an optional bottom tip row is added.
 */
package com.quaronia.main.shop.skurank;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import com.quaronia.main.R;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.enumerable.SkuRank;
import com.quaronia.main.shop.enumerable.SkuSingleRankData;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import unnamed.DensityUtils;
import unnamed.RecyclerDividerDecoration;
import unnamed.ShopApi;
import unnamed.ShopRankItem;
import unnamed.ToastHelper;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

@EFragment
public class SkuSingleRankFragment extends PullToRefreshRecyclerFragment<SkuSingleRankAdapter> {

    @FragmentArg
    protected String jsonParams;

    /**
     * Set by loadData and cleared on success, on failure and on refresh, so a second loadData call
     * is ignored while a request is pending.
     */
    private boolean loading;
    private boolean reachedEnd;
    /**
     * Empty or null means the next load fetches the first page; handleData replaces it with the
     * server's nextCursor.
     */
    private String cursor;
    private Disposable disposable;

    private Consumer<SkuSingleRankData> successConsumer = data -> handleData(data);
    private Consumer<Throwable> errorConsumer = error -> handleError(error);

    private void handleData(SkuSingleRankData data) throws Exception {
        try {
            List<ShopRankItem> itemList = new ArrayList<>();
            if (data.rankList != null && !data.rankList.isEmpty()) {
                // Runs synchronously on the calling thread, because fromIterable over an in-memory
                // list completes without waiting, and yields the filtered rows in server order.
                itemList = Flowable.fromIterable(data.rankList)
                        .filter((Predicate<SkuRank>) rank -> isValidRank(rank))
                        .map(rank -> toListItem(rank))
                        .toList()
                        .blockingGet();
            }

            // The cursor still holds the value the request was made with, so an empty one means
            // this response is the first page.
            if (TextUtils.isEmpty(cursor)) {
                if (data == null) {
                    hideEmpty();
                } else {
                    showEmpty();
                }

                if (!TextUtils.isEmpty(data.tips)) {
                    // Type 1 marks the tip row, which the adapter renders with SkuAllRankTipView
                    // and which shifts the product ranks by one.
                    itemList.add(0, new ShopRankItem(1, data.tips));
                }
                adapter.update(itemList);
            } else {
                adapter.append(itemList);
            }
            // The cursor is updated before loading is cleared, so the next loadData call asks for
            // the following page.
            cursor = data.nextCursor;
            loading = false;
            // Example: a null nextCursor after the third page sets reachedEnd, so hasMore returns
            // false and a type-2 bottom tip row is appended if bottomTips has text.
            if (TextUtils.isEmpty(cursor)) {
                reachedEnd = true;
                if (!TextUtils.isEmpty(data.bottomTips)) {
                    adapter.append(new ShopRankItem(2, data.bottomTips));
                }
            }

            setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
            setRefreshing(false);
        }
    }

    private void showEmpty() {
    }

    private void hideEmpty() {
    }

    private void handleError(Throwable error) throws Exception {
        try {
            // Resetting loading lets a retry proceed, and because the cursor is unchanged the same
            // page is requested again.
            loading = false;
            setRefreshing(false);
            ToastHelper.show(R.string.network_error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isValidRank(SkuRank rank) throws Exception {
        return rank != null;
    }

    private static ShopRankItem toListItem(SkuRank rank) throws Exception {
        return new ShopRankItem<SkuRank>(0, rank);
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @AfterViews
    protected void setupAdapter() {
        adapter = new SkuSingleRankAdapter();
        // recyclerView padding bottom: 80dp
        getListView().setPadding(0, 0, 0, DensityUtils.dp2px(80.0F));

        // set divider decoration
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(contextRef.get(), R.color.eee, 0, DensityUtils.dp2px(16.0f)) {
            @Override
            public boolean shouldShowDivider(int position) {
                // Dividers are drawn only under product rows, never under the tip rows.
                return ((SkuSingleRankAdapter) SkuSingleRankFragment.this.adapter).getItemViewType(position) == 0;
            }
        });
    }

    @Override
    public void onRefresh() {
        // Cancels any pending request so its result cannot arrive after the reset, then clears the
        // paging state so the next loadData fetches the first page.
        if (disposable != null) {
            disposable.dispose();
        }
        this.cursor = "";
        this.reachedEnd = false;
        this.loading = false;
    }

    @Override
    public boolean hasMore() {
        return !reachedEnd;
    }

    @Override
    public void loadData() {
        // Ignoring calls while a request is pending keeps duplicate pages from being appended.
        if (loading) {
            return;
        }
        loading = true;
        try {
            disposable = ShopApi.loadSingleRank(jsonParams, cursor)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(successConsumer, errorConsumer);
            addDisposable(disposable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
