/*
 * Shows one user's own items in a four-column pull-to-refresh grid: sku cards two per row, then a
 * split line and a brand list once the sku pages run out. loadMore pages the sku list by cursor
 * until a response has no next cursor, then pages brands the same way. The loading flag allows
 * only one request at a time, and onRefresh clears both cursors and both finished flags to start
 * over. The sku handler replaces the adapter contents on the first page and appends afterwards. It
 * adds an empty placeholder when the sku list finishes with the adapter empty.
 */
package com.quaronia.main.shop.own;

import android.graphics.Rect;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.enumerable.ShopTag;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.own.views.BrandListView;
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
public class OwnDetailFragment extends PullToRefreshRecyclerFragment<OwnDetailAdapter> {
    @FragmentArg
    protected long uid;

    /**
     * Next-page token for the sku list. Null or empty means the next sku request asks for the
     * first page.
     */
    private String cursor;
    /**
     * Next-page token sent with each brand request.
     */
    private String brandCursor;

    /**
     * True while a request is outstanding. Every success path and the error path clear it.
     */
    private boolean loading;
    private boolean skuLoadFinished;
    private boolean brandLoadFinished;
    /**
     * Latest subscription. It is disposed on refresh so a late response cannot mix into the
     * restarted list.
     */
    private Disposable request;

