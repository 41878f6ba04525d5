/*
 * Holds a RecyclerView of MySkuStorageItemView cards, laid out either as a four-column grid or as
 * a single horizontal row, chosen at construction. initViews creates the adapter and layout
 * manager once the layout is inflated, and bindData later pushes the bound item's list into that
 * adapter. isGrid must be set before initViews runs. This holds because MyStockView_ inflates only
 * after the constructor has stored it.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.SpaceItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.MyBidSuggestListData;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * <pre>
 *     desc   : 我的库存
 * </pre>
 */
@EViewGroup(R.layout.item_stock_view)
public class MyStockView extends BaseItemView {

    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initViews; bindData feeds it every list.
     */
    private RecyclerViewAdapterBase adapter;
    /**
     * Last list handed to the adapter.
     */
    List<MyBidSuggestListData.GoodsList> goodsList;
    /**
     * Fixed for the life of the view and read only when initViews picks the layout manager.
     */
    private boolean isGrid;

    public MyStockView(Context context, boolean isGrid) {
        super(context);
        this.isGrid = isGrid;
    }

    @Override
    protected void bindData() {
        if (data == null) {
            return;
        }
        try {
            // The item must be a List. Anything else throws here, and the catch hides the whole
            // view. The element type is not checked by this cast.
            goodsList = (List<MyBidSuggestListData.GoodsList>) this.data.getItem();
            adapter.update(goodsList);
            setVisibility(VISIBLE);
        } catch (Exception e) {
            setVisibility(GONE);
        }
    }

    @AfterViews
    public void initViews() {
        setBackgroundColor(Color.WHITE);
        adapter = new RecyclerViewAdapterBase<MyBidSuggestListData.GoodsList, MySkuStorageItemView>() {

            @Override
            protected MySkuStorageItemView onCreateItemView(ViewGroup parent, int viewType) {
                // Each card comes from MySkuStorageItemView_.build, so it is inflated and its
                // fields assigned before binding.
                return MySkuStorageItemView_.build(parent.getContext());
            }
        };
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager;
        if (isGrid) {
            // GridLayoutManager extends LinearLayoutManager, so one variable can hold either
            // manager.
            linearLayoutManager = new GridLayoutManager(getContext(), 4);
            recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0));
        } else {
            linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // In the horizontal row every item gets a 12dp gap on its left, the first one
                    // included.
                    outRect.left = ScreenUtils.dp2px(12);
                }
            });
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        // Without an animator, list updates redraw at once with no change animations.
        recyclerView.setItemAnimator(null);
    }


}
