/*
 * List item that shows brand tags in a four-column grid. setupViews builds the adapter, layout
 * manager and spacing decoration once the child RecyclerView is bound. bindData then passes the
 * item's list to the adapter. BrandAdapter creates one BrandView per cell, and the decoration adds
 * a top gap to every cell.
 */
package com.quaronia.main.shop.own.views;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.ShopTag;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.quaronia.utils.ScreenUtils;

@EViewGroup
public class BrandListView extends BaseItemView {

    /**
     * Created in setupViews; setBrands throws if it is called before setup has run.
     */
    private BrandAdapter adapter;

    @ViewById
    protected RecyclerView recyclerView;

    public BrandListView(Context context) {
        super(context);
    }

    public BrandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void setupViews() {
        adapter = new BrandAdapter();
        // Four cells per row. For example, 10 brands fill two full rows plus a third row holding
        // 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
        // A new decoration is added each time setupViews runs.
        recyclerView.addItemDecoration(new BrandSpacingDecoration());
    }

    @Override
    public void bindData() {
        // The raw cast accepts whatever list the item holds; the element type is checked only when
        // the views bind.
        setBrands((List) data.getItem());
    }

    public void setBrands(List<ShopTag> brands) {
        adapter.update(brands);
    }

    /**
     * Gives every cell, including the first row, a 16dp top gap and no side or bottom gap, so the
     * rows are spaced apart while the columns touch.
     */
    public static class BrandSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Converted to pixels on each call, so the gap follows the screen density.
            int insets = ScreenUtils.dp2px(16.0f);
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = insets;
            outRect.bottom = 0;
        }
    }

    static class BrandAdapter extends RecyclerViewAdapterBase {

        /**
         * Private, so only code inside BrandListView can create the adapter.
         */
        private BrandAdapter() {}

        @Override
        public View onCreateItemView(ViewGroup parent, int viewType) {
            return createBrandView(parent, viewType);
        }

        /**
         * Uses the BrandView_ factory, which inflates the cell layout and binds its image before
         * the cell is returned.
         */
        protected BrandView createBrandView(ViewGroup parent, int viewType) {
            return BrandView_.create(parent.getContext());
        }
    }
}
