/*
 * Shows a three-column grid of Show items taken from a ShowList bound to this item view. initViews
 * runs once the layout's views are bound and builds the adapter, the grid layout and the cell
 * spacing. bindData then wraps each Show in an IndexedItem and hands the list to that adapter. The
 * listener given to setListener is passed to each DetailUGCView the adapter creates, so it must be
 * set before cells are built to reach them.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.jsonmodels.ShowList;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.views.decoration.PhotoGridDecoration;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_detail_ugcs)
public class DetailUgcsView extends BaseItemView {

    public static final String TAG = "DetailUgcsView";
    @ViewById(R.id.recyclerView)
    protected RecyclerView recyclerView;
    /**
     * Built in initViews, and bindData relies on it already existing.
     */
    private RecyclerViewAdapterBase<IndexedItem, BaseItemView> adapter;
    private ShopSkuDetailListener listener;

    public DetailUgcsView(Context context) {
        super(context);
    }

    public DetailUgcsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailUgcsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // Any item other than a ShowList leaves the grid as it was.
        if (data == null || !(data.getItem() instanceof ShowList)) {
            return;
        }
        ShowList showList = (ShowList) data.getItem();
        if (recyclerView.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams layoutParams = (MarginLayoutParams) recyclerView.getLayoutParams();
            // The 16dp bottom gap is kept only when the list reports more items, so hasMore false
            // gives 0.
            layoutParams.bottomMargin = showList.hasMore ? ScreenUtils.dp2px(16.0f) : 0;
        }

        // A null or empty list empties the grid so earlier shows are not left on screen.
        if (showList.shows == null || showList.shows.isEmpty()) {
            adapter.clear();
            return;
        }

        List<IndexedItem> indexedItems = new ArrayList<>();
        for (Show s : showList.shows) {
            // Every show gets the same view type, 1.
            IndexedItem indexedItem = new IndexedItem(1, s);
            indexedItems.add(indexedItem);
        }
        adapter.update(indexedItems);
    }

    @AfterViews
    protected void initViews() {
        adapter = new RecyclerViewAdapterBase<IndexedItem, BaseItemView>() {
            @Override
            protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
                // Reads the listener field when each cell is created, not when the adapter is
                // built.
                DetailUGCView detailUGCView = DetailUGCView_.create(parent.getContext());
                detailUGCView.setListener(listener);
                return detailUGCView;
            }
        };
        recyclerView.setAdapter(adapter);
        // This one count sets both the grid's columns and the decoration's layout, so the two must
        // stay equal.
        int spanCount = 3;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        // Cells are spaced 1.5dp apart, passed through ScreenUtils.dp2px.
        recyclerView.addItemDecoration(new PhotoGridDecoration(spanCount, ScreenUtils.dp2px(1.5f), false, 0));
    }

    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
    }
}
