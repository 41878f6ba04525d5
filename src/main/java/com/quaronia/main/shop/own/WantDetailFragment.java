/*
 * Shows one user's wanted items in a four-column pull-to-refresh grid, reusing OwnDetailAdapter
 * and OwnDetailFragment's item spacing. Unlike the own page, it pages a single sku list. loadMore
 * sends one request at a time with the current cursor until a response has no next cursor, and
 * onRefresh disposes the request and resets the cursor and flags. The success handler replaces or
 * appends items, advances the cursor, and adds the empty placeholder when the list finishes empty.
 */
package com.quaronia.main.shop.own;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.own.views.NoOwnDataView;
import com.quaronia.main.shop.search.adapters.ShopSkuSearchAdapter;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import unnamed.ErrorReporter;
import unnamed.OwnApi;
import unnamed.OwnType;
import unnamed.PagedResult;
import unnamed.RecyclerItem;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.ToastUtils;
import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * 我的商品tab的详情页面
 */
@EFragment
public class WantDetailFragment extends PullToRefreshRecyclerFragment<OwnDetailAdapter> {
    @FragmentArg
    protected long uid;

    /**
     * Next-page token. Null or empty asks for the first page.
     */
    private String cursor;

    /**
     * Guards against overlapping requests. loadMore sets it; doOnSuccess, the success handler and
     * the error handler clear it.
     */
    private boolean loading;
    private boolean loadFinished;
    private Disposable skuRequest;

    @AfterViews
    protected void setupViews() {
        this.adapter = new OwnDetailAdapter();
        this.adapter = new OwnDetailAdapter();

        // Only sku cards open the detail page; other views are ignored.
        this.adapter.setOnClickListener(new ShopSkuSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseItemView v) {
                RecyclerItem item = v.getData();
                if (v instanceof ShopSkuSearchProductItemView) {
                    SkuDetail sku = ((ShopSkuSearchProductItemView.SkuItem) item.getData()).getSkuDetail();
                    Router.handleUrlWithContext(Router.sneakerDetailOfSkuUri(sku), getActivity());
                }
            }
        });

        this.getListView().addItemDecoration(new OwnDetailFragment.ItemOffsetDecoration());
        this.getListView().setPadding(ScreenUtils.dp2px(8.0f), 0, ScreenUtils.dp2px(8.0f), ScreenUtils.dp2px(48.0f));
        this.getListView().setBackgroundColor(getResources().getColor(R.color.background_color));
    }

    @Override
    public void onRefresh() {
        if (skuRequest != null) {
            skuRequest.dispose();
        }
        cursor = "";
        loading = false;
        loadFinished = false;
    }

    @Override
    public boolean hasMore() {
        // This page has no brand list, so the sku list alone decides whether more remains.
        return !loadFinished;
    }

    @Override
    public void loadMore() {
        if (!loading) {
            loading = true;
            if (!loadFinished)
                skuRequest = buildSkuRequest()
                        .subscribe(skuSuccessHandler, errorHandler);
        }
    }

    private Single<PagedResult<SkuDetail>> buildSkuRequest() {
        return OwnApi.getSkuList(OwnType.WANT, uid, cursor)
                .doOnSuccess(new Consumer<PagedResult<SkuDetail>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull PagedResult<SkuDetail> skuResponse) throws Exception {
                        // The flag is cleared here, before the success handler runs. An empty or
                        // null next cursor marks the last page.
                        loading = false;
                        if (TextUtils.isEmpty(skuResponse.nextCursor)) {
                            loadFinished = true;
                        }
                    }
                });
    }

    private Consumer<PagedResult<SkuDetail>> skuSuccessHandler = new Consumer<PagedResult<SkuDetail>>() {

        @Override
        public void accept(@io.reactivex.annotations.NonNull final PagedResult<SkuDetail> showIndexResponse) {
            try {
                List<RecyclerItem> items = Flowable.fromIterable(showIndexResponse.items)
                        .map(skuDetail -> OwnDetailAdapter.getSkuItem(skuDetail, OwnType.WANT)).toList()
                        .blockingGet();

                // The first page is detected from the response's own cursor field, not the local
                // one. An empty value replaces the contents; any other value appends.
                if (TextUtils.isEmpty(showIndexResponse.cursor)) {
                    adapter.update(items);
                } else {
                    adapter.append(items);
                }
                loading = false;
                // The cursor advances after the adapter update, so the next loadMore asks for the
                // following page.
                cursor = showIndexResponse.nextCursor;
                setRefreshing(false);
                // doOnSuccess set loadFinished before this runs. If the last page leaves the
                // adapter empty, the type 5 placeholder is added, flagged with whether the viewer
                // is this user.
                if (loadFinished && adapter.getItemCount() == 0) {
                    adapter.append(new RecyclerItem<>(5,
                            new NoOwnDataView.Data(OwnType.WANT, Me.getCurrentUser().uid == uid)));
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
                loading = false;
                setRefreshing(false);
            }
        }
    };

    private Consumer<Throwable> errorHandler = new Consumer<Throwable>() {

        @Override
        public void accept(@io.reactivex.annotations.NonNull Throwable e) {
            try {
                // The cursor and loadFinished stay unchanged, so the next loadMore retries the
                // same page.
                loading = false;
                setRefreshing(false);
                ToastUtils.makeText(getContext(), R.string.network_error, 0).show();
            } catch (Exception e1) {
                ErrorReporter.report(e1);
            }
        }
    };

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanCount;
                // Sku cards span 2 of the 4 columns, so two fit per row. Type 2 spans a single
                // column. Split lines and any other type fill the whole row.
                switch (adapter.getItemViewType(position)) {
                    case 0:
                        spanCount = 2;
                        break;
                    case 2:
                        spanCount = 1;
                        break;
                    case 4:
                        spanCount = 4;
                        break;
                    default:
                        spanCount = 4;
                        break;
                }
                return spanCount;
            }
        });

        return gridLayoutManager;
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        // No animator, so replaced or appended items appear without change animations.
        return null;
    }
}