    @AfterViews
    protected void setupViews() {
        this.adapter = new OwnDetailAdapter();

        // Only sku cards navigate. Clicks reported by other item views are ignored.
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

        // Each item's offsets from ItemOffsetDecoration add to the list's 8dp side padding set on
        // the next line.
        this.getListView().addItemDecoration(new OwnDetailFragment.ItemOffsetDecoration());
        this.getListView().setPadding(ScreenUtils.dp2px(8.0f), 0, ScreenUtils.dp2px(8.0f), ScreenUtils.dp2px(48.0f));
        this.getListView().setBackgroundColor(getResources().getColor(R.color.background_color));
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Four columns, so a span of 2 places two sku cards side by side.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanCount;

                // sku items take half a row, all other items the whole row
                switch (adapter.getItemViewType(position)) {
                    case 0:
                        spanCount = 2;
                        break;
                    case 2:
                        spanCount = 4;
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
        // With no animator, update and append redraw items without change animations.
        return null;
    }

    @Override
    public void onRefresh() {
        if (request != null) {
            request.dispose();
        }
        // Empty strings make the next loads ask for first pages. They also make the sku handler
        // replace items instead of appending them.
        cursor = "";
        brandCursor = "";
        loading = false;
        skuLoadFinished = false;
        brandLoadFinished = false;
    }

    @Override
    public boolean hasMore() {
        // More remains while either list is unfinished, so brand pages still count after the last
        // sku page.
        return !skuLoadFinished || !brandLoadFinished;
    }

    @Override
    public void loadMore() {
        // A call made while a request is outstanding is dropped, not queued.
        if (!loading) {
            loading = true;
            // Sku pages come first. Brand pages start only after a sku response with no next
            // cursor.
            if (!skuLoadFinished) {
                request = buildSkuRequest()
                        .subscribe(skuSuccessHandler, errorHandler);
            } else if (!brandLoadFinished) {
                request = buildBrandRequest()
                        .subscribe(brandSuccessHandler, errorHandler);
            }
        }
    }

    private Single<PagedResult<SkuDetail>> buildSkuRequest() {
        // doOnSuccess runs before the subscriber's success handler, so skuLoadFinished is already
        // set when that handler checks it.
        return OwnApi.getSkuList(OwnType.OWN, uid, cursor)
                .doOnSuccess(new Consumer<PagedResult<SkuDetail>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull PagedResult<SkuDetail> skuResponse) throws Exception {
                        // An empty or null next cursor marks the last sku page.
                        if (TextUtils.isEmpty(skuResponse.nextCursor)) {
                            skuLoadFinished = true;
                        }
                    }
                });
    }

    private Single<PagedResult<ShopTag>> buildBrandRequest() {
        return OwnApi.getBrandList(OwnType.OWN, uid, brandCursor)
                .doOnSuccess(new Consumer<PagedResult<ShopTag>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull PagedResult<ShopTag> shopTagResponse) throws Exception {
                        if (TextUtils.isEmpty(shopTagResponse.nextCursor)) {
                            brandLoadFinished = true;
                        }
                    }
                });
    }

    private Consumer<PagedResult<SkuDetail>> skuSuccessHandler = new Consumer<PagedResult<SkuDetail>>() {

        @Override
        public void accept(@io.reactivex.annotations.NonNull final PagedResult<SkuDetail> showIndexResponse) {
            try {
                // The mapping runs on a list already in memory, so blockingGet returns at once on
                // the current thread.
                List<RecyclerItem> items = Flowable.fromIterable(showIndexResponse.items)
                        .map(skuDetail -> OwnDetailAdapter.getSkuItem(skuDetail, OwnType.OWN)).toList()
                        .blockingGet();

                // This check runs before cursor is advanced below. The first page, such as the one
                // after a refresh, replaces old items; later pages append.
                if (TextUtils.isEmpty(cursor)) {
                    adapter.update(items);
                } else {
                    adapter.append(items);
                }
                cursor = showIndexResponse.nextCursor;
                loading = false;
                setRefreshing(false);
                // Example: a user who owns nothing gets one sku page with no items and no next
                // cursor. The adapter stays empty and gets the type 5 placeholder, flagged with
                // whether the viewer is that user.
                if (skuLoadFinished && adapter.getItemCount() == 0) {
                    adapter.append(new RecyclerItem<>(5,
                            new NoOwnDataView.Data(OwnType.OWN, Me.getCurrentUser().uid == uid)));
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
                loading = false;
                setRefreshing(false);
            }
        }
    };

    private Consumer<PagedResult<ShopTag>> brandSuccessHandler = new Consumer<PagedResult<ShopTag>>() {

        @Override
        public void accept(@io.reactivex.annotations.NonNull final PagedResult<ShopTag> showIndexResponse) {
            try {
                // An empty cursor in the response marks the first brand page. A split line and a
                // brand list item are appended only if that page has brands. Later pages go
                // straight into the brand list view kept by the adapter.
                if (TextUtils.isEmpty(showIndexResponse.cursor)) {
                    if (showIndexResponse.items != null && showIndexResponse.items.size() > 0) {
                        adapter.append(OwnDetailAdapter.getSplitItem());
                        adapter.append(OwnDetailAdapter.getBrandItem(showIndexResponse.items));
                    }
                } else {
                    adapter.getBrandListView().setBrands(showIndexResponse.items);
                }
                loading = false;
                setRefreshing(false);
                // The cursor advances after the UI update. doOnSuccess has already set
                // brandLoadFinished if this was the last page.
                brandCursor = showIndexResponse.nextCursor;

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
                // Cursors and finished flags are left unchanged, so the next loadMore retries the
                // same page.
                loading = false;
                setRefreshing(false);
                ToastUtils.makeText(getContext(), R.string.network_error, 0).show();
            } catch (Exception e1) {
                ErrorReporter.report(e1);
            }
        }
    };

    /**
     * Sets grid spacing. A sku card in span index 0 (the left column) gets 4dp outside and 6dp
     * inside, and the right column gets the mirror. Two cards are therefore 12dp apart, and each
     * outer card edge sits 8dp padding plus 4dp, or 12dp, from the list edge. Sku cards and brand
     * lists also get 12dp on top; other views get no offset.
     */
    public static class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int left = 0, right = 0, top = 0, bottom = 0;
            if (view instanceof ShopSkuSearchProductItemView) {
                // The cast assumes a GridLayoutManager, which createLayoutManager in both
                // fragments supplies.
                int position = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                if (position == 0) {
                    left = ScreenUtils.dp2px(4.0f);
                    right = ScreenUtils.dp2px(6.0f);
                } else {
                    left = ScreenUtils.dp2px(6.0f);
                    right = ScreenUtils.dp2px(4.0f);
                }
                top = ScreenUtils.dp2px(12.0f);
            } else if (view instanceof BrandListView) {
                left = ScreenUtils.dp2px(4.0f);
                right = ScreenUtils.dp2px(4.0f);
                top = ScreenUtils.dp2px(12.0f);
            }
            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
        }
    }
}
