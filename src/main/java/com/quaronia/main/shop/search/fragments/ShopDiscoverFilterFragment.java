/*
 * Shows a three-column staggered grid of shop filter choices and reports which ones the user has
 * picked. loadMore fetches the filter config and builds a flat list of IndexedItem rows tagged 0
 * for the two title rows, 1 for categories and 2 for brands. A category or brand row starts
 * selected when its id appears in the filterCategories or filterBrands argument list.
 * clearSelection and the two getSelected methods walk the same adapter list and rely on those tags
 * to know which data class a row holds. loadingMore gates hasMore so that a new request can start
 * only after a failed one.
 */
package com.quaronia.main.shop.search.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.enumerable.ShopFilterConfigResult;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.search.adapters.ShopDiscoverFilterAdapter;
import com.quaronia.main.shop.search.itemviews.ShopFilterBrandItemView;
import com.quaronia.main.shop.search.itemviews.ShopFilterCategoryItemView;
import com.quaronia.main.shop.search.itemviews.ShopFilterCategoryTitleView;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment
public class ShopDiscoverFilterFragment extends PullToRefreshRecyclerFragment<ShopDiscoverFilterAdapter> {

    private static final String TAG = "ShopDiscoverFilterFragm";
    /**
     * String ids of brands to show as selected when the config arrives; null when the argument was
     * not supplied, which leaves every brand unselected.
     */
    @FragmentArg
    protected ArrayList<String> filterBrands;
    /**
     * Same role as filterBrands, matched against category ids.
     */
    @FragmentArg
    protected ArrayList<String> filterCategories;
    /**
     * Set when the config request starts and cleared only by its error handler, so after a success
     * the flag stays set for the fragment's life.
     */
    private boolean loadingMore = false;

    public ShopDiscoverFilterFragment() {
    }

