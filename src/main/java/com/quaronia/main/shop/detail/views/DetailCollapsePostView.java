/*
 * Shows up to six related posts for a shop item in a two-column staggered grid, limits the view's
 * height, and reveals a "view all" row when the content is taller than that limit. initViews
 * creates the adapter, and bindData later fills it, turning each Show into an IndexedItem through
 * that same adapter. onMeasure then clips the view to 600dp and positions the row. The two setters
 * pass their listeners on to the adapter only when the adapter already exists.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.shop.detail.SkuPostAdapter;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.views.SmoothScrollStaggeredGirdLayoutManager;
import com.quaronia.main.views.decoration.StaggeredPostItemDecoration;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_detail_collapse_post)
public class DetailCollapsePostView extends BaseItemView {

    @ViewById(R.id.rv_list)
    protected RecyclerView recyclerView;

    @ViewById(R.id.ll_view_all)
    protected LinearLayout viewAllLayout;

    private SkuPostAdapter adapter;

    private ShopSkuDetailListener listener;
    private ShowListenerAdapter discoverViewListener;

    public DetailCollapsePostView(Context context) {
        super(context);
    }

    public DetailCollapsePostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailCollapsePostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clicking the view-all row calls the detail listener's onRefresh. Nothing happens when no
     * listener is set.
     */
    private void onViewAllClick(View v) {
        if (this.listener != null) {
            this.listener.onRefresh();
        }
    }

    @Override
    protected void bindData() {
        // Does nothing unless the base class holds data, initViews has already created the
        // adapter, and dataChanged is set, so rebinding unchanged data is skipped.
        if (this.data == null || this.data.getItem() == null || adapter == null || !dataChanged) return;

        List<Show> list = (List<Show>) this.data.getItem();
        if (list == null) {
            return;
        }
        // An empty list clears the grid and hides the whole view. A null list leaves the view as
        // it was.
        if (list.isEmpty()) {
            adapter.clear();
            this.setVisibility(GONE);
            return;
        }

        // subList is a view over the original list, not a copy. For example, 10 shows become the
        // first 6.
        if (list.size() > 6) {
            list = list.subList(0, 6);
        }

        // Maps every show through the adapter on the calling thread, and blockingGet waits for the
        // whole list before the grid is updated.
        List<IndexedItem> result = io.reactivex.Flowable
                .fromIterable(list)
                .map(this::loadRelateItem)
                .toList().blockingGet();
        if (result != null && !result.isEmpty()) {
            this.setVisibility(VISIBLE);
            adapter.update(result);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getContext() == null || viewAllLayout == null) {
            return;
        }
        try {
            // Caps the height at 600dp and places the view-all row with a 552dp top margin, which
            // puts it 48dp above the clipped bottom. The row is made visible 100ms later by a
            // posted call instead of during measure.
            if (this.getMeasuredHeight() > ScreenUtils.dp2px(600f)){
                this.setMeasuredDimension(
                        this.getMeasuredWidth(),
                        ScreenUtils.dp2px(600f));
                RelativeLayout.LayoutParams viewAllLayoutParams = (RelativeLayout.LayoutParams) viewAllLayout.getLayoutParams();
                viewAllLayoutParams.topMargin = ScreenUtils.dp2px(552f);
                viewAllLayout.postDelayed(this::showViewAll, 100L);
            } else {
                // When the content fits within 600dp, the row stays hidden.
                viewAllLayout.setVisibility(GONE);
            }
        } catch (Exception ex) {
        }
    }

    @AfterViews
    protected void initViews() {
        adapter = new SkuPostAdapter();
        recyclerView.setAdapter(adapter);
        // Sets up two columns, with scrolling switched off through the manager's
        // setScrollEnabled(false).
        SmoothScrollStaggeredGirdLayoutManager layoutManager = new SmoothScrollStaggeredGirdLayoutManager(2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPadding(0, 0, 0, 0);
        layoutManager.setScrollEnabled(false);
        recyclerView.addItemDecoration(new StaggeredPostItemDecoration());
        viewAllLayout.setOnClickListener(this::onViewAllClick);
    }

    private void showViewAll() {
        viewAllLayout.setVisibility(VISIBLE);
    }

    /**
     * Declared with throws Exception so it fits the map step in bindData.
     */
    private IndexedItem loadRelateItem(Show show) throws Exception {
        return adapter.getRelateShowItem(show);
    }

    /**
     * Stores the listener and, if the adapter exists, hands it over as the adapter's related-post
     * listener.
     */
    public void setDiscoverViewListener(ShowListenerAdapter discoverViewListener) {
        this.discoverViewListener = discoverViewListener;
        if (this.adapter != null) {
            this.adapter.setRelatePostListener(discoverViewListener);
        }
    }

    /**
     * Stores the listener used by onViewAllClick and also hands it to the adapter when the adapter
     * exists.
     */
    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
        if (this.adapter != null) {
            this.adapter.setListener(listener);
        }
    }

}