    /**
     * Compares strings, so a brandId of 42 matches "42" but not "042". The scan runs from the end
     * of the list and stops at the first match; each element must be non-null because equals is
     * called on it.
     */
    private boolean isBrandFiltered(long brandId) {
        if (filterBrands == null) {
            return false;
        }
        for (int i = filterBrands.size(); i > 0; i--) {
            String bid = filterBrands.get(i - 1);
            if (bid.equals(String.valueOf(brandId))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same string match as isBrandFiltered, applied to filterCategories.
     */
    private boolean isCategoryFiltered(long cid) {
        if (filterCategories == null) {
            return false;
        }
        for (int i = filterCategories.size(); i > 0; i--) {
            String cid1 = filterCategories.get(i - 1);
            if (cid1.equals(String.valueOf(cid))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 清空选择
     */
    public void clearSelection(){
        // Only category and brand rows carry a selected flag, so title rows fall through both
        // checks. The adapter is then told that everything changed, so each cell redraws its
        // state.
        for(IndexedItem item : this.adapter.getItems()){
            if (item.getItem() instanceof ShopFilterCategoryItemView.CategoryItemData) {
                ((ShopFilterCategoryItemView.CategoryItemData) item.getItem()).selected = false;
            }
            if (item.getItem() instanceof ShopFilterBrandItemView.BrandItemData) {
                ((ShopFilterBrandItemView.BrandItemData) item.getItem()).selected = false;
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    public List<String> getSelectedBrandIds(){
        // Runs synchronously over the adapter list. blockingGet collects the ids of selected brand
        // rows in list order and gives an empty list when none is selected; for example, brand 7
        // selected and brand 9 not yields ["7"].
        List<String> selectIds = Observable.fromIterable(this.adapter.getItems()).filter(new Predicate<IndexedItem>() {
            @Override
            public boolean test(IndexedItem indexedItem) {
                // The cast holds only because loadMore tags every BrandItemData row with 2. The
                // tag test comes first, so the && short-circuit keeps other rows from ever being
                // cast.
                return indexedItem.getPosition() == 2 && ((ShopFilterBrandItemView.BrandItemData) indexedItem.getItem()).selected;
            }
        }).map(new Function<IndexedItem, String>() {
            @Override
            public String apply(IndexedItem indexedItem) throws Exception {
                return String.valueOf(((ShopFilterBrandItemView.BrandItemData) indexedItem.getItem()).brand.brandId);
            }
        }).toList().blockingGet();
        return selectIds;
    }

    /**
     * Mirrors getSelectedBrandIds for rows tagged 1 and returns category ids as strings.
     */
    public List<String> getSelectedCategoryIds(){
        List<String> selectIds = Observable.fromIterable(this.adapter.getItems()).filter(new Predicate<IndexedItem>() {
            @Override
            public boolean test(IndexedItem indexedItem) {
                return indexedItem.getPosition() == 1 && ((ShopFilterCategoryItemView.CategoryItemData) indexedItem.getItem()).selected;
            }
        }).map(new Function<IndexedItem, String>() {
            @Override
            public String apply(IndexedItem indexedItem) throws Exception {
                return String.valueOf(((ShopFilterCategoryItemView.CategoryItemData) indexedItem.getItem()).category.categoryId);
            }
        }).toList().blockingGet();
        return selectIds;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter exists from onCreate on, so the public methods that read its items need the
        // fragment to have been created.
        this.adapter = new ShopDiscoverFilterAdapter();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.recyclerView.addItemDecoration(new SpacingItemDecoration());
        // Children may draw into the 18dp side padding set on the next line rather than being
        // clipped at its edge.
        this.recyclerView.setClipToPadding(false);
        this.recyclerView.setPadding(ScreenUtils.dp2px(18), 0, ScreenUtils.dp2px(18), 0);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Three columns. The cast in SpacingItemDecoration depends on this being a
        // StaggeredGridLayoutManager.
        return new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    protected boolean hasMore() {
        // Once loadMore has set loadingMore, this returns false, so the config is requested again
        // only after a failed request.
        return !loadingMore;
    }

    // The filter config comes in a single page, so it is loaded only once.
    @Override
    protected void loadMore() {
        // Set before subscribing, so hasMore already reports false while the request is in flight
        // and no second request starts.
        loadingMore = true;
        ShopSkuApi.getFilterConfig().subscribe(new Consumer<ShopFilterConfigResult>() {
            @Override
            public void accept(ShopFilterConfigResult result) {
                List<IndexedItem> items = new ArrayList<>();
                // Rows are added in display order: category title, each category, brand title,
                // each brand. The 0, 1 and 2 tags are what the getSelected methods filter on.
                items.add(new IndexedItem(0, new ShopFilterCategoryTitleView.TitleItemData("品类")));

                for (ShopFilterConfigResult.Category category : result.categories) {
                    // Pre-selection comes from the fragment arguments, matched by id string.
                    items.add(new IndexedItem(1, new ShopFilterCategoryItemView.CategoryItemData(category, isCategoryFiltered(category.categoryId))));
                }

                items.add(new IndexedItem(0, new ShopFilterCategoryTitleView.TitleItemData("品牌")));
                for (ShopFilterConfigResult.Brand brand : result.brands) {
                    items.add(new IndexedItem(2, new ShopFilterBrandItemView.BrandItemData(brand, isBrandFiltered(brand.brandId))));
                }

                // Both outcomes end the refresh indicator; on success loadingMore stays set.
                adapter.update(items);
                setRefreshing(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // Clearing the flag makes hasMore true again, so the config can be requested anew.
                loadingMore = false;
                setRefreshing(false);
            }
        });
    }

    @Override
    protected void onRefresh() {
    }

    /**
     * Gives category cells 6dp on each side, and brand cells 19dp on each side plus 28dp below.
     * Any other view, such as a title row, gets no offset.
     */
    private static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // Span index from 0 to 2 within the three-column grid.
            int col = params.getSpanIndex();
            int top = 0, bottom = 0, left = 0, right = 0;
            if (view instanceof ShopFilterCategoryItemView) {
                left = ScreenUtils.dp2px(6);
                right = ScreenUtils.dp2px(6);
            }

            if (view instanceof ShopFilterBrandItemView) {
                if (col == 0) {
                    left = ScreenUtils.dp2px(19);
                    right = ScreenUtils.dp2px(19);
                } else {
                    left = ScreenUtils.dp2px(19);
                    right = ScreenUtils.dp2px(19);
                }
                bottom = ScreenUtils.dp2px(28);
            }
            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
        }
    }
}
